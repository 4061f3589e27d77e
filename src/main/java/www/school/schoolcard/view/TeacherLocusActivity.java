/*
 * Lists students whose location track can be viewed for one chosen day and opens a detail screen
 * per student. initListenerAddData loads the current day, and picking a date in the wheel picker
 * reloads the list; both paths go through getTrackClassListApi. That method updates the date
 * labels, stores the day in mSelectDate and requests the list. The response gets a blank header
 * row prepended before it replaces the adapter data. Each student row's action passes the
 * student's id, name and number, plus mSelectDate, to TeacherLocusInfoActivity.
 */
package www.school.schoolcard.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKTrackStuClassBean;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.helper.CoreCommonUtil;
import com.fenvero.yunmall.projectcore.util.ConvertUtils;
import com.fenvero.yunmall.projectcore.widget.SuperDividerItemDecoration;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import www.school.schoolcard.R;
import www.school.schoolcard.contract.ITeacherLocusContract;

public class TeacherLocusActivity extends BaseActivity<ITeacherLocusContract.Presenter> implements ITeacherLocusContract.View {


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
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.rl_tab)
    RecyclerView rlTab;

    /**
     * Row 0 is a header placeholder added in onSuccess. It has no student, so its name fields show
     * the column titles and its click does nothing.
     */
    private BaseQuickAdapter<XKTrackStuClassBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<XKTrackStuClassBean, BaseViewHolder>(R.layout.teacherlocus_list_item) {
        @Override
        protected void convert(BaseViewHolder helper, final XKTrackStuClassBean item) {
            // The header placeholder is recognised by its index, not its content; no header view
            // is registered with the adapter, so index 0 is the first data item.
            boolean whetherFirst = helper.getPosition() == 0;
            LinearLayout layout = helper.getView(R.id.ll_root);
            ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
            // The header row is 40dp tall and student rows are 48dp, converted to pixels for the
            // screen density.
            layoutParams.height = ConvertUtils.dip2px(mContext, whetherFirst ? 40 : 48);
            layout.setLayoutParams(layoutParams);

            // The header shows the column title 操作 in a dark colour; student rows show 查看 in the
            // base colour as their action.
            helper.setText(R.id.tv_operating, whetherFirst ? "操作" : "查看");
            helper.setTextColor(R.id.tv_operating, getResources().getColor(whetherFirst ? R.color.color33 : R.color.color_base));

            if (!whetherFirst) {
                helper.setText(R.id.tv_name, item.getStudent().getName());
                helper.setText(R.id.tv_studentID, item.getStudent().getNumber() + "");
            } else {
                helper.setText(R.id.tv_name, "姓名");
                helper.setText(R.id.tv_studentID, "学号");
            }
            // The listener is set on every bind, including the header, so the guard below is what
            // makes a tap on the header do nothing.
            helper.setOnClickListener(R.id.tv_operating, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (whetherFirst) {
                        return;
                    }
                    // These keys are the ones TeacherLocusInfoActivity.initView reads back as
                    // student id, name, number and date.
                    Intent intent = new Intent(mContext, TeacherLocusInfoActivity.class);
                    intent.putExtra("COMMON_KEY", item.getStudent().getId() + "");
                    intent.putExtra("COMMON_KEY1", item.getStudent().getName());
                    intent.putExtra("COMMON_KEY2", item.getStudent().getNumber() + "");
                    // mSelectDate is read when the tap happens, not when the row was bound, so it
                    // holds the day of the latest request.
                    intent.putExtra("COMMON_KEY3", mSelectDate);
                    startActivity(intent);
                }
            });
        }
    };

    /**
     * The day of the most recent request, in yyyy-MM-dd form. It is null until initListenerAddData
     * runs, and is then shared by the request and every row's click.
     */
    private String mSelectDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacherlocus;
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("轨迹");
        // A vertical list; the divider added below is not drawn after the last item.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlTab.setLayoutManager(manager);

        SuperDividerItemDecoration superDividerItemDecoration = new SuperDividerItemDecoration(new SuperDividerItemDecoration.Builder(TeacherLocusActivity.this)
                .setDividerColor(getResources().getColor(R.color.E6E6E6))
                .setIsShowLastDivide(false));
        rlTab.addItemDecoration(superDividerItemDecoration);
        // The adapter shows this view when its data is empty. That happens when the server returns
        // an empty list, because no header row is added then.
        mAdapter.setEmptyView(CoreCommonUtil.getEmptyView(this));
        rlTab.setAdapter(mAdapter);
    }

    @Override
    protected void initListenerAddData() {

        // The first load uses the current day; later loads come from the date picker.
        getTrackClassListApi(new Date());
    }

    private void getTrackClassListApi(Date date) {
        // The two labels split the chosen day: the first shows year and month, the second the day
        // of the month.
        tvDate.setText(new SimpleDateFormat("yyyy年MM月").format(date));
        tvTestname.setText(new SimpleDateFormat("dd日").format(date));

        // The field is set before the request is built because selectApi reads it instead of
        // taking a parameter.
        mSelectDate = new SimpleDateFormat("yyyy-MM-dd").format(date);

        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<List<XKTrackStuClassBean>>() {
            @Override
            public Observable<BaseObj<List<XKTrackStuClassBean>>> selectApi(ApiService service) {
                return service.getTrackStudentClassListApi(CommonUtil.getLoginToken(), mSelectDate);
            }
        }, new INetCallback<List<XKTrackStuClassBean>>() {
            @Override
            public void onSuccess(List<XKTrackStuClassBean> trackStuClassBeans) {
                // Only a non-empty list gets the placeholder, since a header alone would hide the
                // empty view. For example, three students become four rows, with row 0 holding the
                // column titles.
                if (trackStuClassBeans != null && !trackStuClassBeans.isEmpty()) {
                    trackStuClassBeans.add(0, new XKTrackStuClassBean());
                }
                // setNewData replaces the previous day's rows entirely; a null list is passed on
                // unchanged.
                mAdapter.setNewData(trackStuClassBeans);
            }
        });
    }

    @Override
    protected ITeacherLocusContract.Presenter getPresenter() {
        return null;
    }

    @OnClick(R.id.rl_select_date)
    public void onRlSelectDateClicked() {
        // A new picker is built on every tap, and confirming a date reloads the list for that day.
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(TeacherLocusActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                getTrackClassListApi(date);
            }
        });
        // The flags show the year, month and day wheels and hide hour, minute and second, so only
        // the date part of the chosen Date affects the request.
        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(Color.rgb(255, 255, 255))//标题背景颜色
                .setBgColor(Color.rgb(255, 255, 255))//滚轮背景颜色
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build()
                .show();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
