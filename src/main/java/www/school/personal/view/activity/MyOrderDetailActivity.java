/*
 * Shows one order passed in by the launching Intent and lets the user pay for it. initView reads a
 * status string and a serialized order-list item from the Intent extras. It picks which rows and
 * button text to show for status "0", "1" or "2", then copies the item's fields into the bound
 * text views. ButterKnife binds the views in onCreate, and initView dereferences them, so binding
 * must happen before it runs. A click on the payment button either opens the pay dialog for this
 * order's money and id or, for status "2", first creates a new order for the same course and pays
 * that.
 */
package www.school.personal.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.projectcore.base.bean.XKMyOrderListBean;
import com.fenvero.yunmall.projectcore.base.bean.XKOrderDetailBean;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;

import java.util.Map;

import www.school.personal.R;
import www.school.personal.R2;

public class MyOrderDetailActivity extends BaseActivity {

    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R2.id.tv_school_name)
    TextView tvSchoolName;
    @BindView(R2.id.tv_subject)
    TextView tvSubject;
    @BindView(R2.id.tv_grade)
    TextView tvGrade;
    @BindView(R2.id.tv_edition)
    TextView tvEdition;
    @BindView(R2.id.tv_test_pager_number)
    TextView tvTestPagerNumber;
    @BindView(R2.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R2.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R2.id.tv_payment_way)
    TextView tvPaymentWay;
    @BindView(R2.id.rl_payment_way)
    RelativeLayout rlPaymentWay;
    @BindView(R2.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R2.id.rl_order_status)
    RelativeLayout rlOrderStatus;
    @BindView(R2.id.tv_payment_time)
    TextView tvPaymentTime;
    @BindView(R2.id.rl_payment_time)
    RelativeLayout rlPaymentTime;
    @BindView(R2.id.tv_goods_total_money)
    TextView tvGoodsTotalMoney;
    @BindView(R2.id.tv_payment)
    TextView tvPayment;
    @BindView(R2.id.tv_orderName)
    TextView tvOrderName;

    /**
     * Intent extra key for the status string. Only "0", "1" and "2" change the layout; any other
     * value, or a missing extra giving null, leaves the rows as the layout file sets them.
     */
    public static final String ORDER_STATUS = "order_status";
    private String orderStatus;
    /**
     * Read from the "COMMON_KEY" extra. It and its school, subject, grade and textbook parts are
     * dereferenced without checks, so the caller must supply all of them.
     */
    private XKMyOrderListBean.ListsBean orderBean;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_my_order_detail;
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText(R.string.personal_order_detail);
        orderStatus = getIntent().getStringExtra(ORDER_STATUS);
        orderBean = (XKMyOrderListBean.ListsBean) getIntent().getSerializableExtra("COMMON_KEY");

        // Status "0": the payment way row is hidden, the status and payment time rows are shown,
        // and the button is labelled for paying.
        if (TextUtils.equals(orderStatus, "0")) {
            rlPaymentWay.setVisibility(View.GONE);
            rlOrderStatus.setVisibility(View.VISIBLE);
            rlPaymentTime.setVisibility(View.VISIBLE);
            tvOrderStatus.setText(getString(R.string.personal_non_payment));
            tvPayment.setText(getString(R.string.personal_btn_payment));
        } else if (TextUtils.equals(orderStatus, "1")) {
            rlPaymentWay.setVisibility(View.VISIBLE);
            rlOrderStatus.setVisibility(View.GONE);
            rlPaymentTime.setVisibility(View.GONE);
            tvPayment.setVisibility(View.GONE);
        } else if (TextUtils.equals(orderStatus, "2")) {
            rlPaymentWay.setVisibility(View.GONE);
            rlOrderStatus.setVisibility(View.VISIBLE);
            rlPaymentTime.setVisibility(View.GONE);
            tvOrderStatus.setText(getString(R.string.personal_cancel_payment));
            tvPayment.setText(getString(R.string.personal_btn_buy));
        }

        tvOrderName.setText(orderBean.getName());
        // Each field gets a fixed label prefix followed by the nested object's name.
        tvSchoolName.setText("学校：" + orderBean.getSchool_info().getName());
        tvSubject.setText("科目：" + orderBean.getSubject().getName());
        tvGrade.setText("年级：" + orderBean.getGrade().getName());
        tvEdition.setText("教材：" + orderBean.getTextbook().getName());
        tvTestPagerNumber.setText(orderBean.getNumber());
        tvOrderNumber.setText(orderBean.getOrder_number());
        tvOrderTime.setText(orderBean.getCreate_time());
        tvGoodsTotalMoney.setText("￥" + orderBean.getOrder_money());
    }

    @Override
    protected void initListenerAddData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The payment button pays this order; for a closed order ("buy again") it first makes a new
     * order for the same course and pays that one, as the list's button does.
     */
    @OnClick({R2.id.iv_back, R2.id.tv_payment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R2.id.iv_back:
                finish();
                break;
            case R2.id.tv_payment:
                // Any status other than "2", including null, pays the order already shown, using
                // its own id.
                if (!TextUtils.equals(orderStatus, "2")) {
                    showPayDialog(orderBean.getOrder_money(), orderBean.getId());
                    break;
                }
                // The callback pays with the money and id from the created order's response, not
                // from orderBean.
                ModelService.<XKOrderDetailBean>getRemoteDataWithLoadView(this, apiService -> {
                    Map<String, String> myMap = CommonUtil.getMapString();
                    // Concatenating with "" converts the course id to text for the string map.
                    myMap.put("course_id", "" + orderBean.getCourse_id());
                    return apiService.createOrderApi(CommonUtil.getLoginToken(), myMap);
                }, bean -> showPayDialog(bean.getOrder_money(), bean.getId()));
                break;
            default:
                break;
        }
    }

    @Override
    protected IPresenter getPresenter() {
        // No presenter is used; data comes directly from ModelService calls.
        return null;
    }

}
