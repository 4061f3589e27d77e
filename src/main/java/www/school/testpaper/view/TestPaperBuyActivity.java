/*
 * Shows the detail of a test-paper order and starts payment for it. initView reads the order bean
 * and the test-paper bean from the launching Intent, keeps the order in orderData and fills the
 * labels from both beans. The submit handler later passes that stored order's money and id to
 * showPayDialog. onCreate binds the annotated views and click handlers through ButterKnife after
 * the base class's onCreate.
 */
package www.school.testpaper.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvero.yunmall.projectcore.base.bean.XKCourseResponseBean;
import com.fenvero.yunmall.projectcore.base.bean.XKOrderDetailBean;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;

import www.school.testpaper.contract.ITestPaperBuyContract;
import www.school.testpaper.R;
import www.school.testpaper.R2;

/**
 * ARouter registers this activity under the given path, so other modules can open it by path
 * instead of by class.
 */
@Route(path = "/orderdetail/testpaper")
public class TestPaperBuyActivity extends BaseActivity<ITestPaperBuyContract.Presenter> implements ITestPaperBuyContract.View {
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R2.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R2.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R2.id.tv_testpaper_name)
    TextView tvTestpaperName;
    @BindView(R2.id.tv_testpaper_price)
    TextView tvTestpaperPrice;
    @BindView(R2.id.tv_testpaper_schoolname)
    TextView tvTestpaperSchoolname;
    @BindView(R2.id.tv_testpaper_subject)
    TextView tvTestpaperSubject;
    @BindView(R2.id.tv_testpaper_grade)
    TextView tvTestpaperGrade;
    @BindView(R2.id.tv_testpaper_edition)
    TextView tvTestpaperEdition;
    @BindView(R2.id.tv_testpaper_number)
    TextView tvTestpaperNumber;
    @BindView(R2.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R2.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R2.id.tv_sum_money)
    TextView tvSumMoney;
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;

    /**
     * Kept from initView so the submit click can read the order's money and id.
     */
    private XKOrderDetailBean orderData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_testpaperbuy;
    }

    /**
     * Returns no presenter; the screen is filled only from the Intent extras.
     */
    @Override
    protected ITestPaperBuyContract.Presenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("订单详情");

        //获取数据
        Intent intent = getIntent();
        // The order comes under the key COMMON_KEY and the test paper under COMMON_KEY1; a missing
        // extra gives null, and a different class under either key makes the cast throw
        // ClassCastException.
        orderData = (XKOrderDetailBean) intent.getSerializableExtra("COMMON_KEY");
        XKCourseResponseBean.ListsBean testpaperData = (XKCourseResponseBean.ListsBean) intent.getSerializableExtra("COMMON_KEY1");
        //初始话数据
        initViewData(orderData,testpaperData);

    }
    /**
     * Both beans are dereferenced directly, so neither may be null, while each nested school,
     * subject, grade and textbook object falls back to an empty name: with no subject the label
     * reads just "科目：". The test paper's price is shown both as the item price and as the total.
     */
    private void initViewData(XKOrderDetailBean orderBean,XKCourseResponseBean.ListsBean listsBean){
        tvTestpaperName.setText(orderBean.getName());
        tvTestpaperPrice.setText("￥"+listsBean.getPrice());
        tvTestpaperSchoolname.setText("学校："+(listsBean.getSchool_info()!=null?listsBean.getSchool_info().getName():""));
        tvTestpaperSubject.setText("科目："+(listsBean.getSubject()!=null?listsBean.getSubject().getName():""));
        tvTestpaperGrade.setText("适用年级："+(listsBean.getGrade()!=null?listsBean.getGrade().getName():""));
        tvTestpaperEdition.setText("教材："+(listsBean.getTextbook()!=null?listsBean.getTextbook().getName():""));
        // Concatenating with an empty string makes the value a String, so setText shows it as text
        // whatever its type.
        tvTestpaperNumber.setText(""+orderBean.getNumber());
        tvOrderNumber.setText(""+orderBean.getOrder_number());
        tvOrderMoney.setText("￥"+orderBean.getOrder_money());
        tvSumMoney.setText("￥"+listsBean.getPrice());


    }
    @Override
    protected void initListenerAddData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick(R2.id.iv_back)
    public void onIvBackClicked() {
        finish();
    }

    @OnClick(R2.id.tv_submit)
    public void onTvSubmitClicked() {
        // orderData must already have been set by initView, otherwise this click throws
        // NullPointerException.
        showPayDialog(orderData.getOrder_money(),orderData.getId());
    }
}
