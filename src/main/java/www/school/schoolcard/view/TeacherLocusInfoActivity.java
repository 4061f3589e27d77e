/*
 * Shows one student's location track for a single day, with that day's step count in a list
 * footer. initView reads the student id, name, number and date from the extras set by
 * TeacherLocusActivity and fills the header labels. initListenerAddData then builds the list,
 * attaches the footer and requests the track for the stored student and date. The response
 * replaces the list data and rewrites the footer with the step count. The footer label is created
 * before the request starts, so the callback can always write to it.
 */
package www.school.schoolcard.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKTrackStuBean;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.helper.CoreCommonUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import www.school.schoolcard.bean.LocusInfoBean;
import www.school.schoolcard.contract.ITeacherLocusInfoContract;
import www.school.xiaopai.R;

public class TeacherLocusInfoActivity extends BaseActivity<ITeacherLocusInfoContract.Presenter> implements ITeacherLocusInfoContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.tv_studentID)
    TextView tvStudentID;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_select_date)
    RelativeLayout rlSelectDate;
    @BindView(R.id.rl_tab)
    RecyclerView rlTab;

    /**
     * Filled from the intent in initView. stuID and selectDate feed the request, and the other two
     * only fill labels; a missing extra leaves its field null.
     */
    private String stuID, stuName, stuNumber, selectDate;
    /**
     * The footer label, assigned before the request so that onSuccess can write the step count
     * into it.
     */
    private TextView stepCount;
    private BaseQuickAdapter<XKTrackStuBean.TrackBean, BaseViewHolder> mAdapter;

    @Override
    protected int getLayoutId() {
        return www.school.schoolcard.R.layout.activity_teacherlocusinfo;
    }

    @Override
    protected void initView() {
        stuID = getIntent().getStringExtra("COMMON_KEY");
        stuName = getIntent().getStringExtra("COMMON_KEY1");
        stuNumber = getIntent().getStringExtra("COMMON_KEY2");
        selectDate = getIntent().getStringExtra("COMMON_KEY3");

        ivBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("轨迹详情");
        tvStudentID.setText(stuNumber);
        tvName.setText(stuName);
    }

    @Override
    protected void initListenerAddData() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlTab.setLayoutManager(manager);

        mAdapter = new BaseQuickAdapter<XKTrackStuBean.TrackBean, BaseViewHolder>(www.school.schoolcard.R.layout.locusinfo_list_item) {
            @Override
            protected void convert(BaseViewHolder helper, XKTrackStuBean.TrackBean item) {
                // The first entry is labelled 当前位置, with the connecting line above it hidden and
                // no date shown; later entries show their hour time.
                if (helper.getPosition() == 0) {
                    helper.getView(www.school.schoolcard.R.id.tv_line_top).setVisibility(View.INVISIBLE);
                    helper.setVisible(www.school.schoolcard.R.id.tv_date, false);
                    helper.setText(www.school.schoolcard.R.id.tv_time, "当前位置");
                } else {
                    // Restores the date's visibility for a holder that was last bound as the first
                    // entry.
                    helper.setVisible(www.school.schoolcard.R.id.tv_date, true);
                    helper.setText(www.school.schoolcard.R.id.tv_time, item.getHour_time());
                }
                helper.setText(www.school.schoolcard.R.id.tv_address, item.getPlace().getName());
                // The date is the first ten characters of create_time, so create_time must have at
                // least ten characters or substring throws. The date is also set on the first
                // entry, where its view is hidden.
                helper.setText(www.school.schoolcard.R.id.tv_date, item.getCreate_time().substring(0, 10));
            }
        };
        // Shown when the track list is empty.
        mAdapter.setEmptyView(CoreCommonUtil.getEmptyView(this));
        rlTab.setAdapter(mAdapter);

        // The footer is inflated without a parent, so explicit match-parent layout params are set
        // before it is added to the adapter.
        View footerView = getLayoutInflater().inflate(www.school.schoolcard.R.layout.locus_list_footer, null);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        stepCount = footerView.findViewById(www.school.schoolcard.R.id.tv_StepCount);
        // Placeholder text shown until the response arrives.
        stepCount.setText("今日的步数:");
        mAdapter.addFooterView(footerView);

        // selectDate is the yyyy-MM-dd string passed by TeacherLocusActivity.
        getTrackListData(selectDate);
    }

    private List<LocusInfoBean> getlocuslist() {
        List<LocusInfoBean> locuslist = new ArrayList<>();
        locuslist.add(new LocusInfoBean("小卖部", "12:30", "恢复正常", "2019-12-25"));
        locuslist.add(new LocusInfoBean("食堂", "12:00", "恢复正常", "2019-12-25"));
        locuslist.add(new LocusInfoBean("教学楼", "08:00", "恢复正常", "2019-12-25"));
        return locuslist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected ITeacherLocusInfoContract.Presenter getPresenter() {
        return null;
    }

    private void getTrackListData(final String date) {
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<XKTrackStuBean>() {
            @Override
            public Observable<BaseObj<XKTrackStuBean>> selectApi(ApiService service) {
                // The date comes in as a parameter, while stuID is read from the field filled in
                // initView.
                return service.getTrackStudentListApi(CommonUtil.getLoginToken(), stuID, date);
            }
        }, new INetCallback<XKTrackStuBean>() {
            @Override
            public void onSuccess(XKTrackStuBean trackStuBean) {
                // getTrack replaces all rows, and the step value is appended to the footer label
                // after a space.
                mAdapter.setNewData(trackStuBean.getTrack());
                stepCount.setText("今日的步数: " + trackStuBean.getStep());
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
