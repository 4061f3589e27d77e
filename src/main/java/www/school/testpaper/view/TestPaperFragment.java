/*
 * Shows a paged, pull-to-refresh list of test papers filtered by two radio tabs, and lets the user
 * collect, buy or download each paper. requestTestPaperApi builds its query from pageNo and the
 * checked tab, and setCourseData merges the response into the adapter, advances pageNo and closes
 * the refresh and load-more states. Clicks inside an item call the collect, order and statistic
 * endpoints through ModelService and then patch the item bean in place. Boolean flags read from
 * shared preferences make onStart and onResume reload the list.
 */
package www.school.testpaper.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.core.util.SPUtil;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKCourseResponseBean;
import com.fenvero.yunmall.projectcore.base.bean.XKOrderDetailBean;
import com.fenvero.yunmall.projectcore.base.vp.fragment.BaseFragment;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.util.Constant;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import www.school.testpaper.R;
import www.school.testpaper.contract.ITestPaperContract;
import www.school.testpaper.presenter.TestPaperPresenter;

/**
 * The route path registers this fragment with the routing library so it can be looked up by that
 * string.
 */
@Route(path = "/testpaper/home")
public class TestPaperFragment extends BaseFragment<ITestPaperContract.Presenter> implements ITestPaperContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.rl_foreign)
    RadioButton rlForeign;
    @BindView(R.id.rl_the)
    RadioButton rlThe;
    @BindView(R.id.rg_tab_container1)
    RadioGroup rgTabContainer1;
    @BindView(R.id.rl_testpaperlist)
    RecyclerView rlTestpaperlist;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Next page to request: reset to 1 by refresh, tab switches and the publish flag, and advanced
     * only by setCourseData when a response carries items.
     */
    private int pageNo = 1;
    private int totalPage = 1;
    /**
     * Set by onStart so that the next setCourseData scrolls the list back to its first row, then
     * cleared there.
     */
    private boolean needToTop = false;
    Unbinder unbinder;
    /**
     * Binds one ListsBean per row; the adapter starts with no data and is filled only by
     * setCourseData.
     */
    private BaseQuickAdapter testPaperAdapter = new BaseQuickAdapter<XKCourseResponseBean.ListsBean, BaseViewHolder>(R.layout.testpaper_list_item, null) {
        @Override
        protected void convert(final BaseViewHolder helper, final XKCourseResponseBean.ListsBean itemBean) {

            helper.setText(R.id.tv_testpaper_name, itemBean.getName());

            // Each nested info object may be absent, so each of these four labels falls back to a
            // fixed placeholder text instead of dereferencing null.
            if (null != itemBean.getSchool_info()){
                helper.setText(R.id.tv_testpaper_schoolname, "学校：" + itemBean.getSchool_info().getName());
            }else {
                helper.setText(R.id.tv_testpaper_schoolname, "学校：无字段");
            }

            if (null != itemBean.getSubject()){
                helper.setText(R.id.tv_testpaper_subject, "科目：" + itemBean.getSubject().getName());
            }else {
                helper.setText(R.id.tv_testpaper_subject, "科目：无字段");
            }

            if (null != itemBean.getGrade()){
                helper.setText(R.id.tv_testpaper_grade, "适用年级：" + itemBean.getGrade().getName());
            }else {
                helper.setText(R.id.tv_testpaper_grade, "适用年级：无字段");
            }

            if (null != itemBean.getTextbook()){
                helper.setText(R.id.tv_testpaper_edition, "教材：" + itemBean.getTextbook().getName());
            }else {
                helper.setText(R.id.tv_testpaper_edition, "教材：无字段");
            }

            helper.setText(R.id.tv_testpaper_price, "￥" + itemBean.getPrice());
            helper.setText(R.id.tv_testpaper_collectnum, CommonUtil.formatNum("" + itemBean.getFav_num()));
            // The count beside the download icon shows downloads for a bought paper and purchases
            // for one not yet bought.
            if (itemBean.isBuy()){
                helper.setText(R.id.tv_testpaper_download,"" + itemBean.getDown_num());
            }else{
                helper.setText(R.id.tv_testpaper_download,"" + itemBean.getBuy_num());
            }
            // The checkbox is set from the bean on every bind, so a recycled row never keeps the
            // previous item's checked state.
            final CheckBox cbCollect = helper.setChecked(R.id.tv_testpaper_collect, itemBean.isCollectStatus()).getView(R.id.tv_testpaper_collect);

            helper.setOnClickListener(R.id.tv_testpaper_collect, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox toggles itself before its click listener runs, so checked is the
                    // state the user now asks for: true adds a collect, false removes it.
                    final boolean checked = cbCollect.isChecked();
                    ModelService.getRemoteDataWithLoadView(TestPaperFragment.this, new ModelService.SelectListener<Object>() {
                        @Override
                        public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                            if (checked) {
                                Map<String, String> maps = CommonUtil.getMapString();
                                maps.put("type", "1");
                                maps.put("collect_id", "" + itemBean.getId());
                                return apiService.addCollectApi(CommonUtil.getLoginToken(), maps);
                            } else {
                                Map<String, String> maps = CommonUtil.getMapString();
                                maps.put("type", "1");
                                maps.put("collect_id", "" + itemBean.getId());
                                return apiService.removeCollectApi(CommonUtil.getLoginToken(), maps);
                            }
                        }
                    }, new INetCallback<Object>() {
                        @Override
                        public void onSuccess(Object bean) {
                            showToast(checked ? "收藏成功" : "取消收藏");
                            // The bean is patched locally rather than reloaded: for example
                            // fav_num 5 becomes 6 on a collect and 4 on removal, and
                            // notifyDataSetChanged rebinds every row from the patched bean.
                            if (checked) {
                                itemBean.setFav_num(itemBean.getFav_num() + 1);
                            } else {
                                itemBean.setFav_num(itemBean.getFav_num() - 1);
                            }
                            itemBean.setCollectStatus(!itemBean.isCollectStatus());
                            notifyDataSetChanged();
                        }
                    });
                }
            });
            // setCompoundDrawables uses the drawable's bounds as given, so the bounds are set to
            // the intrinsic minimum size first or the icon would not be drawn at a usable size.
            Drawable drawable = getResources().getDrawable(itemBean.isBuy()?R.drawable.ic_testpaper_download:R.drawable.ic_testpaper_buy);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            TextView tvDownload = helper.getView(R.id.tv_testpaper_download);
            tvDownload.setCompoundDrawables(null,null, drawable,null);

            helper.setOnClickListener(R.id.tv_testpaper_buy, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An unbought paper starts an order; a bought one opens its URL and reports
                    // the download to the statistic endpoint, passing a null callback because no
                    // result is used.
                    if (!itemBean.isBuy()){
                        requestCreateOrderApi(itemBean);
                    }else {
                        openBrowser(getActivity(),itemBean.getUrl());
                        ModelService.getRemoteDataWithLoadView(TestPaperFragment.this, new ModelService.SelectListener<Object>() {
                            @Override
                            public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                                return apiService.statisticApi(CommonUtil.getLoginToken(),String.valueOf(itemBean.getId()));
                            }
                        },null);
                    }
                }
            });

            // The same isBuy flag picks both the button background and its label, keeping the two
            // in step on every rebind.
            boolean flag = itemBean.isBuy();
            TextView tvBuy = helper.getView(R.id.tv_testpaper_buy);
            tvBuy.setBackground(flag?getResources().getDrawable(R.drawable.testpaper_botton_download):getResources().getDrawable(R.drawable.testpaper_botton_buy));
            tvBuy.setText(flag?"下载":"购买");
        }
    };

    @Override
    protected ITestPaperContract.Presenter getPresenter() {
        return new TestPaperPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.testpaper_fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads from page 1 with the loading view and asks setCourseData to scroll to the top,
        // then clears the flag so the reload runs once.
        if ((boolean) SPUtil.get(getActivity(), Constant.PUBLISH_PAPER, false)) {
            needToTop = true;
            pageNo = 1;
            requestTestPaperApi(true);
            SPUtil.put(getActivity(), Constant.PUBLISH_PAPER, false);
        }
    }

    @Override
    protected void initView(View rootView) {
        tvCenterTitle.setText("试卷库");
        // Only when the stored teacher flag is true does the back button show, with a share icon,
        // leading to the paper-publishing screen.
        if ((boolean) SPUtil.get(mContext, Constant.IS_TEACHER, false)) {
            ivBack.setVisibility(View.VISIBLE);
            ivBack.setImageResource(R.drawable.ic_shares);
        }
        //设置右侧标题的搜索图标
        Drawable drawableLeft = getResources().getDrawable(R.drawable.ic_testpaper_search);
        drawableLeft.setBounds( 0, 0, drawableLeft.getMinimumWidth(),drawableLeft.getMinimumHeight());
        tvRightTitle.setCompoundDrawables(drawableLeft,null,null,null);

        //设置布局渲染
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlTestpaperlist.setLayoutManager(layoutManager);
        rlTestpaperlist.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // Shown by the adapter whenever its data list is empty, for example after a tab switch
        // that returns no papers.
        testPaperAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.core_empty_view_layout, null));
        rlTestpaperlist.setAdapter(testPaperAdapter);
        smartRefresh.setEnableRefresh(true);//是否启用下拉刷新功能
        smartRefresh.setEnableLoadMore(true);//是否启用上拉加载功能
        // Load-more keeps the current pageNo, which setCourseData already advanced; refresh resets
        // it to 1 so the response replaces the list.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestTestPaperApi(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                requestTestPaperApi(false);
            }
        });
    }

    @Override
    protected void initListenerAddData() {
        requestTestPaperApi(true);
    }

    //请求列表
    private void requestTestPaperApi(boolean showLoadingView) {
        // showLoadingView is true for first loads and tab switches, false when the refresh layout
        // already shows its own indicator.
        ModelService.getRemoteData(showLoadingView, this, new ModelService.SelectListener<XKCourseResponseBean>() {
            @Override
            public Observable<BaseObj<XKCourseResponseBean>> selectApi(ApiService apiService) {
                Map<String, String> maps = new HashMap<>();
                maps.put("page", String.valueOf(pageNo));
                maps.put("type", "1");
                // The checked tab selects the model parameter: the foreign tab sends 1, otherwise
                // 2.
                maps.put("model", rlForeign.isChecked() ? "1" : "2");
                return apiService.getCourseListApi(CommonUtil.getLoginToken(), maps);
            }
        }, new INetCallback<XKCourseResponseBean>() {
            @Override
            public void onSuccess(XKCourseResponseBean bean) {
                setCourseData(bean);
            }
        });
    }

    private void setCourseData(XKCourseResponseBean bean) {
        if (null != testPaperAdapter) {
            // The server's current page, not the local pageNo, decides whether the old rows are
            // cleared; page 1 replaces, any later page appends.
            if (bean.getCurrentPage() == 1) {
                testPaperAdapter.getData().clear();
            }
            if (bean.getLists() != null) {
                testPaperAdapter.addData(bean.getLists());
            }
        }

        if (needToTop) {
            if (testPaperAdapter.getItemCount() > 0) {
                rlTestpaperlist.scrollToPosition(0);
            }
            needToTop = false;
        }

        // An empty or missing list stops pageNo from advancing and marks load-more as finished
        // with no more data.
        boolean hasData = false;
        if (bean != null && bean.getLists() != null && !bean.getLists().isEmpty()) {
            hasData = true;
        }
        if (hasData) {
            pageNo++;
        }
        // Both indicators are closed after a 1000 ms delay; the third argument of finishLoadMore
        // disables further loading when hasData is false.
        smartRefresh.finishRefresh(1000);
        smartRefresh.finishLoadMore(1000, true, !hasData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated views and click handlers to the inflated root; the returned Unbinder
        // must be released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and click listeners so they do not outlive the fragment's view.
        unbinder.unbind();
    }

    //试卷搜索
    @OnClick(R.id.tv_right_title)
    public void onTvRightTitleClicked() {
        // Passes whether the foreign tab is checked so the search screen can query the same model.
        startActivity(new Intent(mContext, SearchTestPaperActivity.class).putExtra("COMMON_KEY", rlForeign.isChecked()));
    }

    @OnClick(R.id.rl_foreign)
    public void onRlForeignClicked() {
        // Each tab restarts at page 1; since the response is page 1, setCourseData replaces the
        // rows of the other tab.
        pageNo = 1;
        requestTestPaperApi(true);
    }

    @OnClick(R.id.rl_the)
    public void onRlTheClicked() {
        pageNo = 1;
        requestTestPaperApi(true);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        mContext.startActivity(new Intent(mContext, TeacherIssueTestPaperActivity.class));
    }

    /**
     * Creates an order for the paper's id and price; a price of 0 or less is treated as an
     * immediate purchase, otherwise the order and bean go to the payment screen.
     */
    private void requestCreateOrderApi(final XKCourseResponseBean.ListsBean itemBean) {
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<XKOrderDetailBean>() {
            @Override
            public Observable<BaseObj<XKOrderDetailBean>> selectApi(ApiService apiService) {
                Map<String, String> maps = CommonUtil.getMapString();
                maps.put("course_id", "" + itemBean.getId());
                maps.put("order_money", "" + itemBean.getPrice());
                return apiService.createOrderApi(CommonUtil.getLoginToken(), maps);
            }
        }, new INetCallback<XKOrderDetailBean>() {
            @Override
            public void onSuccess(XKOrderDetailBean bean) {
                if (itemBean.getPrice() <= 0) {
                    showToast("购买成功");
                    // Marks the bean as bought so the rebind turns its button into download.
                    itemBean.setBuy(true);
                    testPaperAdapter.notifyDataSetChanged();
                } else {
                    startActivity(new Intent(getActivity(), TestPaperBuyActivity.class)
                            .putExtra("COMMON_KEY", bean)
                            .putExtra("COMMON_KEY1", itemBean));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Either flag triggers the refresh layout's own refresh, which resets pageNo through
        // onRefresh; only the payment flag is cleared here.
        boolean refreshPublishFlag = (boolean) SPUtil.get(getActivity(), Constant.PUBLISH_PAPER, false);
        boolean refreshPayFlag = (boolean) SPUtil.get(getActivity(), Constant.PAY_SUC_PAPER, false);
        if (refreshPublishFlag || refreshPayFlag) {
            smartRefresh.autoRefresh();
            SPUtil.put(getActivity(), Constant.PAY_SUC_PAPER, false);
        }

    }

    /**
     * Bound to the radio group's click but does nothing; the tab buttons have their own handlers.
     */
    @OnClick(R.id.rg_tab_container1)
    public void onRgTabContainer1Clicked() {
    }
}
