/*
 * Fetches the user's weekly timetable and draws it as a table built in code. onCreate binds the
 * views and initListenerAddData starts the request. On success, an empty result shows an
 * empty-state panel instead of the table. Otherwise the data becomes rows: a header row of weekday
 * names, then one row per schedule entry with its time span and Monday-to-Friday subjects. Each
 * cell is a TextView wrapped in a LinearLayout whose background draws the grid line.
 */
package www.school.schoolcard.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKScheduleBean;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.util.ConvertUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import www.school.schoolcard.R;
import www.school.schoolcard.R2;
import www.school.schoolcard.contract.ISyllabusContract;

public class SyllabusActivity extends BaseActivity<ISyllabusContract.Presenter>
        implements ISyllabusContract.View {

    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R2.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R2.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R2.id.tab_syllabus)
    TableLayout tabSyllabus;
    @BindView(R2.id.ll_empty)
    RelativeLayout llEmpty;

    /**
     * Rows of cell strings, header first, rebuilt from scratch each time setScheduleData runs.
     */
    private List<List<String>> SyllabusData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_syllabus;
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("课程表");
    }

    @Override
    protected void initListenerAddData() {
        requestScheduleData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected ISyllabusContract.Presenter getPresenter() {
        return null;
    }


    @OnClick(R2.id.iv_back)
    public void onViewClicked() {
        // The back arrow only closes the screen.
        finish();
    }

    /**
     * 请求课程表
     */
    private void requestScheduleData() {
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<List<XKScheduleBean>>() {
            @Override
            public Observable<BaseObj<List<XKScheduleBean>>> selectApi(ApiService apiService) {
                return apiService.getScheduleListApi(CommonUtil.getLoginToken());
            }
        }, new INetCallback<List<XKScheduleBean>>() {
            @Override
            public void onSuccess(List<XKScheduleBean> xkScheduleBeans) {
                // A null or empty list counts as no timetable, so the table is hidden and no rows
                // are built.
                boolean isEmpty = xkScheduleBeans == null || xkScheduleBeans.isEmpty();
                showEmptyView(isEmpty);
                if (!isEmpty) {
                    setScheduleData(xkScheduleBeans);
                }
            }
        });
    }

    /**
     * Exactly one of the empty panel and the table is visible after each call.
     */
    public void showEmptyView(boolean isEmpty) {
        if (isEmpty) {
            llEmpty.setVisibility(View.VISIBLE);
            tabSyllabus.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            tabSyllabus.setVisibility(View.VISIBLE);
        }
    }

    public void setScheduleData(List<XKScheduleBean> xkScheduleBeans) {
        // Screen width in pixels, which sets every cell width below.
        int width = ConvertUtils.getResolutionX(this);
        SyllabusData = new ArrayList<>();
        List<String> title = new ArrayList<>();
        title.add("时间");
        title.add("星期一");
        title.add("星期二");
        title.add("星期三");
        title.add("星期四");
        title.add("星期五");
        List<String> lunch = new ArrayList<>();
        lunch.add("午休");
        lunch.add("-");
        lunch.add("-");
        lunch.add("-");
        lunch.add("-");
        lunch.add("-");
        SyllabusData.add(title);
        // Response order becomes row order. The time cell joins start and end with a space, e.g.
        // "08:00" and "08:45" give "08:00 08:45".
        for (XKScheduleBean xkScheduleBean : xkScheduleBeans) {
            List<String> data = new ArrayList<>();
            data.add(xkScheduleBean.getStart_time() + " " + xkScheduleBean.getEnd_time());
            data.add(xkScheduleBean.getMonday());
            data.add(xkScheduleBean.getTuesday());
            data.add(xkScheduleBean.getWednesday());
            data.add(xkScheduleBean.getThursday());
            data.add(xkScheduleBean.getFriday());
            SyllabusData.add(data);
        }
        //添加内容
        tabSyllabus.setStretchAllColumns(true); //各列自分拉伸填满整个容器
        // Rows are appended to tabSyllabus without removing existing ones, so a second call adds a
        // second set of rows below the first.
        for (int i = 0; i < SyllabusData.size(); i++) {
            //通过循环创建行对象
            TableRow tableRow = new TableRow(getApplicationContext());
            List<String> dataList = SyllabusData.get(i);
            //为行里面填充单元格
            for (int j = 0; j < dataList.size(); j++) {
                TextView textView = new TextView(getApplicationContext());
                LinearLayout layout = new LinearLayout(getApplicationContext()); //为了设置divider，添加的
                textView.setText(dataList.get(j));
                // With a width of 1080 px, the time column gets 1080/5 = 216 px and each weekday
                // column gets (1080 − 216)/5 = 172 px (172.8 truncated). Stretching then fills the
                // leftover 4 px.
                if (j == 0) { //时间列宽为屏幕宽度的 1/5, 其余各列平分剩下的 4/5
                    textView.setWidth(width / 5);
                } else {
                    textView.setWidth((width - width / 5) / 5);
                }
                // The header row gets a 40dp minimum height and data rows get 48dp.
                if (i == 0) {
                    layout.setMinimumHeight(ConvertUtils.dip2px(this, 40f));
                } else {
                    layout.setMinimumHeight(ConvertUtils.dip2px(this, 48f));
                }
                textView.setTextColor(getResources().getColor(R.color.color33));
                // The header row and the time column share the title divider and 14sp text; inner
                // cells use the data divider and 12sp text.
                if (i == 0 || j == 0) {
                    layout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.syllabus_title_divider));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14); //设置字体尽寸
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    layout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.syllabus_data_divider));
                }
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);//设置文字居中显示
                layout.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
                layout.addView(textView);
                tableRow.addView(layout); //为每行填充单元格布局
            }
            // Each row is added only after all its cells are in place.
            tabSyllabus.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
