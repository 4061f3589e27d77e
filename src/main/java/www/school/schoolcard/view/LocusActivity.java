/*
 * Shows one user's movement track for a chosen day: a local map page in a WebView above a vertical
 * list of track points, with a footer holding the day's step count. Setup loads the map with the
 * stored user and school ids, attaches the list and footer, then requests today's track. Picking a
 * day in the date picker requests that day through the same method. Each response replaces the
 * list rows and the step count, so the footer view must exist before the first request.
 * ButterKnife binds the views in onCreate and routes the back and date-row clicks.
 */
package www.school.schoolcard.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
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
import com.fenvero.yunmall.core.util.SPUtil;
import com.fenvero.yunmall.core.util.XKConstants;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKTrackStuBean;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.helper.CoreCommonUtil;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.Date;

import www.school.schoolcard.R;
import www.school.schoolcard.contract.ILocusContract;

public class LocusActivity extends BaseActivity<ILocusContract.Presenter>
        implements ILocusContract.View {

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
    @BindView(R.id.rl_tab)
    RecyclerView rlTab;
    @BindView(R.id.wb_mapTrack)
    WebView wbMapTrack;
    /**
     * Step-count label inside the list footer. It is assigned in initListenerAddData before the
     * first request, because onSuccess writes to it.
     */
    private TextView stepCount;
    /**
     * Each row is one track point. Every row shows its place. Row 0 is drawn as the "current position"
     * entry; later rows show their own time and date.
     */
    private BaseQuickAdapter<XKTrackStuBean.TrackBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<XKTrackStuBean.TrackBean, BaseViewHolder>(R.layout.locus_list_item) {
        @Override
        protected void convert(BaseViewHolder helper, XKTrackStuBean.TrackBean item) {
            // getPlace() must be non-null for every row, the first included.
            helper.setText(R.id.tv_address, item.getPlace().getName());
            // Only adapter position 0 gets the current-position layout: no top line, no date, and
            // a fixed label instead of the hour.
            if (helper.getPosition() == 0) {
                helper.getView(R.id.tv_line_top).setVisibility(View.INVISIBLE);
                helper.setVisible(R.id.tv_date, false);
                helper.setText(R.id.tv_time, "当前位置");
            } else {
                // Recycled holders may come from the first row with the top line hidden
                helper.getView(R.id.tv_line_top).setVisibility(View.VISIBLE);
                helper.setVisible(R.id.tv_date, true);
                helper.setText(R.id.tv_time, item.getHour_time());
                // Takes the first ten characters of create_time as the date text, so a create_time
                // shorter than ten characters throws StringIndexOutOfBoundsException.
                helper.setText(R.id.tv_date, item.getCreate_time().substring(0, 10));
            }
        }
    };

    /**
     * No presenter is supplied; this activity fetches its data itself through ModelService.
     */
    @Override
    protected ILocusContract.Presenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_locus;
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("轨迹");
    }

    @Override
    protected void initListenerAddData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlTab.setLayoutManager(layoutManager);
        // The map is a local asset page driven by JavaScript and DOM storage. The file-URL access
        // flags are off, so scripts in that page reach no other file or origin.
        WebSettings settings = wbMapTrack.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Both ids are read from shared preferences with an empty-string default, so a missing
        // value yields an empty query parameter. A stored value that is not a String fails the
        // cast. The ids are appended unchanged to the asset URL.
        String id = (String) SPUtil.get(getContext(), XKConstants.USER_ID, "");
        String schoolId = (String) SPUtil.get(getContext(), XKConstants.SCHOOL_ID, "");
        wbMapTrack.loadUrl("file:///android_asset/web/map.html?type=OneUserMap&id="+id+"&school_id="+schoolId);
        mAdapter.setEmptyView(CoreCommonUtil.getEmptyView(this));
        rlTab.setAdapter(mAdapter);
        View footer = getLayoutInflater().inflate(R.layout.locus_list_footer, null);
        // MATCH_PARENT in both directions makes the footer take the full list width.
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        stepCount = footer.findViewById(R.id.tv_StepCount);
        // The label starts without a number; onSuccess appends the step value from each response.
        stepCount.setText("今日的步数: ");
        mAdapter.addFooterView(footer);
        // Today's track is requested only after stepCount is set, since the success callback
        // writes to it.
        getTrackListData(new Date());
    }


    /**
     * The header shows the date with a year-month-day pattern, and the request sends the same date
     * as yyyy-MM-dd. Both formats use the default locale and time zone.
     */
    private void getTrackListData(Date date) {
        tvDate.setText(new SimpleDateFormat("yyyy年MM月dd日").format(date));
        ModelService
                .getRemoteDataWithLoadView(this, new ModelService.SelectListener<XKTrackStuBean>() {
                    @Override
                    public Observable<BaseObj<XKTrackStuBean>> selectApi(ApiService apiService) {
                        return apiService.getTrackStudentListApi(CommonUtil.getLoginToken(), CommonUtil.getUserId(),
                                new SimpleDateFormat("yyyy-MM-dd").format(date));
                    }
                }, new INetCallback<XKTrackStuBean>() {
                    @Override
                    public void onSuccess(XKTrackStuBean t) {
                        // Replaces the whole list, so rows from a previously chosen day do not
                        // remain.
                        mAdapter.setNewData(t.getTrack());
                        stepCount.setText("今日的步数: " + t.getStep());
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity after the base
        // onCreate has run.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onIvBackClicked() {
        finish();
    }

    @OnClick(R.id.rl_select_date)
    public void onRlSelectDateClicked() {
        // Each click builds a new picker. Its setType flags show only the year, month and day
        // columns, and the chosen date goes straight to getTrackListData, which reloads the list
        // and the step count.
        TimePickerView pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                getTrackListData(date);
            }
        })

                .setType(new boolean[]{true, true, true, false, false, false})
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
        pickerView.show();

    }
}
