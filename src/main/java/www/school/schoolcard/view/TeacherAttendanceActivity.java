/*
 * Shows a teacher's class attendance for one day. requestData formats the chosen day, fills the
 * date header and asks getAttendanceClassListApi for the list, using the login token and user id.
 * On success, a blank bean is put at index 0 of a non-empty list, so that convert can draw row 0
 * as column headings. Every later row shows a student's name, number and abnormal count. Tapping a
 * row's operating cell opens TeacherAttendanceInfoActivity with that student's number, name and
 * id, plus the day held in mSelectDate. The first day shown is today, and picking a date behind
 * rl_select_date runs requestData again.
 */
package www.school.schoolcard.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.fenvero.yunmall.projectcore.base.bean.XKClassAttendanceBean;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.helper.CoreCommonUtil;
import com.fenvero.yunmall.projectcore.util.ConvertUtils;
import com.fenvero.yunmall.projectcore.widget.SuperDividerItemDecoration;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import www.school.schoolcard.contract.ITeacherAttendanceContract;
import www.school.xiaopai.R;

/**
 * @Class: 老师-考勤
 */
public class TeacherAttendanceActivity extends BaseActivity<ITeacherAttendanceContract.Presenter> implements ITeacherAttendanceContract.View {

    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.rl_select_date)
    RelativeLayout rlSelectDate;
    @BindView(R.id.rl_tab)
    RecyclerView rlTab;
    /**
     * When its data is non-empty, position 0 is a placeholder header bean. convert picks the
     * header layout by position, not by the bean's contents.
     */
    private BaseQuickAdapter<XKClassAttendanceBean, BaseViewHolder> mAdapter;
    /** The last requested day, yyyy-MM-dd, passed on to the detail screen. */
    private String mSelectDate;

    /**
     * Returns no presenter; this screen loads its data directly through ModelService in
     * requestData.
     */
    @Override
    protected ITeacherAttendanceContract.Presenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id bound by the annotated fields, or binding fails.
        return www.school.schoolcard.R.layout.activity_teacherattendance;
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("考勤");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlTab.setLayoutManager(linearLayoutManager);
        // Rows are split by light-grey dividers, with none drawn after the last row.
        rlTab.addItemDecoration(new SuperDividerItemDecoration(new SuperDividerItemDecoration.Builder(TeacherAttendanceActivity.this).setDividerColor(getResources().getColor(www.school.schoolcard.R.color.E6E6E6)).setIsShowLastDivide(false)));
        mAdapter = new BaseQuickAdapter<XKClassAttendanceBean, BaseViewHolder>(www.school.schoolcard.R.layout.teacherattendance_list_item) {
            @Override
            protected void convert(BaseViewHolder holder, final XKClassAttendanceBean item) {
                // the first row is shown as the table header and is not clickable
                final boolean isFirst = (holder.getPosition() == 0);
                LinearLayout llRoot = holder.getView(www.school.schoolcard.R.id.ll_root);
                ViewGroup.LayoutParams layoutParams = llRoot.getLayoutParams();
                // The header row is 40 dp high and data rows are 48 dp; dip2px converts these to
                // pixels for the screen density.
                layoutParams.height = ConvertUtils.dip2px(mContext, isFirst ? 40 : 48);
                llRoot.setLayoutParams(layoutParams);
                holder.setText(www.school.schoolcard.R.id.tv_operating, isFirst ? "操作" : "查看");
                holder.setTextColor(www.school.schoolcard.R.id.tv_operating, getResources().getColor(isFirst ? www.school.schoolcard.R.color.color33 : www.school.schoolcard.R.color.color_base));
                // Uses the nickname when it is non-empty, and falls back to the real name when it
                // is null or empty. The same rule is used for the extra passed on click.
                holder.setText(www.school.schoolcard.R.id.tv_name, isFirst ? "姓名" : (!TextUtils.isEmpty(item.getNickname())) ? item.getNickname() : item.getName());
                // Concatenating with "" turns the number into text, whatever numeric type
                // getNumber returns.
                holder.setText(www.school.schoolcard.R.id.tv_studentID, isFirst ? "学号" : item.getNumber() + "");
                // A count of 3, for example, shows as 异常3次.
                holder.setText(www.school.schoolcard.R.id.tv_status, isFirst ? "状态" : "异常" + item.getCount() + "次");
                // The listener is set again on every bind, so a recycled view never keeps the
                // previous row's item.
                holder.setOnClickListener(www.school.schoolcard.R.id.tv_operating, v -> {
                    // The header row captures isFirst as true and ignores taps.
                    if (isFirst) return;
                    Intent intent = new Intent(mContext, TeacherAttendanceInfoActivity.class);
                    // These keys must match the ones read in
                    // TeacherAttendanceInfoActivity.initView: COMMON_KEY carries the number as
                    // text, COMMON_KEY1 the display name, COMMON_KEY2 the student's id and
                    // COMMON_KEY3 the day the list shows.
                    intent.putExtra("COMMON_KEY", item.getNumber() + "");
                    intent.putExtra("COMMON_KEY1", (!TextUtils.isEmpty(item.getNickname())) ? item.getNickname() : item.getName());
                    intent.putExtra("COMMON_KEY2", item.getId() + "");
                    // Holds the day of the most recent requestData call, in yyyy-MM-dd form.
                    intent.putExtra("COMMON_KEY3", mSelectDate);
                    startActivity(intent);
                });
            }
        };
        // The header bean is added only to non-empty lists, so a day with no records shows this
        // empty view rather than a lone header row.
        mAdapter.setEmptyView(CoreCommonUtil.getEmptyView(this));
        rlTab.setAdapter(mAdapter);
        // The first load uses the current day.
        requestData(new Date());
    }

    /**
     * Loads the list for date. It stores the yyyy-MM-dd form for the detail screen and shows the
     * year-month in tvDate and the day in tvDay. It then sends the same yyyy-MM-dd string to the
     * list API.
     */
    private void requestData(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String format = sdf.format(date);
        mSelectDate = format;
        tvDate.setText(new SimpleDateFormat("yyyy年MM月").format(date));
        tvDay.setText(new SimpleDateFormat("dd日").format(date));
        // ModelService runs the Observable built in selectApi and hands the result list to
        // onSuccess.
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<List<XKClassAttendanceBean>>() {
            @Override
            public Observable<BaseObj<List<XKClassAttendanceBean>>> selectApi(ApiService apiService) {
                // format is the yyyy-MM-dd string captured from the enclosing call, so each
                // request carries the day it was started for.
                return apiService.getAttendanceClassListApi(CommonUtil.getLoginToken(), CommonUtil.getUserId(), format);
            }
        }, new INetCallback<List<XKClassAttendanceBean>>() {
            @Override
            public void onSuccess(List<XKClassAttendanceBean> data) {
                // Replaces the whole list. A blank header bean goes in front of a non-empty list,
                // and convert draws row 0 as the header.
                if (data != null && !data.isEmpty()) {
                    data.add(0, new XKClassAttendanceBean());
                }
                mAdapter.setNewData(data);
            }
        });
    }


    /**
     * Does nothing here; the first load starts from initView.
     */
    @Override
    protected void initListenerAddData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the two @OnClick handlers through
        // TeacherAttendanceActivity_ViewBinding. initView and the row callbacks read those fields.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewBacklicked() {
        finish();
    }

    @OnClick(R.id.rl_select_date)
    public void onSelectDateClick() {
        // Each date picked replaces mSelectDate and the date header, then reloads the list for
        // that day.
        showTimePickerDialog(new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                requestData(date);
            }
        });
    }
}
