/*
 * Shows the SOS records of one chosen day as a table: a header row, then one row per record with
 * the student's name, student number, place and hour. initListenerAddData loads today's records.
 * Picking a day in the date picker reloads the table through requestStuClassApi. That method
 * stores the day in selectDate, which both the request and the adapter's click handler read. On
 * success it puts a blank bean at index 0, and the adapter draws that bean as the header row.
 * Tapping "查看" on a record opens TeacherSOSInfoActivity, passing the student's number, name and id
 * and the shown day as intent extras.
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
import com.fenvero.yunmall.projectcore.base.bean.XKSosStuClassBean;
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
import www.school.schoolcard.R2;
import www.school.schoolcard.contract.ITeacherSOSContract;

public class TeacherSOSActivity extends BaseActivity<ITeacherSOSContract.Presenter> implements ITeacherSOSContract
        .View {
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R2.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R2.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R2.id.tv_date)
    TextView tvDate;
    @BindView(R2.id.tv_testname)
    TextView tvTestname;
    @BindView(R2.id.rl_select_date)
    RelativeLayout rlSelectDate;
    @BindView(R2.id.tv_nodata)
    TextView tvNodata;
    @BindView(R2.id.rl_tab)
    RecyclerView rlTab;

    /**
     * Last requested day as "yyyy-MM-dd". It stays null until initListenerAddData runs the first
     * request. The adapter's click handler reads it at tap time, so the detail screen gets the day
     * currently shown.
     */
    private String selectDate;

    /**
     * Row adapter. Position 0 is always drawn as the header, so the header depends on
     * requestStuClassApi having inserted a blank bean there.
     */
    private BaseQuickAdapter mAdapter = new BaseQuickAdapter<XKSosStuClassBean, BaseViewHolder>(R.layout
            .teachersos_list_item) {

        @Override
        protected void convert(BaseViewHolder helper, final XKSosStuClassBean item) {
            // Header rows show fixed labels and read no fields of the item, so the blank bean at
            // index 0 is never asked for a student or a place.
            final boolean whetherFirst = helper.getPosition() == 0;
            LinearLayout view = helper.getView(R.id.ll_root);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Recycled views can move between header and record positions, so the height is set on
            // every bind: 40dp for the header, 48dp for records.
            lp.height = ConvertUtils.dip2px(mContext, whetherFirst ? 40 : 48);
            view.setLayoutParams(lp);

            helper.setText(R.id.tv_operating, whetherFirst ? "操作" : "查看");
            helper.setTextColor(R.id.tv_operating,getResources().getColor(whetherFirst ? R.color.color33 : R.color
                    .color_base));
            helper.setText(R.id.tv_name, whetherFirst ? "姓名" : item.getStudent().getName());
            // Appending "" turns the student number into a string for setText and for the intent
            // extra.
            helper.setText(R.id.tv_studentID, whetherFirst ? "学号" : item.getStudent().getNumber() + "");
            helper.setText(R.id.tv_address, whetherFirst ? "地址" : item.getPlace().getName());
            helper.setText(R.id.tv_time, whetherFirst ? "时间" : item.getHour_time());
            helper.setOnClickListener(R.id.tv_operating, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The header's "操作" label is not a link, so its tap does nothing.
                    if (whetherFirst) {
                        return;
                    }
                    Intent intent = new Intent(mContext, TeacherSOSInfoActivity.class);
                    // TeacherSOSInfoActivity.initView reads these keys. COMMON_KEY is the number,
                    // COMMON_KEY1 the name, COMMON_KEY2 the id (its stuID) and COMMON_KEY3 the
                    // day.
                    intent.putExtra("COMMON_KEY", item.getStudent().getNumber() + "");
                    intent.putExtra("COMMON_KEY1", item.getStudent().getName() + "");
                    intent.putExtra("COMMON_KEY2", item.getStudent().getId() + "");
                    intent.putExtra("COMMON_KEY3", TeacherSOSActivity.this.selectDate + "");
                    startActivity(intent);
                }
            });
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_teachersos;
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("SOS");

        // 初始化rv
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlTab.setLayoutManager(manager);
        // Light grey dividers between rows. The last row gets none.
        rlTab.addItemDecoration(new SuperDividerItemDecoration(new SuperDividerItemDecoration.Builder(this)
                .setDividerColor(getResources().getColor(R.color.E6E6E6)).setIsShowLastDivide(false)));
        // Shown when setNewData gets an empty list, because an empty result never receives a
        // header bean.
        mAdapter.setEmptyView(CoreCommonUtil.getEmptyView(this));
        rlTab.setAdapter(mAdapter);
    }

    @Override
    protected ITeacherSOSContract.Presenter getPresenter() {
        // No presenter is used. The requests below go straight through ModelService.
        return null;
    }

    @Override
    protected void initListenerAddData() {
        // The first load uses the current day. Later loads come from the date picker.
        requestStuClassApi(new Date());
    }


    private void requestStuClassApi(final Date date) {
        // Splits the chosen day over two labels: "yyyy年MM月" for year and month, and "dd日" for the
        // day.
        tvDate.setText(new SimpleDateFormat("yyyy年MM月").format(date));
        tvTestname.setText(new SimpleDateFormat("dd日").format(date));

        // Must be set before the request is built, because selectApi reads the field rather than
        // the parameter.
        selectDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
        ModelService.getRemoteDataWithLoadView(TeacherSOSActivity.this, new ModelService
                .SelectListener<List<XKSosStuClassBean>>() {


                    @Override
                    public Observable<BaseObj<List<XKSosStuClassBean>>> selectApi(ApiService apiService) {
                        return apiService.getSosStudentClassListApi(CommonUtil.getLoginToken(), selectDate);
                    }
                }, new INetCallback<List<XKSosStuClassBean>>() {
                    @Override
                    public void onSuccess(List<XKSosStuClassBean> data) {
                        // A header is added only when records exist. A null or empty result goes
                        // to setNewData as is, so the empty view shows instead of a lone header.
                        if (data != null && !data.isEmpty()) {
                            data.add(0, new XKSosStuClassBean());
                        }
                        mAdapter.setNewData(data);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handlers through
        // TeacherSOSActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    @OnClick(R2.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R2.id.rl_select_date)
    public void onSelectDateClick() {

        // A confirmed date reruns the request, which also updates the date labels and selectDate.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                requestStuClassApi(date);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)// 点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)// 是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(Color.rgb(255, 255, 255))
                .setBgColor(Color.rgb(255, 255, 255))//滚轮背景颜色
                .setLabel("年", "月", "日", "时", "分", "秒")//年月日时分秒的label文字
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }
}
