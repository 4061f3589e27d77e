/*
 * Shows a paged, pull-to-refresh list of courseware for one of two tabs, and lets the user play,
 * buy or favourite each entry. requestCourseApi builds the list query from the shared pageNo and
 * the checked tab. Its success callback hands the response to setCourseData, which replaces or
 * appends adapter rows and advances pageNo. Tab clicks, pull-refresh and the publish or
 * pay-success flags read through SPUtil reset pageNo to 1 before requesting, while load-more
 * reuses the current page. Row clicks call the collect, statistic and order endpoints through
 * ModelService, then update that row's item in place and rebind the list.
 */
package www.school.courseware.view;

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
import com.alibaba.android.arouter.launcher.ARouter;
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

import www.school.courseware.R;
import www.school.courseware.R2;
import www.school.courseware.contract.ICourserWareContract;
import www.school.courseware.presenter.CourserWarePresenter;

/**
 * Registered under an ARouter path so other modules can open it by route string.
 */
@Route(path = "/courseware/home")
public class CourserWareFragment extends BaseFragment<ICourserWareContract.Presenter> implements ICourserWareContract.View {


    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R2.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R2.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R2.id.rl_foreign)
    RadioButton rlForeign;
    @BindView(R2.id.rl_the)
    RadioButton rlThe;
    @BindView(R2.id.rg_tab_container1)
    RadioGroup rgTabContainer1;
    @BindView(R2.id.rl_testpaperlist)
    RecyclerView rlTestpaperlist;
    @BindView(R2.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    Unbinder unbinder;


    @Override
    protected ICourserWareContract.Presenter getPresenter() {
        return new CourserWarePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.courserware_fragment;
    }

    /**
     * Set only when onStart reloads after a publish. setCourseData then scrolls to the first row
     * once and clears it.
     */
    private boolean needToTop = false;

    @Override
    public void onStart() {
        super.onStart();
        // Consumes the publish flag: it is reset to false right after starting a page-1 reload, so
        // one flag set causes one reload. Because onStart runs before onResume, onResume then
        // finds this flag already cleared.
        boolean publishCourse = (Boolean) SPUtil.get(getActivity(), Constant.PUBLISH_COURSE, false);
        if (publishCourse) {
            needToTop = true;
            pageNo = 1;
            requestCourseApi(true);
            SPUtil.put(getActivity(), Constant.PUBLISH_COURSE, false);
        }
    }

    @Override
    protected void initView(View rootView) {
        tvCenterTitle.setText("课件库");
        boolean isTeacher = (boolean) SPUtil.get(mContext, Constant.IS_TEACHER, false);
        // The back icon only appears for teachers, with the publish image (ic_shares). Its click
        // opens the publish screen.
        if (isTeacher) {
            ivBack.setVisibility(View.VISIBLE);
            ivBack.setImageResource(R.drawable.ic_shares);
        }

        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        Drawable drawableLeft = getResources().getDrawable(R.drawable.ic_testpaper_search);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        tvRightTitle.setCompoundDrawables(drawableLeft, null, null, null);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlTestpaperlist.setLayoutManager(layoutManager);
        // The adapter shows this view whenever its data list is empty, for example before the
        // first page arrives or when a tab has no courseware.
        courseAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.core_empty_view_layout, null));
        rlTestpaperlist.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        rlTestpaperlist.setAdapter(courseAdapter);

        smartRefresh.setEnableRefresh(true);
        smartRefresh.setEnableLoadMore(true);
        // Pull-down restarts at page 1, and pull-up requests whatever pageNo setCourseData last
        // advanced to. Both pass false, so the loading view is not shown.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                requestCourseApi(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageNo = 1;
                requestCourseApi(false);
            }
        });
    }

    @Override
    protected void initListenerAddData() {
        requestCourseApi(true);
    }

    /**
     * Next page to request, 1-based. Refresh, tab clicks and onStart reset it to 1, and
     * setCourseData increments it only when a page came back non-empty.
     */
    private int pageNo = 1;
    private int totalPage = 1;

    /**
     * Requests page pageNo for the checked tab and, on success, passes the response to
     * setCourseData. The loading view appears only when isShowLoadView is true.
     */
    private void requestCourseApi(boolean isShowLoadView) {
        // Starting over at page 1 clears the no-more-data state that an earlier empty page left on
        // the footer, so load-more works again.
        if (pageNo == 1) {
            smartRefresh.setNoMoreData(false);
        }
        ModelService.getRemoteData(isShowLoadView, this, new ModelService.SelectListener<XKCourseResponseBean>() {
                    @Override
                    public Observable<BaseObj<XKCourseResponseBean>> selectApi(ApiService apiService) {
                        Map<String, String> map = new HashMap<>();
                        map.put("page", String.valueOf(pageNo));
                        map.put("type", "2");
                        // If rl_foreign is checked, the model sent is "1". Otherwise it is "2".
                        map.put("model", rlForeign.isChecked() ? "1" : "2");
                        return apiService.getCourseListApi(CommonUtil.getLoginToken(), map);
                    }
                },
                new INetCallback<XKCourseResponseBean>() {
                    @Override
                    public void onSuccess(XKCourseResponseBean courseBean) {
                        setCourseData(courseBean);

                    }
                });

    }

    /**
     * Starts with no data and is filled by setCourseData. convert binds one ListsBean to a row and
     * installs the click handlers again on every bind, so each handler acts on the item currently
     * shown in that row.
     */
    private BaseQuickAdapter courseAdapter = new BaseQuickAdapter<XKCourseResponseBean.ListsBean, BaseViewHolder>(R.layout.courserware_list_item, null) {
        @Override
        protected void convert(BaseViewHolder helper, XKCourseResponseBean.ListsBean item) {
            helper.setText(R.id.tv_courseWare_name, item.getName());

            // The pay button appears only for video items.
            helper.getView(R.id.tv_courseWare_pay).setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
            helper.setOnClickListener(R.id.tv_courseWare_pay, (v) -> {
                // The statistic call is made only for bought items, and its result is ignored. The
                // play screen opens with the item as COMMON_KEY whether or not the item was
                // bought.
                if (item.isBuy()) {
                    ModelService.getRemoteDataWithLoadView(CourserWareFragment.this, new ModelService.SelectListener<Object>() {
                                @Override
                                public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                                    return apiService.statisticApi(CommonUtil.getLoginToken(), String.valueOf(item.getId()));
                                }
                            },
                            new INetCallback<Object>() {
                                @Override
                                public void onSuccess(Object o) {
                                }
                            });
                }
                CourserWareFragment.this.startActivity(new Intent(mContext, CourserWarePlayActivity.class).
                        putExtra("COMMON_KEY", item));
            });
            helper.setChecked(R.id.tv_courseWare_collect, item.isCollectStatus());
            helper.setOnClickListener(R.id.tv_courseWare_collect, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox toggles its own state before its click listener runs, so checked
                    // is the newly wanted state: true adds the favourite and false removes it.
                    final boolean checked = ((CheckBox) helper.getView(R.id.tv_courseWare_collect)).isChecked();
                    ModelService.getRemoteDataWithLoadView(CourserWareFragment.this,
                            new ModelService.SelectListener<Object>() {
                                @Override
                                public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                                    if (checked) {
                                        Map<String, String> mapString = CommonUtil.getMapString();
                                        mapString.put("type", "2");
                                        mapString.put("collect_id", "" + item.getId());
                                        return apiService.addCollectApi(CommonUtil.getLoginToken(), mapString);
                                    } else {
                                        Map<String, String> mapString = CommonUtil.getMapString();
                                        mapString.put("type", "2");
                                        mapString.put("collect_id", "" + item.getId());
                                        return apiService.removeCollectApi(CommonUtil.getLoginToken(), mapString);
                                    }
                                }
                            },
                            new INetCallback<Object>() {
                                @Override
                                public void onSuccess(Object o) {
                                    showToast(checked ? "收藏成功" : "取消收藏");
                                    // The item changes only after success: the favourite count
                                    // moves by one and collectStatus flips. notifyDataSetChanged
                                    // then redraws the checkbox and the count from the item.
                                    if (checked) {
                                        item.setFav_num(item.getFav_num() + 1);
                                    } else {
                                        item.setFav_num(item.getFav_num() - 1);
                                    }
                                    item.setCollectStatus(!item.isCollectStatus());
                                    notifyDataSetChanged();
                                }
                            });
                }
            });

            // When a nested object is missing, each label falls back to the same fixed text
            // instead of a name.
            if (item.getSchool_info() != null)
                helper.setText(R.id.tv_courseWare_schoolname, "学校：" + item.getSchool_info().getName());
            else
                helper.setText(R.id.tv_courseWare_schoolname, "学校：无字段");
            if (item.getSubject() != null)
                helper.setText(R.id.tv_courseWare_subject, "科目：" + item.getSubject().getName());
            else
                helper.setText(R.id.tv_courseWare_subject, "科目：无字段");
            if (item.getGrade() != null)
                helper.setText(R.id.tv_courseWare_grade, "适用年级：" + item.getGrade().getName());
            else
                helper.setText(R.id.tv_courseWare_grade, "适用年级：无字段");
            if (item.getTextbook() != null)
                helper.setText(R.id.tv_courseWare_edition, "教材：" + item.getTextbook().getName());
            else
                helper.setText(R.id.tv_courseWare_edition, "教材：无字段");
            if (item.getTeacher() != null)
                helper.setText(R.id.tv_courseWare_teacher, "教师：" + item.getTeacher().getName());
            else
                helper.setText(R.id.tv_courseWare_teacher, "教师：无字段");
            helper.setText(R.id.tv_courseWare_price, "￥" + item.getPrice());
            // The icon shows download once the item is bought and buy otherwise. Bounds are set so
            // that setCompoundDrawables draws it.
            Drawable drawableLeft = getResources().getDrawable(item.isBuy() ? R.drawable.ic_testpaper_download : R.drawable.ic_testpaper_buy);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            ((TextView) helper.getView(R.id.tv_courseWare_download)).setCompoundDrawables(null, null, drawableLeft, null);
            helper.setOnClickListener(R.id.tv_courseWare_buy, (v) -> {
                requestCreateOrderApi(item);
            });
            helper.setText(R.id.tv_courseWare_collectnum, CommonUtil.formatNum("" + item.getFav_num()));
            // Bought rows show the download count and other rows show the purchase count. For
            // example, with isBuy true and down_num 12, the text is formatNum("12").
            helper.setText(R.id.tv_courseWare_download, String.valueOf(CommonUtil.formatNum("" + (item.isBuy() ? item.getDown_num() : item.getBuy_num()))));

            // Once the item is bought, the buy button is hidden and the pay button's background
            // and label switch to the play style.
            helper.setVisible(R.id.tv_courseWare_buy, !item.isBuy());
            TextView tvPay = helper.getView(R.id.tv_courseWare_pay);
            tvPay.setBackgroundResource(item.isBuy() ? R.drawable.testpaper_botton_play : R.drawable.testpaper_botton_buy);
            tvPay.setText(item.isBuy() ? "播放" : "试看");
        }
    };

    /**
     * When the server reports page 1, the list is replaced; later pages are appended. pageNo
     * advances only on a non-empty list. For example, page 1 with 10 rows sets pageNo to 2; an
     * empty page 2 leaves pageNo at 2 and marks no more data until a page-1 request clears that
     * state.
     */
    private void setCourseData(XKCourseResponseBean bean) {
        if (courseAdapter != null) {
            if (bean.getCurrentPage() == 1) {
                courseAdapter.getData().clear();
            }
            if (bean.getLists() != null)
                courseAdapter.addData(bean.getLists());
        }
        // Scrolls to the top only after a reload that onStart started, and only when the list has
        // rows.
        if (needToTop) {
            if (courseAdapter.getItemCount() > 0)
                rlTestpaperlist.scrollToPosition(0);
            needToTop = false;
        }
        boolean has = (bean != null && bean.getLists() != null && !bean.getLists().isEmpty()) ? true : false;
        if (has) pageNo++;
        // Both finishes are called with a 1000 ms delay, because the response may answer either a
        // refresh or a load-more.
        smartRefresh.finishRefresh(1000);
        smartRefresh.finishLoadMore(1000, true, !has);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view that super has built. The returned unbinder is kept so
        // onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null, so nothing may use them until the view
        // is created again.
        unbinder.unbind();
    }

    @OnClick(R2.id.tv_right_title)
    public void onTvRightTitleClicked() {
        // The search screen receives the current tab as a boolean: true when rl_foreign is
        // checked.
        startActivity(new Intent(mContext, SearchCourserWareActivity.class).putExtra("COMMON_KEY", rlForeign.isChecked()));
    }

    @OnClick(R2.id.rl_foreign)
    public void onRlForeignClicked() {
        // Switching tab restarts at page 1 with the loading view, so the list is replaced with the
        // other model's rows.
        pageNo = 1;
        requestCourseApi(true);
    }

    @OnClick(R2.id.rl_the)
    public void onRlTheClicked() {
        pageNo = 1;
        requestCourseApi(true);
    }


    @OnClick(R2.id.iv_back)
    public void onViewClicked() {
        // The button opens the publish screen. It is visible only for teachers.
        startActivity(new Intent(mContext, TeacherIssueCourserWareActivity.class));
    }

    /**
     * Creates an order from the item's id and price. A price of zero or less counts as bought at
     * once: the item is marked bought and the list rebinds, which hides buy and turns pay into
     * play. Any higher price sends the returned order and the item to the order-detail route.
     */
    private void requestCreateOrderApi(final XKCourseResponseBean.ListsBean itemBean) {
        ModelService.getRemoteDataWithLoadView(this,
                new ModelService.SelectListener<XKOrderDetailBean>() {
                    @Override
                    public Observable<BaseObj<XKOrderDetailBean>> selectApi(ApiService apiService) {
                        Map<String, String> mapString = CommonUtil.getMapString();
                        mapString.put("course_id", "" + itemBean.getId());
                        mapString.put("order_money", "" + itemBean.getPrice());
                        return apiService.createOrderApi(CommonUtil.getLoginToken(), mapString);
                    }
                },
                new INetCallback<XKOrderDetailBean>() {
                    @Override
                    public void onSuccess(XKOrderDetailBean bean) {
                        if (itemBean.getPrice()<=0){
                            showToast("购买成功");
                            itemBean.setBuy(true);
                            courseAdapter.notifyDataSetChanged();
                        }else {
                            ARouter.getInstance().
                                    build("/orderdetail/testpaper").
                                    withSerializable("COMMON_KEY", bean).
                                    withSerializable("COMMON_KEY1", itemBean).
                                    navigation();
                        }
                    }
                });
    }

    @OnClick(R2.id.rg_tab_container1)
    public void onRgTabContainer1Clicked() {
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean publishCourse = (Boolean) SPUtil.get(getActivity(), Constant.PUBLISH_COURSE, false);
        boolean paySucCourse = (Boolean) SPUtil.get(getActivity(), Constant.PAY_SUC_COURSE, false);

        // autoRefresh triggers onRefresh, which resets pageNo to 1. Both flags are cleared, so one
        // set flag causes one refresh.
        if (publishCourse|| paySucCourse) {
            smartRefresh.autoRefresh();
            SPUtil.put(getActivity(), Constant.PUBLISH_COURSE, false);
            SPUtil.put(getActivity(), Constant.PAY_SUC_COURSE, false);

        }
    }
}
