/*
 * Shows a form for writing a campus notice. The title bar has a back arrow and a publish label,
 * and below it are a title field, a selector text, a remark field and an add image.
 * ButterKnife.bind in onCreate fills the view fields. initView then shows the back arrow and sets
 * the two title texts. Tapping the back arrow closes the screen, and tapping the publish label
 * calls onTvRightTitleClicked.
 */
package www.school.schoolcard.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;

import www.school.schoolcard.R;
import www.school.schoolcard.contract.ITeacherIssueCampusNoticeContract;

public class TeacherIssueCampusNoticeActivity extends BaseActivity<ITeacherIssueCampusNoticeContract.Presenter> implements ITeacherIssueCampusNoticeContract.View {

    /**
     * Fields are package-visible, not private, because the binding class assigns them directly.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_selector)
    TextView tvSelector;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacherissuecampusnotice;
    }

    @Override
    protected void initView() {
        // Shows the back arrow, whose click is bound to onIvBackClicked below.
        ivBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("发通知");
        // The right title acts as the publish button and is routed to onTvRightTitleClicked.
        tvRightTitle.setText("发布");
    }

    @Override
    protected void initListenerAddData() {

    }

    @Override
    protected ITeacherIssueCampusNoticeContract.Presenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and installs the @OnClick handlers, using the content view
        // set for this activity.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onIvBackClicked() {
        finish();
    }

    @OnClick(R.id.tv_right_title)
    public void onTvRightTitleClicked() {
    }
}
