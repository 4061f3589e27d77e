/*
 * Lets the user type feedback and submit it. The back and submit clicks share one handler that
 * tells them apart by view id; an empty or blank entry stops with a toast, and anything else is
 * sent with the login token, closing the screen after a successful reply.
 */
package www.school.personal.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
 * 意见反馈: sends the typed text with feedback/add and closes on success.
 */
public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.et_feedback)
    EditText etFeedback;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_feedback;
    }

    @Override
    protected IPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText(getString(R.string.personal_feedback));
    }

    @Override
    protected void initListenerAddData() {
    }

    @OnClick({R.id.iv_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Any view other than the back arrow is treated as submit, because only these two ids are
        // bound to this handler.
        if (view.getId() == R.id.iv_back) {
            finish();
            return;
        }
        // Trimming makes text made only of spaces count as empty, so it is never sent.
        final String content = etFeedback.getText().toString().trim();
        if (content.isEmpty()) {
            showToast("请输入反馈内容");
            return;
        }
        // The first lambda builds the request and the second runs only on success. This code gives
        // no failure branch, so after a failed send the screen stays open with the typed text.
        ModelService.<Object>getRemoteDataWithLoadView(this, apiService -> {
            // Starts from the common parameter map and adds only the content key.
            Map<String, String> params = CommonUtil.getMapString();
            params.put("content", content);
            return apiService.feedbackAddApi(CommonUtil.getLoginToken(), params);
        }, result -> {
            showToast("提交成功");
            finish();
        });
    }
}
