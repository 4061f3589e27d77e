/*
 * Shows the attendance periods for the logged-in user's id on a chosen day. initView sets up a
 * vertical list with dividers and an empty view, then requests today's records. Choosing a date in
 * the time picker repeats the same request for that date. Each request updates the month and day
 * labels, calls the attendance endpoint with the login token, user id and a yyyy-MM-dd date, and
 * replaces the list with the response's child entries.
 */
package www.school.schoolcard.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKStuAttendanceBean;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.helper.CoreCommonUtil;
import com.fenvero.yunmall.projectcore.widget.SuperDividerItemDecoration;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import www.school.schoolcard.bean.AttendanceBean;
import www.school.schoolcard.contract.IAttendanceContract;
import www.school.xiaopai.R;

/**
 * 告诉考勤信息
 */

public class AttendanceActivity extends BaseActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_testname)
    TextView tvTestname;
    @BindView(R.id.rl_select_date)
    RelativeLayout rlSelectDate;
    @BindView(R.id.rl_tab_attendance)
    RecyclerView rlTabAttendance;

    /**
     * Created in initBaseQuickAdapter. Request callbacks write into it, so it must exist before
     * the first request.
     */
    private BaseQuickAdapter<XKStuAttendanceBean.ChildBean, BaseViewHolder> mBaseQuickAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance;
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("考勤");
        //RecyclerView
        SuperDividerItemDecoration superDividerItemDecoration
                = new SuperDividerItemDecoration(new SuperDividerItemDecoration.Builder(this)
                .setDividerColor(getResources().getColor(R.color.E6E6E6))
                .setIsShowLastDivide(false));
        // The adapter is built before the request below because that request's success callback
        // calls setNewData on it.
        initBaseQuickAdapter(rlTabAttendance, superDividerItemDecoration);
        requestAttendanceStuListData(new Date());
    }

    /**
     * 获取数据
     *
     * @param date
     */
    private void requestAttendanceStuListData(Date date) {
        // One formatter is reused with three patterns. A date is formatted as yyyy-MM-dd for the
        // API, then as yyyy年MM月 for the month label and dd日 for the day label.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        final String formatDate = sdf.format(date);
        sdf.applyPattern("yyyy年MM月");
        // The labels are updated before the request, so they show the chosen date even if the
        // request fails.
        tvDate.setText(sdf.format(date));
        sdf.applyPattern("dd日");
        tvTestname.setText(sdf.format(date));

        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<XKStuAttendanceBean>() {
            @Override
            public Observable<BaseObj<XKStuAttendanceBean>> selectApi(ApiService apiService) {
                return apiService.getAttendanceStudentListApi(CommonUtil.getLoginToken(), CommonUtil.getUserId(), formatDate);
            }
        }, new INetCallback<XKStuAttendanceBean>() {
            @Override
            public void onSuccess(XKStuAttendanceBean data) {
                // Replaces every row with the new child list. An empty result shows the empty view
                // set on the adapter.
                mBaseQuickAdapter.setNewData(data.getChild());
            }
        });

    }

    private List<AttendanceBean> getAttendance() {
        List<AttendanceBean> attendanceBeanList = new ArrayList<>();
        attendanceBeanList.add(new AttendanceBean("07:30-08:30", "语文", true));
        attendanceBeanList.add(new AttendanceBean("08:30-09:30", "数学", true));
        attendanceBeanList.add(new AttendanceBean("09:30-10:30", "语文", false));
        attendanceBeanList.add(new AttendanceBean("10:30-11:30", "数学", true));
        return attendanceBeanList;
    }

    /**
     * 初始化列表适配器
     *
     * @param rvOutlet
     * @param superDividerItemDecoration
     */
    private void initBaseQuickAdapter(RecyclerView rvOutlet, SuperDividerItemDecoration superDividerItemDecoration) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOutlet.setLayoutManager(layoutManager);
        rvOutlet.addItemDecoration(superDividerItemDecoration);
        mBaseQuickAdapter = new BaseQuickAdapter<XKStuAttendanceBean.ChildBean, BaseViewHolder>(R.layout.attendance_list_item) {
            @Override
            protected void convert(BaseViewHolder helper, XKStuAttendanceBean.ChildBean item) {
                // The period text joins the start and end times with a hyphen.
                helper.setText(R.id.tv_period, item.getStart_time() + "-" + item.getEnd_time());
                helper.setText(R.id.tv_subject, item.getSubject());
                // Status 1 gets the normal icon and the color33 text color. Any other status gets
                // the unusual icon and the E82038 color.
                helper.setImageResource(R.id.iv_status, item.getStatus() == 1 ? R.drawable.ic_attendance : R.drawable.ic_attendance_unusual);
                helper.setTextColor(R.id.tv_period, item.getStatus() == 1 ? getResources().getColor(R.color.color33) : getResources().getColor(R.color.E82038));
            }
        };
        mBaseQuickAdapter.setEmptyView(CoreCommonUtil.getEmptyView(this));
        rvOutlet.setAdapter(mBaseQuickAdapter);
    }

    @Override
    protected IAttendanceContract.Presenter getPresenter() {
        // No presenter; data is loaded directly through ModelService.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handlers below to this activity.
        ButterKnife.bind(this);

    }

    @Override
    protected void initListenerAddData() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Closes this screen.
        finish();
    }

    @OnClick(R.id.rl_select_date)
    public void onSelectDateClick() {
        // The date chosen in the base class picker reloads both the labels and the list for that
        // day.
        showTimePickerDialog(new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                requestAttendanceStuListData(date);
            }
        });

    }
}
