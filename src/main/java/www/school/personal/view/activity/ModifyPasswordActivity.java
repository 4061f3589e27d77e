/*
 * Screen for changing the login password, using three fields: current, new and confirmation.
 * Tapping the confirm button runs requestModifyPasswordApi, which checks the fields in a fixed
 * order and shows a toast for the first failure only. When every check passes, it asks
 * ModelService to send the current and new passwords along with the login token. On success the
 * stored token and password are blanked and the app routes to the login screen before this screen
 * finishes. isEmptyContent and isPasswordLengthIllegal both read the trimmed field text, so
 * leading and trailing spaces never count toward emptiness or length.
 */
package www.school.personal.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.core.util.SPUtil;
import com.fenvero.yunmall.core.util.XKConstants;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.widget.ClearEditText;

import io.reactivex.Observable;

import java.util.Map;

import www.school.personal.R;

/**
 * 描述：修改密码界面
 */
public class ModifyPasswordActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.edt_pwd_origin)
    ClearEditText edtPwdOrigin;
    @BindView(R.id.edt_pwd_new)
    ClearEditText edtPwdNew;
    @BindView(R.id.edt_pwd_new_ensure)
    ClearEditText edtPwdNewEnsure;
    @BindView(R.id.btn_ensure_modify)
    Button btnEnsureModify;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_modify_password;
    }

    @Override
    protected void initListenerAddData() {

    }

    @Override
    protected IPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // The back icon is made visible here; its click goes to onBackClick.
        ivBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("修改密码");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        // Back goes through onBackPressed rather than finish, so any override of onBackPressed
        // also applies.
        onBackPressed();
    }

    @OnClick(R.id.btn_ensure_modify)
    public void onBtnEnsureModifyClick() {
        requestModifyPasswordApi();
    }

    /**
     * 修改密码
     */
    private void requestModifyPasswordApi() {
        // The order decides which message is shown: empty fields come first, then length, then
        // mismatch. For example, new "abc123" with confirm "abc124" passes the first four checks
        // and fails only the last.
        if (isEmptyContent(edtPwdOrigin)) {
            showToast("原始密码不能为空");
            return;
        }
        if (isEmptyContent(edtPwdNew)) {
            showToast("新密码不能为空");
            return;
        }
        if (isEmptyContent(edtPwdNewEnsure)) {
            showToast("确认密码不能为空");
            return;
        }
        // The length rule covers the current password too, so a five-character current password is
        // rejected locally and no request is sent.
        if (isPasswordLengthIllegal()) {
            showToast("密码长度需要在6-16位");
            return;
        }
        // Both values are compared after trimming, so "abc123 " and "abc123" count as equal; the
        // confirmation itself is never sent to the server.
        if (!TextUtils.equals(edtPwdNew.getText().toString().trim(), edtPwdNewEnsure.getText().toString().trim())) {
            showToast("确认密码和新密码需要一致");
            return;
        }

        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                Map<String, String> params = CommonUtil.getMapString();
                // The values are read from the fields again when selectApi runs, not captured at
                // validation time.
                params.put("password", edtPwdOrigin.getText().toString().trim());
                params.put("new_password", edtPwdNew.getText().toString().trim());
                return apiService.requestModifyPasswordApi(CommonUtil.getLoginToken(), params);
            }
        }, new INetCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                showToast("修改成功");
                // The saved token and password are blanked before navigating, so nothing that
                // reads them afterwards gets the values from before the change.
                SPUtil.put(getContext(), "LOGIN_TOKEN", "");
                SPUtil.put(getContext(), XKConstants.PASSWORD, "");
                ARouter.getInstance().build("/login/home").navigation();
                finish();
            }
        });

    }

    /**
     * True when any of the three trimmed values lies outside 6 to 16 characters inclusive; lengths
     * of 6 and 16 pass, while 5 or 17 fail.
     */
    private boolean isPasswordLengthIllegal() {
        return edtPwdOrigin.getText().toString().trim().length() < 6 ||
                edtPwdNew.getText().toString().trim().length() < 6 ||
                edtPwdNewEnsure.getText().toString().trim().length() < 6 ||
                edtPwdOrigin.getText().toString().trim().length() > 16 ||
                edtPwdNew.getText().toString().trim().length() > 16 ||
                edtPwdNewEnsure.getText().toString().trim().length() > 16;
    }

    /**
     * Whitespace-only text counts as empty, because the text is trimmed before the check.
     */
    private boolean isEmptyContent(EditText editText) {
        return TextUtils.isEmpty(editText.getText().toString().trim());
    }
}
