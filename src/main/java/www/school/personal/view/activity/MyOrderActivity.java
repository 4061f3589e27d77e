/*
 * Shows the user's orders in four tabs: all, awaiting payment, cancelled and completed. initView
 * builds the tab titles and one MyOrderFragment per tab in matching order. It hands both lists to
 * OrderPageAdapter on the ViewPager and links the TabLayout to the pager. The activity loads no
 * data itself, and initListenerAddData is empty.
 */
package www.school.personal.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;

import java.util.ArrayList;
import java.util.List;

import www.school.personal.R;
import www.school.personal.R2;
import www.school.personal.adapter.OrderPageAdapter;
import www.school.personal.view.fragment.MyOrderFragment;

public class MyOrderActivity extends BaseActivity {
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_center_title)
    TextView tvCenterTitle;

    @BindView(R2.id.tl_order_tabs)
    TabLayout tlOrderTabs;
    @BindView(R2.id.vp_order)
    ViewPager vpOrder;

    private OrderPageAdapter mPageAdapter;
    private List<Fragment> orderFragment = new ArrayList<>();
    private List<String> tabs = new ArrayList<>();

    /**
     * Order-type codes passed to MyOrderFragment.getInstance, one per tab, in tab order.
     */
    public static final int ALL_ORDER = 1;
    public static final int PAYMENT_ORDER = 2;
    public static final int CANCEL_ORDER = 3;
    public static final int COMPLETE_ORDER = 4;


    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_my_order;
    }

    @Override
    protected IPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView() {

        ivBack.setVisibility(View.VISIBLE);
        // The back button is wired here directly, since this class declares no click binding for
        // it.
        ivBack.setOnClickListener(view->finish());
        tvCenterTitle.setText(getString(R.string.personal_my_order));

        // Titles and fragments are matched by index, so adding or moving a tab means changing both
        // lists in the same order.
        tabs.add("全部");
        tabs.add("待付款");
        tabs.add("已取消");
        tabs.add("已完成");

        orderFragment.add(MyOrderFragment.getInstance(ALL_ORDER));
        orderFragment.add(MyOrderFragment.getInstance(PAYMENT_ORDER));
        orderFragment.add(MyOrderFragment.getInstance(CANCEL_ORDER));
        orderFragment.add(MyOrderFragment.getInstance(COMPLETE_ORDER));

        mPageAdapter=new OrderPageAdapter(getSupportFragmentManager(),orderFragment,tabs);
        vpOrder.setAdapter(mPageAdapter);
        // setupWithViewPager builds the tab strip from the adapter's page titles and keeps the
        // selected tab and the current page in step.
        tlOrderTabs.setupWithViewPager(vpOrder);

    }


    @Override
    protected void initListenerAddData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
