/*
 * Screen for changing the user's nickname, made of a title bar with cancel and confirm labels and
 * a text field. ButterKnife fills the annotated view fields in onCreate and sends the three
 * clickable views to onViewClicked. That method either closes the screen, clears the field, or
 * checks the trimmed text and passes it to requestUpdateUserInfoApi. The request method gives
 * ModelService a builder for the update call and a callback that shows a toast and closes the
 * screen on success.
 */
package www.school.personal.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;

import io.reactivex.Observable;

import java.util.Map;

import www.school.personal.R;

/**
 * 描述：修改昵称界面
 */
public class ModifyNicknameActivity extends BaseActivity {
    @BindView(R.id.tv_left_title)
    TextView tvLeftTitle;
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.et_nickname)
    EditText etNickname;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_modify_nickname;
    }

    @Override
    protected void initListenerAddData() {
    }

    @Override
    protected IPresenter getPresenter() {
        return null;
    }

    /**
     * The labels come from string resources; the left and right title views act as cancel and
     * confirm buttons through onViewClicked.
     */
    @Override
    protected void initView() {
        tvLeftTitle.setText(getString(R.string.personal_cancel));
        tvRightTitle.setText(getString(R.string.personal_confirm));
        tvCenterTitle.setText(getString(R.string.personal_modify_nickname));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks the views up in the activity's view tree, so it needs the layout from
        // getLayoutId in place; until it runs, the annotated fields are null.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_left_title, R.id.tv_right_title, R.id.iv_clear_nickname})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left_title:
                finish();
                break;
            case R.id.tv_right_title:
                // Whitespace-only input counts as empty, so "   " shows a prompt and sends
                // nothing; otherwise the text is trimmed again for the request, e.g. "  Tom " is
                // sent as "Tom".
                if (etNickname.getText().toString().trim().isEmpty()) {
                    showToast("请输入昵称");
                    return;
                }
                requestUpdateUserInfoApi(etNickname.getText().toString().trim());
                break;
            case R.id.iv_clear_nickname:
                etNickname.setText("");
                // Clearing the text alone would leave the field blank, so the hint is reset from
                // resources to show the input prompt.
                etNickname.setHint(getString(R.string.personal_input_nickname));
                break;
        }
    }

    private void requestUpdateUserInfoApi(String nickName) {
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                // The nickname is added to whatever entries getMapString supplies, while the login
                // token goes to updateUserInfoApi as a separate argument.
                Map<String, String> params = CommonUtil.getMapString();
                params.put("nickname", nickName);
                return apiService.updateUserInfoApi(CommonUtil.getLoginToken(), params);
            }
        }, new INetCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                showToast("修改成功");
                finish();
            }
        });
    }
}
