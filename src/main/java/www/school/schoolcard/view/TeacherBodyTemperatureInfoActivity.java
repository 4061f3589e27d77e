/*
 * Shows one student's temperature readings for a single day. It is opened from the class table
 * with the student's number, name, date and id as intent extras. initView reads those extras and
 * fills the header, and initListenerAddData requests the readings for the stored date and student
 * id. As in the class table, a blank bean is put at the front of a non-empty response, so position
 * 0 draws as column titles and each later position as one reading, colored by its status key.
 */
package www.school.schoolcard.view;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKStuBodyTemperatureBean;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.util.ConvertUtils;
import com.fenvero.yunmall.projectcore.widget.SuperDividerItemDecoration;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import www.school.schoolcard.R;
import www.school.schoolcard.R2;
import www.school.schoolcard.bean.TeacherbodyTemperatureInfoBean;
import www.school.schoolcard.contract.ITeacherBodyTemperatureInfoContract;

public class TeacherBodyTemperatureInfoActivity extends BaseActivity<ITeacherBodyTemperatureInfoContract.Presenter> implements ITeacherBodyTemperatureInfoContract.View {
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R2.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R2.id.tv_studentID)
    TextView tvStudentID;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.rl_select_date)
    RelativeLayout rlSelectDate;
    @BindView(R2.id.rl_tab)
    RecyclerView rlTab;
    @BindView(R2.id.tv_right_title)
    TextView tvRightTitle;


    /**
     * Both values come from the intent in initView and must be set before initListenerAddData
     * sends the request.
     */
    private String mSelectDate;
    private String mStuID;

    private BaseQuickAdapter<XKStuBodyTemperatureBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<XKStuBodyTemperatureBean, BaseViewHolder>(R.layout.teacherbodytemperatureinfo_list_item) {
        @Override
        protected void convert(BaseViewHolder helper, XKStuBodyTemperatureBean item) {
            // Position 0 is treated as the header row, so the list must keep the blank bean there.
            boolean whetherFirst = (helper.getPosition() == 0) ? true : false;
            LinearLayout ll_root = helper.getView(R.id.ll_root);
            ViewGroup.LayoutParams layoutParams = ll_root.getLayoutParams();
            // The header row is 40dp tall and reading rows are 48dp, converted to pixels.
            layoutParams.height = ConvertUtils.dip2px(mContext, whetherFirst ? 40 : 48);
            ll_root.setLayoutParams(layoutParams);

            // A status key of 0 turns the time, temperature and status red (E82038). Row 0 keeps
            // color33 and shows the column titles; its blank bean is never read.
            helper.setTextColor(R.id.tv_time, whetherFirst ? getResources().getColor(R.color.color33) : item.getStatus().getKey() == 0 ? getResources().getColor(R.color.E82038) : getResources().getColor(R.color.color33))
                    .setTextColor(R.id.tv_bodyTemperature, whetherFirst ? getResources().getColor(R.color.color33) : item.getStatus().getKey() == 0 ? getResources().getColor(R.color.E82038) : getResources().getColor(R.color.color33))
                    .setTextColor(R.id.tv_status, whetherFirst ? getResources().getColor(R.color.color33) : item.getStatus().getKey() == 0 ? getResources().getColor(R.color.E82038) : getResources().getColor(R.color.color33))
                    .setText(R.id.tv_status, whetherFirst ? "状态" : item.getStatus().getVal())
                    .setText(R.id.tv_bodyTemperature, whetherFirst ? "体温" : item.getBbt())
                    .setText(R.id.tv_time, whetherFirst ? "时间" : item.getHour_time());

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacherbodytemperatureinfo;
    }

    @Override
    protected ITeacherBodyTemperatureInfoContract.Presenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("体温详情");
        // The keys match those written by the class table's row click. Number and name are only
        // displayed, while the date and id drive the request.
        String studentID = getIntent().getStringExtra("COMMON_KEY");
        String name = getIntent().getStringExtra("COMMON_KEY1");
        mSelectDate = getIntent().getStringExtra("COMMON_KEY2");
        mStuID = getIntent().getStringExtra("COMMON_KEY3");

        tvStudentID.setText(studentID);
        tvName.setText(name);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlTab.setLayoutManager(linearLayoutManager);
        // Same divider style as the class table: light gray, with none after the last row.
        rlTab.addItemDecoration(new SuperDividerItemDecoration(new SuperDividerItemDecoration.Builder(this).setDividerColor(getResources().getColor(R.color.E6E6E6)).setIsShowLastDivide(false)));
        // Unlike the class table, no empty view is set, so an empty response leaves the list
        // blank.
        rlTab.setAdapter(mAdapter);

    }

    private List<TeacherbodyTemperatureInfoBean> getTeacherbodyTemperatureInfoBeanlist() {
        List<TeacherbodyTemperatureInfoBean> list = new ArrayList<>();
        list.add(new TeacherbodyTemperatureInfoBean("异常", "08：00", "39"));
        return list;
    }

    @Override
    protected void initListenerAddData() {
        // Loads the day received from the class table.
        requestBodyTemperatureDetail(mSelectDate);
    }

    /**
     * 请求体温详情
     */
    private void requestBodyTemperatureDetail(String selectDate) {
        // Runs the request behind a loading view and hands the list of readings to onSuccess.
        ModelService.getRemoteDataWithLoadView(this,
                new ModelService.SelectListener<List<XKStuBodyTemperatureBean>>() {
                    @Override
                    public Observable<BaseObj<List<XKStuBodyTemperatureBean>>> selectApi(ApiService apiService) {
                        // The query combines the login token, the day and the student id taken
                        // from the intent extras.
                        return apiService.getBodyTemperatureDetailApi(CommonUtil.getLoginToken(), selectDate,mStuID);
                    }
                },
                new INetCallback<List<XKStuBodyTemperatureBean>>() {
                    @Override
                    public void onSuccess(List<XKStuBodyTemperatureBean> data) {
                        // 非空时在首位插入表头行
                        if (data != null && !data.isEmpty())
                            data.add(0, new XKStuBodyTemperatureBean());
                        // Replaces any earlier list in one step.
                        mAdapter.setNewData(data);
                    }
                }
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the fields and the back-button handler through
        // TeacherBodyTemperatureInfoActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R2.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
