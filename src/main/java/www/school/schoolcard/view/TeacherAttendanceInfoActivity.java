/*
 * Shows one student's lessons for one day; it is opened from TeacherAttendanceActivity. initView
 * reads the intent extras: the student number and display name go straight into the header views,
 * and the student id and day are stored for the request. initListenerAddData sets up the list with
 * an empty adapter and calls getAttendanceStudentListApi with the login token, id and day. It
 * turns each child entry of the reply into a TeacherAttendanceInfoBean holding the time span,
 * subject, whether the status is 1, and the remark. stuID and selectDate must be set by initView
 * before selectApi builds the request, or the request carries nulls.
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

import java.util.ArrayList;
import java.util.List;

import www.school.schoolcard.bean.TeacherAttendanceInfoBean;
import www.school.schoolcard.contract.ITeacherAttendanceInfoContract;
import www.school.xiaopai.R;

/**
 * @Class: 老师考勤详情
 */
public class TeacherAttendanceInfoActivity extends BaseActivity<ITeacherAttendanceInfoContract.Presenter> implements ITeacherAttendanceInfoContract.View {

    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_studentID)
    TextView tvStudentID;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_tab_attendance)
    RecyclerView rlTabAttendance;
    /**
     * Assigned in initBaseQuickAdapter and read in onSuccess, so the list must be set up before
     * any reply arrives.
     */
    private BaseQuickAdapter<TeacherAttendanceInfoBean, BaseViewHolder> mAdapter;
    /** The student's id and the day (yyyy-MM-dd) handed on by TeacherAttendanceActivity. */
    private String stuID, selectDate;


    @Override
    protected ITeacherAttendanceInfoContract.Presenter getPresenter() {
        // Returns no presenter; the request goes straight through ModelService.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return www.school.schoolcard.R.layout.activity_teacherattendanceinfo;
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("考勤详情");
        // COMMON_KEY and COMMON_KEY1 are only displayed. COMMON_KEY2 and COMMON_KEY3 are only used
        // to build the request.
        String studentID = getIntent().getStringExtra("COMMON_KEY");
        String studentName = getIntent().getStringExtra("COMMON_KEY1");
        tvStudentID.setText(studentID);
        tvName.setText(studentName);
        stuID = getIntent().getStringExtra("COMMON_KEY2");
        selectDate = getIntent().getStringExtra("COMMON_KEY3");
    }

    @Override
    protected void initListenerAddData() {
        SuperDividerItemDecoration divider = new SuperDividerItemDecoration(new SuperDividerItemDecoration.Builder(TeacherAttendanceInfoActivity.this).setDividerColor(getResources().getColor(
                www.school.schoolcard.R.color.E6E6E6)).setIsShowLastDivide(false));
        // Starts with an empty list, so the empty view is shown until a reply fills it.
        initBaseQuickAdapter(rlTabAttendance, divider, new ArrayList<>());
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<XKStuAttendanceBean>() {
            @Override
            public Observable<BaseObj<XKStuAttendanceBean>> selectApi(ApiService apiService) {
                // Sends the stored id and day from the intent, not values read from the screen.
                return apiService.getAttendanceStudentListApi(CommonUtil.getLoginToken(), stuID, selectDate);
            }
        }, new INetCallback<XKStuAttendanceBean>() {
            @Override
            public void onSuccess(XKStuAttendanceBean data) {
                // One row per lesson; status 1 is a normal period.
                List<TeacherAttendanceInfoBean> lessons = new ArrayList<>();
                // Each child of the reply becomes one row, kept in the server's order.
                for (XKStuAttendanceBean.ChildBean child : data.getChild()) {
                    // A start of 08:00 and an end of 08:45, for example, give the period text
                    // 08:00-08:45. A status of 1 becomes true; any other value, such as 0 or 2, is
                    // shown as abnormal.
                    lessons.add(new TeacherAttendanceInfoBean(child.getStart_time() + "-" + child.getEnd_time(),
                            child.getSubject(), child.getStatus() == 1, child.getRemark()));
                }
                // Replaces all rows, so loading again does not append duplicates.
                mAdapter.setNewData(lessons);
            }
        });
    }

    /**
     * Gives recyclerview a vertical layout manager, adds divider as an item decoration and attaches
     * a new adapter that holds data.
     */
    private void initBaseQuickAdapter(RecyclerView recyclerview, SuperDividerItemDecoration divider, List<TeacherAttendanceInfoBean> data) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.addItemDecoration(divider);
        // The adapter wraps the data list passed in. initListenerAddData passes a fresh empty
        // list.
        BaseQuickAdapter<TeacherAttendanceInfoBean, BaseViewHolder> adapter = new BaseQuickAdapter<TeacherAttendanceInfoBean,
                BaseViewHolder>(www.school.schoolcard.R.layout.teacherattendanceinfo_list_item, data) {
            @Override
            protected void convert(BaseViewHolder holder, TeacherAttendanceInfoBean bean) {
                holder.setText(www.school.schoolcard.R.id.tv_period, bean.getPeriod());
                holder.setText(www.school.schoolcard.R.id.tv_subject, bean.getSubject());
                // Normal rows get the plain attendance icon, and abnormal rows the unusual one.
                holder.setImageResource(www.school.schoolcard.R.id.iv_status, bean.isStatus() ? www.school.schoolcard.R.drawable.ic_attendance : www.school.schoolcard.R.drawable.ic_attendance_unusual);
                // The period text is dark for normal rows and red for abnormal ones.
                holder.setTextColor(www.school.schoolcard.R.id.tv_period,  bean.isStatus() ? getResources().getColor(www.school.schoolcard.R.color.color33): getResources().getColor(www.school.schoolcard.R.color.E82038));
                // Remark text and its color are written only for rows whose status was not 1.
                if (!bean.isStatus()) {
                    holder.setText(www.school.schoolcard.R.id.iv_remark, bean.getRemark());
                    holder.setTextColor(www.school.schoolcard.R.id.iv_remark, getResources().getColor(www.school.schoolcard.R.color.color_base));
                }
            }
        };
        // Shown when the day has no lessons.
        adapter.setEmptyView(CoreCommonUtil.getEmptyView(this));
        recyclerview.setAdapter(adapter);
        // Stored so that onSuccess can replace the rows later.
        mAdapter = adapter;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the back-button handler through
        // TeacherAttendanceInfoActivity_ViewBinding. initView writes into the views it binds.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
