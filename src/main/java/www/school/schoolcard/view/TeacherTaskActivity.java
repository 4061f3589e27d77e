/*
 * Shows the homework the teacher has published. initView sets up the list and its adapter,
 * initListenerAddData makes the first request, and onRestart repeats the same request whenever the
 * screen comes back into view. Every successful reply replaces the adapter's rows. The right title
 * opens the publishing screen, whose result then shows up through that onRestart reload.
 */
package www.school.schoolcard.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKTaskBean;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.helper.CoreCommonUtil;
import com.fenvero.yunmall.projectcore.widget.SuperDividerItemDecoration;

import io.reactivex.Observable;

import java.util.List;

import www.school.schoolcard.R;
import www.school.schoolcard.contract.ITeacherTaskContract;

/**
 * 作业: the published homework list. The right title opens TeacherIssueTaskActivity, and the list
 * is loaded again when the screen comes back.
 */
public class TeacherTaskActivity extends BaseActivity<ITeacherTaskContract.Presenter> implements ITeacherTaskContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.rl_tab)
    RecyclerView rlTab;

    /**
     * Built when the activity is constructed, so it already exists when initView attaches it. Each
     * row shows the subject name, the content and the creation time straight from the bean.
     */
    private BaseQuickAdapter<XKTaskBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<XKTaskBean, BaseViewHolder>(R.layout.teachertask_list_item) {
        @Override
        protected void convert(BaseViewHolder helper, XKTaskBean item) {
            helper.setText(R.id.tv_subject, item.getSubject_name());
            helper.setText(R.id.tv_content, item.getContent());
            helper.setText(R.id.tv_time, item.getCreate_time());
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teachertask;
    }

    @Override
    protected ITeacherTaskContract.Presenter getPresenter() {
        // No presenter is returned even though the class implements the contract's view, because
        // the list request is made directly through ModelService.
        return null;
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("作业");
        tvRightTitle.setText("发作业");
        // Uses mContext, which the base activity supplies and which must already be set when
        // initView runs.
        rlTab.setLayoutManager(new LinearLayoutManager(mContext));
        // Draws dividers between rows but not after the last one.
        rlTab.addItemDecoration(new SuperDividerItemDecoration(new SuperDividerItemDecoration.Builder(this)
                .setDividerColor(getResources().getColor(R.color.E6E6E6)).setIsShowLastDivide(false)));
        // The empty view appears whenever the adapter has no rows, including before the first
        // reply arrives.
        mAdapter.setEmptyView(CoreCommonUtil.getEmptyView(this));
        rlTab.setAdapter(mAdapter);
    }

    @Override
    protected void initListenerAddData() {
        // First load; later reloads come from onRestart.
        requestTaskListApi();
    }

    @Override
    protected void onRestart() {
        // onRestart runs only after the activity was stopped, such as when it returns from the
        // publishing screen, so it is not called for the first load.
        super.onRestart();
        // Back from publishing: the new task is in the list now.
        requestTaskListApi();
    }

    private void requestTaskListApi() {
        // Sends the common parameter map with the login token, with no paging or filter values.
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<List<XKTaskBean>>() {
            @Override
            public Observable<BaseObj<List<XKTaskBean>>> selectApi(ApiService apiService) {
                return apiService.getTaskListApi(CommonUtil.getLoginToken(), CommonUtil.getMapString());
            }
        }, new INetCallback<List<XKTaskBean>>() {
            @Override
            public void onSuccess(List<XKTaskBean> data) {
                // Replaces the whole list rather than appending to it, so a reload never
                // duplicates rows.
                mAdapter.setNewData(data);
            }
        });
    }

    /**
     * Adds nothing to the base class's onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.iv_back)
    public void onIvBackClicked() {
        finish();
    }

    @OnClick(R.id.tv_right_title)
    public void onTvRightTitleClicked() {
        // Only starts the publishing screen and expects no result back, so the refreshed list
        // depends on the onRestart reload.
        startActivity(new Intent(mContext, TeacherIssueTaskActivity.class));
    }
}
