/*
 * Shows the school-card home screen: a banner carousel, a four-column grid of eight feature
 * shortcuts, a dismissible notice bar and a list of article groups, with pull-to-refresh. The
 * views are bound in onCreateView and set up in initView. They are then filled by four network
 * calls that requestWrapper fires together on each resume or refresh. Each call goes through
 * ModelService with the login token and writes its result straight into the views on success. A
 * shared-preference flag decides whether a resume shows the refresh animation or just reloads
 * quietly.
 */
package www.school.schoolcard.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.fenvero.yunmall.core.util.XKConstants;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKBannerBean;
import com.fenvero.yunmall.projectcore.base.bean.XKNoticeBean;
import com.fenvero.yunmall.projectcore.base.bean.XKPersonBean;
import com.fenvero.yunmall.projectcore.base.bean.XKPushArticleBean;
import com.fenvero.yunmall.projectcore.base.vp.fragment.BaseFragment;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.helper.GlideImageLoader;
import com.fenvero.yunmall.projectcore.helper.ImageLoaderHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import www.school.schoolcard.R;
import www.school.schoolcard.bean.HomeModelbean;
import www.school.schoolcard.bean.NewsChildbean;
import www.school.schoolcard.bean.NewsModelbean;
import www.school.schoolcard.config.CardConfig;
import www.school.schoolcard.contract.IcardContract;
import www.school.schoolcard.presenter.cardPresenter;

/**
 * Registered under the router path /card/home, so the screen can be opened by that path rather
 * than by a direct class reference.
 */
@Route(path = "/card/home")
public class cardFragment extends BaseFragment<IcardContract.Presenter> implements IcardContract.View {
    @BindView(R.id.banner_home)
    Banner bannerHome;
    @BindView(R.id.rc_modulelist)
    RecyclerView rcModulelist;
    @BindView(R.id.rc_newslist)
    RecyclerView rcNewslist;
    Unbinder unbinder;

    /**
     * Starts empty, so the carousel begins with no images until requestBannerInfoData replaces its
     * content with URLs through update.
     */
    private List<Integer> images = new ArrayList<>();

    @Override
    protected IcardContract.Presenter getPresenter() {
        return new cardPresenter();
    }
    private Timer timer;
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.li_notice)
    LinearLayout liNotice;
    @BindView(R.id.iv_notice_close)
    ImageView ivNoticeClose;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card;
    }

    @Override
    protected void initView(View view) {
        // Fixed title shown until requestSchoolData succeeds and replaces it with the school's
        // name.
        tvCenterTitle.setText("校牌");
        tvNotice.setText(getString(R.string.schoolcard_test_notice));
        bannerHome.setImageLoader(new GlideImageLoader());
        // 设置轮播时间
        bannerHome.setDelayTime(2000);
        bannerHome.setImages(images);
        bannerHome.start();

        // Four columns with the eight modules from getModulelist give two rows of four.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcModulelist.setLayoutManager(gridLayoutManager);
        rcModulelist.setAdapter(new BaseQuickAdapter<HomeModelbean, BaseViewHolder>(R.layout.modulelist_item, getModulelist()) {
            @Override
            protected void convert(BaseViewHolder helper, final HomeModelbean homeModelbean) {
                helper.setImageResource(R.id.iv_moduleicon, homeModelbean.getIcon());
                helper.setText(R.id.tv_modulename, homeModelbean.getIcon_name());
                helper.setOnClickListener(R.id.li_module, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dispatches on the module's own index, not its grid position. Indexes 1
                        // to 7 open screens through CardConfig, 8 opens SyllabusActivity directly,
                        // and any other index does nothing.
                        switch(homeModelbean.getModelindex()) {
                            case 1:
                                CardConfig.startGradeActivity(mContext);
                                break;
                            case 2:
                                CardConfig.startLocusActivity(mContext);
                                break;
                            case 3:
                                CardConfig.startBodyTemperatureActivity(mContext);
                                break;
                            case 4:
                                CardConfig.startSOSActivity(mContext);
                                break;
                            case 5:
                                CardConfig.startAttendanceActivity(mContext);
                                break;
                            case 6:
                                CardConfig.startCampusNoticeActivity(mContext);
                                break;
                            case 7:
                                CardConfig.startTaskActivity(mContext);
                                break;
                            case 8:
                                startActivity(new Intent(mContext, SyllabusActivity.class));
                                break;
                        }
                    }
                });
            }
        });

        // The empty anonymous subclass changes no behaviour, so the outer news list scrolls
        // normally, unlike the nested lists built in articleAdapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcNewslist.setLayoutManager(linearLayoutManager);
        // articleAdapter already exists here because instance field initializers run during
        // construction, before any lifecycle method; it holds no data until requestPushArticleData
        // fills it.
        rcNewslist.setAdapter(articleAdapter);

    }


    private List<NewsModelbean> getNewsModeLlist() {
        List<NewsModelbean> newsModelbeanList = new ArrayList<>();
        List<NewsChildbean> newsChildbeanList = new ArrayList<>();
        newsChildbeanList.add(new NewsChildbean(R.drawable.ic_home_grade, "健康饮食小常识-健康生活小常 识大全", "320人", "201人"));
        newsChildbeanList.add(new NewsChildbean(R.drawable.ic_home_grade, "健康饮食小常识-健康生活小常 识大全", "320人", "201人"));
        newsChildbeanList.add(new NewsChildbean(R.drawable.ic_home_grade, "健康饮食小常识-健康生活小常 识大全", "320人", "201人"));
        newsModelbeanList.add(new NewsModelbean("健康常识", R.drawable.banner01, "秋季饮食小常识-美食养生知识", newsChildbeanList));
        newsModelbeanList.add(new NewsModelbean("健康常识", R.drawable.banner01, "秋季饮食小常识-美食养生知识", newsChildbeanList));
        newsModelbeanList.add(new NewsModelbean("健康常识", R.drawable.banner01, "秋季饮食小常识-美食养生知识", newsChildbeanList));
        newsModelbeanList.add(new NewsModelbean("健康常识", R.drawable.banner01, "秋季饮食小常识-美食养生知识", newsChildbeanList));
        return newsModelbeanList;
    }

    /**
     * The first argument of each entry is the index the click switch in initView dispatches on, so
     * changing it changes which screen that tile opens.
     */
    private List<HomeModelbean> getModulelist() {
        List<HomeModelbean> modelbeanList = new ArrayList<>();
        modelbeanList.add(new HomeModelbean(1, R.drawable.ic_home_grade, "成绩"));
        modelbeanList.add(new HomeModelbean(2, R.drawable.ic_home_locus, "轨迹"));
        modelbeanList.add(new HomeModelbean(3, R.drawable.ic_home_tw, "体温"));
        modelbeanList.add(new HomeModelbean(4, R.drawable.ic_home_sos, "SOS"));
        modelbeanList.add(new HomeModelbean(5, R.drawable.ic_home_kq, "考勤"));
        modelbeanList.add(new HomeModelbean(6, R.drawable.ic_home_xytg, "校园通告"));
        modelbeanList.add(new HomeModelbean(7, R.drawable.ic_home_zy, "作业"));
        modelbeanList.add(new HomeModelbean(8, R.drawable.ic_home_kcb, "课程表"));
        return modelbeanList;
    }

    @Override
    protected void initListenerAddData() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishRefresh(1000) ends the refresh animation one second later whether or not
                // the requests have returned; their results arrive on their own callbacks.
                refreshLayout.finishRefresh(1000);
                requestWrapper();
            }
        });
    }

    /**
     * 聚合请求
     */
    private void requestWrapper() {
        // Fired one after another without waiting, so the callbacks can complete in any order and
        // each updates only its own views or stored values.
        requestBannerInfoData();
        requestPushArticleData();
        requestNoticeData();
        requestSchoolData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag reads as false when it was never stored, which leads to a plain reload.
        boolean isRefresh = (Boolean) SPUtil.get(getContext(), XKConstants.REFRESH_HOME, false);
        if (isRefresh) {
            // autoRefresh triggers the OnRefreshListener set in initListenerAddData, which calls
            // requestWrapper, so both branches load the same data. The flag is cleared right
            // after, so only one resume shows the animation.
            smartRefresh.autoRefresh();
            SPUtil.put(getContext(), XKConstants.REFRESH_HOME, false);
        } else {
            requestWrapper();
        }
    }

    /**
     * 请求学校数据
     */
    private void requestSchoolData() {
        ModelService.getRemoteDataWithLoadView(this,
                new ModelService.SelectListener<XKPersonBean>() {
                    @Override
                    public Observable<BaseObj<XKPersonBean>> selectApi(ApiService apiService) {
                        return apiService.getPersonInfoApi(CommonUtil.getLoginToken());
                    }
                },
                new INetCallback<XKPersonBean>() {
                    @Override
                    public void onSuccess(XKPersonBean xkPersonBean) {
                        // Without a school nothing is saved and the title keeps its earlier text.
                        // The IDs are stored as strings by appending an empty string to the
                        // numbers.
                        if (xkPersonBean.getSchool() != null) {
                            SPUtil.put(getContext(), XKConstants.SCHOOL_ID, xkPersonBean.getSchool().getId() + "");
                            SPUtil.put(getContext(), XKConstants.USER_ID, xkPersonBean.getId() + "");
                            //需要区分一下是老师还是学生
                            if (!CommonUtil.isTeacher()) {
                                // Only non-teachers store the device number; for a teacher any
                                // value stored earlier is left as it was.
                                SPUtil.put(getContext(), XKConstants.XIAOPAI_ID, xkPersonBean.getDevice_no());
                            }
                            tvCenterTitle.setText(xkPersonBean.getSchool().getName() + "");
                        }
                    }
                });

    }

    /**
     * 请求通告数据
     */
    private void requestNoticeData() {
        ModelService.getRemoteDataWithLoadView(this,
                new ModelService.SelectListener<XKNoticeBean>() {
                    @Override
                    public Observable<BaseObj<XKNoticeBean>> selectApi(ApiService apiService) {
                        HashMap<String, String> map = new HashMap<>();
                        // Asks only for the first page of notices.
                        map.put("page", "1");
                        return apiService.getNoticeListApi(CommonUtil.getLoginToken(), map);
                    }
                },
                new INetCallback<XKNoticeBean>() {
                    @Override
                    public void onSuccess(XKNoticeBean noticeBean) {
                        setNoticeData(noticeBean);
                    }
                });

    }

    /**
     * A null bean leaves the bar unchanged. With notices, the bar text and its click both use the
     * entry at indexNotice; with an empty list the text switches to the no-notice message.
     */
    private void setNoticeData(XKNoticeBean noticeBean) {
        if (null != noticeBean) {
            final List<XKNoticeBean.ListsBean> lists = noticeBean.getLists();
            if (!lists.isEmpty()) {
                tvNotice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Notices pass 1 under COMMON_KEY1, and the article rows pass 3. The
                        // click opens the notice the bar shows.
                        startActivity(new Intent(getActivity(), ArticleDetailActivity.class)
                                .putExtra("COMMON_KEY1", 1)
                                .putExtra("COMMON_KEY", lists.get(indexNotice)));
                    }
                });

                // indexNotice is 0 and no shown code changes it, so the first notice of page one
                // is displayed.
                tvNotice.setText(lists.get(indexNotice).getTitle());
            } else {
                tvNotice.setText("暂无通告");
            }
        }
    }


    /**
     * Each item is one article group. Its first article fills the large image and the headline,
     * and the rest go into a nested non-scrolling list. Example: a group with 4 articles shows
     * article 0 at the top and articles 1 to 3 as child rows.
     */
    private BaseQuickAdapter<XKPushArticleBean, BaseViewHolder> articleAdapter =
            new BaseQuickAdapter<XKPushArticleBean, BaseViewHolder>(R.layout.newslist_item) {

                @Override
                protected void convert(BaseViewHolder helper, final XKPushArticleBean itemBean) {
                    final List<XKPushArticleBean.ListsBean> lists = itemBean.getLists();
                    // A group whose article list is null gets no bindings at all.
                    if (null == lists) return;

                    // Empty default so the image and title lines below still run for a group with
                    // an empty list; its null fields fall back to an empty image path and the
                    // no-data text.
                    XKPushArticleBean.ListsBean parentBean = new XKPushArticleBean.ListsBean();
                    if (!lists.isEmpty()) {
                        parentBean = lists.get(0);
                        helper.setOnClickListener(R.id.iv_news_img, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getActivity(), ArticleDetailActivity.class).putExtra("COMMON_KEY1", 3)
                                        .putExtra("COMMON_KEY", lists.get(0)));
                            }
                        });
                    } else {
                        // Clearing matters because view holders are reused; otherwise a recycled
                        // row could keep opening the previous group's first article.
                        helper.setOnClickListener(R.id.iv_news_img, null);
                    }

                    helper.setOnClickListener(R.id.tv_news_more, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // More passes the whole group, not a single article, to the list
                            // screen.
                            startActivity(new Intent(getActivity(), PushArticleListActivity.class).putExtra("COMMON_KEY", itemBean));
                        }
                    });

                    // The image is loaded from the header article, or from an empty path when the
                    // group has no articles.
                    final ImageView iv = helper.getView(R.id.iv_news_img);
                    ImageLoaderHelper.getInstance()
                            .load(getContext(), parentBean.getBig_img() != null ? parentBean.getBig_img() : "", iv);
                    helper.setText(R.id.tv_news_title, itemBean.getName() != null ? itemBean.getName() : "无数据");
                    helper.setText(R.id.tv_news_name, parentBean.getTitle() != null ? parentBean.getTitle() : "无数据");

                    RecyclerView rv = helper.getView(R.id.rl_child);
                    // Vertical scrolling is turned off so the child rows do not scroll on their
                    // own inside the outer news list.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    List<XKPushArticleBean.ListsBean> data = new ArrayList<>();

                    // Copies every article except index 0, which the header already shows; a group
                    // with one article yields an empty child list.
                    for (int i = 0; i < lists.size(); i++) {
                        if (i != 0) {
                            data.add(lists.get(i));
                        }
                    }

                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rv.setLayoutManager(linearLayoutManager);
                    // A new adapter and layout manager are created every time the group row is
                    // bound.
                    rv.setAdapter(new BaseQuickAdapter<XKPushArticleBean.ListsBean, BaseViewHolder>(R.layout.newslist_child_item, data) {
                        @Override
                        protected void convert(BaseViewHolder helper, final XKPushArticleBean.ListsBean childItemBean) {
                            ImageLoaderHelper.getInstance()
                                    .load(getContext(), childItemBean.getSmall_img(), helper.getView(R.id.iv_news_child_img));
                            helper.setText(R.id.tv_news_child_title, childItemBean.getTitle());
                            // The counts are turned into strings before formatNum formats them.
                            helper.setText(R.id.tv_news_child_collect, CommonUtil.formatNum(childItemBean.getFav_num() + ""));
                            helper.setText(R.id.tv_news_child_pageviews, CommonUtil.formatNum(childItemBean.getView_num() + ""));
                            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(getActivity(), ArticleDetailActivity.class).putExtra("COMMON_KEY1", 3)
                                            .putExtra("COMMON_KEY", childItemBean));
                                }
                            });
                        }
                    });
                }
            };

    /**
     * 请求push article数据
     */
    private void requestPushArticleData() {
        ModelService.getRemoteDataWithLoadView(this,
                new ModelService.SelectListener<List<XKPushArticleBean>>() {
                    @Override
                    public Observable<BaseObj<List<XKPushArticleBean>>> selectApi(ApiService apiService) {
                        return apiService.getPushArticleListApi(CommonUtil.getLoginToken());
                    }
                },
                new INetCallback<List<XKPushArticleBean>>() {
                    @Override
                    public void onSuccess(List<XKPushArticleBean> value) {
                        setPushArticleData(value);
                    }
                });
    }

    //设置push article数据
    private void setPushArticleData(List<XKPushArticleBean> value) {
        // setNewData replaces the adapter's contents wholesale, so each refresh shows only the
        // latest groups.
        if (null != articleAdapter) {
            articleAdapter.setNewData(value);
        }
    }

    /**
     * 请求banner数据
     */
    private void requestBannerInfoData() {
        ModelService.getRemoteDataWithLoadView(this,
                new ModelService.SelectListener<List<XKBannerBean>>() {
                    @Override
                    public Observable<BaseObj<List<XKBannerBean>>> selectApi(ApiService apiService) {
                        return apiService.getBannerListApi(CommonUtil.getLoginToken());
                    }
                },
                new INetCallback<List<XKBannerBean>>() {
                    @Override
                    public void onSuccess(List<XKBannerBean> list) {
                        List<String> imgUrls = new ArrayList<>();
                        // Only each banner's image path is kept, in server order; update swaps the
                        // carousel's images for these URLs.
                        for (XKBannerBean xkBannerBean : list) {
                            imgUrls.add(xkBannerBean.getPath());
                        }
                        bannerHome.update(imgUrls);
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //绑定到butterknife
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding works on the view returned by the base class; the Unbinder is kept so
        // onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the close-icon listener; the binding throws if it is
        // unbound a second time.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled only when one has been set.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.iv_notice_close)
    public void onIvNoticeCloseClicked() {
        // Hides the notice row for this view only; nothing stores the choice, so a newly inflated
        // view shows the row again.
        liNotice.setVisibility(View.GONE);
    }

    /**
     * Position in the notice list that the bar displays and that its click opens.
     */
    int indexNotice = 0;
}
