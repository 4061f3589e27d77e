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
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.widget.SuperDividerItemDecoration;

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


    @Override
    protected ITeacherAttendanceInfoContract.Presenter getPresenter() {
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
        // Both extras come from TeacherAttendanceActivity. A missing extra yields null, which the
        // TextView shows as empty text.
        String studentID = getIntent().getStringExtra("COMMON_KEY");
        String studentName = getIntent().getStringExtra("COMMON_KEY1");
        tvStudentID.setText(studentID);
        tvName.setText(studentName);
    }

    @Override
    protected void initListenerAddData() {
        // One decoration instance is built here and passed to every initBaseQuickAdapter call.
        SuperDividerItemDecoration build = new SuperDividerItemDecoration(new SuperDividerItemDecoration.Builder(TeacherAttendanceInfoActivity.this).setDividerColor(getResources().getColor(
                www.school.schoolcard.R.color.E6E6E6)).setIsShowLastDivide(false));
        initBaseQuickAdapter(rlTabAttendance, build, getMorningAttendance());
        initBaseQuickAdapter(rlTabAttendance, build, getAfternoonAttendance());
    }

    /**
     * Fixed rows, in display order. A true flag means a normal period with an empty remark; false
     * means an abnormal period with a remark to show.
     */
    private List<TeacherAttendanceInfoBean> getMorningAttendance() {
        List<TeacherAttendanceInfoBean> morningClazz = new ArrayList<>();
        morningClazz.add(new TeacherAttendanceInfoBean("07:30-08:30", "语文", true, ""));
        morningClazz.add(new TeacherAttendanceInfoBean("08:30-09:30", "数学", true, ""));
        morningClazz.add(new TeacherAttendanceInfoBean("09:30-10:30", "语文", false, "恢复正常"));
        morningClazz.add(new TeacherAttendanceInfoBean("10:30-11:30", "数学", true, ""));
        return morningClazz;
    }

    public List<TeacherAttendanceInfoBean> getAfternoonAttendance() {
        List<TeacherAttendanceInfoBean> afternoonClazz = new ArrayList<>();
        afternoonClazz.add(new TeacherAttendanceInfoBean("14:00-15:00", "语文", true, ""));
        afternoonClazz.add(new TeacherAttendanceInfoBean("15:00-16:00", "数学", true, ""));
        afternoonClazz.add(new TeacherAttendanceInfoBean("16:00-17:00", "语文", false, "恢复正常"));
        afternoonClazz.add(new TeacherAttendanceInfoBean("17:00-18:00", "数学", true, ""));
        return afternoonClazz;
    }


    /**
     * Gives recyclerview a vertical layout manager, adds build as an item decoration and attaches
     * a new adapter that holds data.
     */
    private void initBaseQuickAdapter(RecyclerView recyclerview, SuperDividerItemDecoration build, List<TeacherAttendanceInfoBean> data) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.addItemDecoration(build);
        BaseQuickAdapter<TeacherAttendanceInfoBean, BaseViewHolder> adapter = new BaseQuickAdapter<TeacherAttendanceInfoBean,
                BaseViewHolder>(www.school.schoolcard.R.layout.teacherattendanceinfo_list_item, data) {
            @Override
            protected void convert(BaseViewHolder holder, TeacherAttendanceInfoBean bean) {
                holder.setText(www.school.schoolcard.R.id.tv_period, bean.getPeriod());
                holder.setText(www.school.schoolcard.R.id.tv_subject, bean.getSubject());
                // Normal rows get ic_attendance and color33 period text. Abnormal rows get
                // ic_attendance_unusual and E82038 period text.
                holder.setImageResource(www.school.schoolcard.R.id.iv_status, bean.isStatus() ? www.school.schoolcard.R.drawable.ic_attendance : www.school.schoolcard.R.drawable.ic_attendance_unusual);
                holder.setTextColor(www.school.schoolcard.R.id.tv_period,  bean.isStatus() ? getResources().getColor(www.school.schoolcard.R.color.color33): getResources().getColor(www.school.schoolcard.R.color.E82038));
                // The remark is written, in color_base, only for abnormal rows.
                if (!bean.isStatus()) {
                    holder.setText(www.school.schoolcard.R.id.iv_remark, bean.getRemark());
                    holder.setTextColor(www.school.schoolcard.R.id.iv_remark, getResources().getColor(www.school.schoolcard.R.color.color_base));
                }
            }
        };
        recyclerview.setAdapter(adapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the back-button handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
