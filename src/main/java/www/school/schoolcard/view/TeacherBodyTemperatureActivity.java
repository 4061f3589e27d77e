/*
 * Shows one day's body-temperature records for a teacher's class as a table, and lets the teacher
 * open one student's detail screen. On startup today's date is requested. Picking a day in the
 * date picker runs the same request, which first updates the date labels and mSelectDate and then
 * calls the network. A blank bean is put at the front of a non-empty response as a header row, so
 * the adapter draws position 0 as column titles and each later position as a student row. Tapping
 * a row's view link sends the student's number, name, id and mSelectDate to
 * TeacherBodyTemperatureInfoActivity.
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
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKBodyTemperatureClassBean;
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
import www.school.schoolcard.contract.ITeacherBodyTemperatureContract;

public class TeacherBodyTemperatureActivity extends BaseActivity<ITeacherBodyTemperatureContract.Presenter> implements ITeacherBodyTemperatureContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_testname)
    TextView tvTestname;
    @BindView(R.id.rl_tab)
    RecyclerView rlTab;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.rl_select_date)
    RelativeLayout rlSelectDate;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    /**
     * Selected day as yyyy-MM-dd, written only by requestBodyTemperatureClassApi before each
     * request. It is both the query parameter and the date passed to the detail screen, so a row
     * tap refers to the day most recently requested.
     */
    private String mSelectDate;


    /**
     * Draws each list position. Position 0 holds the blank bean inserted by onSuccess, so only
     * literal titles are shown for it.
     */
    private BaseQuickAdapter<XKBodyTemperatureClassBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<XKBodyTemperatureClassBean, BaseViewHolder>(R.layout.teacherbodytemperature_list_item) {
        @Override
        protected void convert(BaseViewHolder helper, XKBodyTemperatureClassBean item) {
            // The header is detected purely by position, so the list must keep the blank bean at
            // index 0. The conditional branches below keep that bean's fields from ever being
            // read.
            boolean whetherFirst = (helper.getPosition() == 0) ? true : false;
            LinearLayout ll_root = helper.getView(R.id.ll_root);
            ViewGroup.LayoutParams layoutParams = ll_root.getLayoutParams();
            // The header row is 40dp tall and data rows are 48dp, both converted to pixels for the
            // screen density.
            layoutParams.height = ConvertUtils.dip2px(mContext, whetherFirst ? 40 : 48);
            ll_root.setLayoutParams(layoutParams);
            // The column titles read operation, student number, name, temperature and time. Data
            // rows show a view link in the base color plus the student's values. The number is
            // concatenated with an empty string to turn it into text.
            helper.setText(R.id.tv_operating, whetherFirst ? "操作" : "查看")
                    .setTextColor(R.id.tv_operating, getResources().getColor(whetherFirst ? R.color.color33 : R.color.color_base))
                    .setText(R.id.tv_studentID, whetherFirst ? "学号" : item.getStudent().getNumber() + "")
                    .setText(R.id.tv_name, whetherFirst ? "姓名" : item.getStudent().getName())
                    .setText(R.id.tv_bodyTemperature, whetherFirst ? "体温" : item.getBbt())
                    .setText(R.id.tv_time, whetherFirst ? "时间" : item.getHour_time())
            ;
            // A listener is set on every bind because row views are recycled. The header's
            // listener returns early, so only data rows open the detail screen.
            helper.setOnClickListener(R.id.tv_operating, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (whetherFirst)
                        return;
                    Intent intent = new Intent(mContext, TeacherBodyTemperatureInfoActivity.class);
                    // TeacherBodyTemperatureInfoActivity.initView reads the COMMON_KEY to
                    // COMMON_KEY3 extras back as number, name, date and then student id as text.
                    intent.putExtra("COMMON_KEY", item.getStudent().getNumber() + "");
                    intent.putExtra("COMMON_KEY1", item.getStudent().getName());
                    intent.putExtra("COMMON_KEY2", mSelectDate);
                    intent.putExtra("COMMON_KEY3", item.getStudent().getId() + "");

                    startActivity(intent);
                }
            });

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacherbodytemperature;
    }

    @Override
    protected ITeacherBodyTemperatureContract.Presenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("体温");
        // Vertical list with light gray dividers between rows and none after the last one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlTab.setLayoutManager(linearLayoutManager);
        rlTab.addItemDecoration(new SuperDividerItemDecoration(new SuperDividerItemDecoration.Builder(this).setDividerColor(getResources().getColor(R.color.E6E6E6)).setIsShowLastDivide(false)));

        // The empty view appears when onSuccess leaves the list empty, which is why no header row
        // is added to an empty response.
        mAdapter.setEmptyView(CoreCommonUtil.getEmptyView(this));
        rlTab.setAdapter(mAdapter);
    }

    @Override
    protected void initListenerAddData() {
        requestBodyTemperatureClassApi(new Date());
    }

    /**
     * Formats the chosen date three ways: year-month and day labels for the header, and yyyy-MM-dd
     * for the query. ModelService runs the request behind a loading view and hands the list to
     * onSuccess.
     */
    private void requestBodyTemperatureClassApi(Date date) {
        tvDate.setText(new SimpleDateFormat("yyyy年MM月").format(date));
        tvTestname.setText(new SimpleDateFormat("dd日").format(date));
        mSelectDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
        ModelService.getRemoteDataWithLoadView(this,
                new ModelService.SelectListener<List<XKBodyTemperatureClassBean>>() {
                    @Override
                    public Observable<BaseObj<List<XKBodyTemperatureClassBean>>> selectApi(ApiService apiService) {
                        // The token comes from the stored login. mSelectDate was set just above,
                        // so the query matches the date being displayed.
                        return apiService.getBodyTemperatureClassApi(CommonUtil.getLoginToken(), mSelectDate);
                    }
                },
                new INetCallback<List<XKBodyTemperatureClassBean>>() {
                    @Override
                    public void onSuccess(List<XKBodyTemperatureClassBean> data) {
                        // 非空时在首位插入表头行
                        if (data != null && !data.isEmpty())
                            data.add(0, new XKBodyTemperatureClassBean());
                        // setNewData replaces the whole list, so rows from a previously chosen day
                        // are dropped.
                        mAdapter.setNewData(data);
                    }
                }
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers through
        // TeacherBodyTemperatureActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.rl_select_date)
    public void onRlSelectDateClicked() {
        // A fresh picker is built on each tap of the date bar. Confirming a day reloads the table
        // for that day, while cancelling or tapping outside changes nothing.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                requestBodyTemperatureClassApi(date);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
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
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();


        pvTime.show();
    }
}
