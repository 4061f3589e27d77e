/*
 * Edits the teacher's payment account. The left title cancels and the right title confirms, both
 * through one click handler; confirming checks for a non-blank entry, sends it under the key
 * pay_account with the login token, and closes the screen only after a successful reply.
 */
package www.school.personal.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;

import java.util.Map;

import www.school.personal.R;

/**
 * 描述：修改支付宝账号界面 (the teacher's withdrawal account, saved through auth/update)
 */
public class ModifyAccountActivity extends BaseActivity {
    @BindView(R.id.tv_left_title)
    TextView tvLeftTitle;
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.et_account)
    EditText etAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_modify_account;
    }

    @Override
    protected void initListenerAddData() {
    }

    @Override
    protected IPresenter getPresenter() {
        // There is no presenter, since the one request is made directly in the click handler.
        return null;
    }

    @Override
    protected void initView() {
        // The titles are set in code from string resources: cancel on the left, confirm on the
        // right and the screen name in the centre.
        tvLeftTitle.setText(getString(R.string.personal_cancel));
        tvRightTitle.setText(getString(R.string.personal_confirm));
        tvCenterTitle.setText(getString(R.string.personal_modify_account));
    }

    @OnClick({R.id.tv_left_title, R.id.tv_right_title})
    public void onViewClicked(View view) {
        // Only the two title ids reach this handler, so any id other than the left one means
        // confirm.
        if (view.getId() == R.id.tv_left_title) {
            finish();
            return;
        }
        // Trimming means text made only of spaces is rejected before any request is made.
        final String account = etAccount.getText().toString().trim();
        if (account.isEmpty()) {
            showToast("请输入支付宝账号");
            return;
        }
        // The request is built in the first lambda and the second runs on success. No failure
        // branch is given here, so after a failed save the screen stays open with the entry kept.
        ModelService.<Object>getRemoteDataWithLoadView(this, apiService -> {
            Map<String, String> params = CommonUtil.getMapString();
            // This is the only field sent, so the update changes just the account as far as this
            // request goes.
            params.put("pay_account", account);
            return apiService.updateUserInfoApi(CommonUtil.getLoginToken(), params);
        }, result -> {
            showToast("修改成功");
            finish();
        });
    }
}
