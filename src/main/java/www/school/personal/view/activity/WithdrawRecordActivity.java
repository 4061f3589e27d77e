/*
 * Shows withdrawal records in four tabs, going by their titles: all, pending review, passed and
 * not passed. Each tab is a WithdrawRecordFragment created with one of the status constants. The
 * fragments and titles are added in the same order and handed together to OrderPageAdapter. The
 * TabLayout is tied to the ViewPager, so tabs and pages switch together.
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
import www.school.personal.view.fragment.WithdrawRecordFragment;

public class WithdrawRecordActivity extends BaseActivity {
    /**
     * Status codes passed to WithdrawRecordFragment.getInstance; 1 to 4 follow the tab order from
     * left to right.
     */
    public static final int ALL_RECORD = 1;
    public static final int PENDING = 2;
    public static final int PASSED = 3;
    public static final int UNPASSED = 4;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R2.id.tl_withdraw_record_tabs)
    TabLayout tlWithdrawRecordTabs;
    @BindView(R2.id.vp_withdraw_record)
    ViewPager vpWithdrawRecord;

    /**
     * Built in the same order as tabs and passed with it to OrderPageAdapter; keep the two lists
     * the same length and order.
     */
    private List<Fragment> withdrawFragment = new ArrayList<>();
    private OrderPageAdapter mPageAdapter;
    private List<String> tabs = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_withdraw_record;
    }

    @Override
    protected void initListenerAddData() {

    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        // The back icon has no @OnClick binding in this class, so its click is set in code.
        ivBack.setOnClickListener(view -> finish());
        tvCenterTitle.setText(getString(R.string.personal_withdraw_record));

        tabs.add("全部");
        tabs.add("待审核");
        tabs.add("已通过");
        tabs.add("未通过");
        withdrawFragment.add(WithdrawRecordFragment.getInstance(ALL_RECORD));
        withdrawFragment.add(WithdrawRecordFragment.getInstance(PENDING));
        withdrawFragment.add(WithdrawRecordFragment.getInstance(PASSED));
        withdrawFragment.add(WithdrawRecordFragment.getInstance(UNPASSED));
        mPageAdapter = new OrderPageAdapter(getSupportFragmentManager(), withdrawFragment, tabs);
        vpWithdrawRecord.setAdapter(mPageAdapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so the adapter is set
        // first.
        tlWithdrawRecordTabs.setupWithViewPager(vpWithdrawRecord);
    }

    @Override
    protected IPresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
