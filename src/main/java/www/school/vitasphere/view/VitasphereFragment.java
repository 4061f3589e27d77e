/*
 * A list screen for a category-filtered feed of posts, built as a fragment with two RecyclerViews
 * and a pull-to-refresh layout. On setup it loads the category list, puts an "all" entry of id 0
 * at its head and loads page 1 of that category's posts. Tapping a category, pulling to refresh or
 * scrolling to the end re-requests the list, and the shared fields pageNo, selectCatePosition and
 * needToTop decide which page is fetched, whether results replace or extend the list and whether
 * it scrolls back to the top. Each post is drawn by one of three layouts (pictures, video, vote)
 * and also offers a collect toggle that calls the server. A popup on the title bar's left icon
 * opens the picture, video and vote publish screens, and stored flags checked in onStart and
 * onResume reload the list after returning from elsewhere.
 */
package www.school.vitasphere.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.core.util.SPUtil;
import com.fenvero.yunmall.core.util.XKConstants;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKLifeCircleCateBean;
import com.fenvero.yunmall.projectcore.base.bean.XKLifeCircleListBean;
import com.fenvero.yunmall.projectcore.base.vp.fragment.BaseFragment;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.helper.CoreCommonUtil;
import com.fenvero.yunmall.projectcore.helper.ImageLoaderHelper;
import com.fenvero.yunmall.projectcore.util.Constant;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.school.vitasphere.R;
import www.school.vitasphere.R2;
import www.school.vitasphere.contract.IVitasphereContract;
import www.school.vitasphere.view.activity.LifeCircleDetailActivity;
import www.school.vitasphere.view.activity.SendPictureActivity;
import www.school.vitasphere.view.activity.SendVideoActivity;
import www.school.vitasphere.view.activity.SendVoteActivity;

/**
 * Fragment registered under the router path "/vitasphere/home". It binds its views with
 * ButterKnife and sends its requests itself through ModelService rather than through a presenter.
 */
@Route(path = "/vitasphere/home")
public class VitasphereFragment extends BaseFragment<IVitasphereContract.Presenter> implements IVitasphereContract.View {
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R2.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R2.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R2.id.rl_topic)
    RecyclerView rlTopic;
    @BindView(R2.id.rl_topic_info)
    RecyclerView rlTopicInfo;
    @BindView(R2.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Created once in initView. Its content view is replaced each time initPop shows it.
     */
    private PopupWindow mPopupWindow;
    Unbinder unbinder;
    /**
     * Next page number to request. A reset to 1 means the next result replaces the list. Each
     * non-empty result advances it by one.
     */
    private int pageNo = 1;
    /**
     * Set whenever page 1 is requested, so that the next result scrolls the post list back to its
     * first item.
     */
    private boolean needToTop = false;

    /**
     * Index in cateAdapter of the highlighted category. Refresh, load-more and the onStart reload
     * all take the category id from this position.
     */
    int selectCatePosition = 0;

    /**
     * Adapter for the category grid. The highlight depends on selectCatePosition, so changing the
     * selection needs a full notifyDataSetChanged to repaint the old and new cells.
     */
    private BaseQuickAdapter<XKLifeCircleCateBean, BaseViewHolder> cateAdapter = new BaseQuickAdapter<XKLifeCircleCateBean, BaseViewHolder>(R.layout.vitasphere_topiclist_item) {
        @Override
        protected void convert(BaseViewHolder holder, XKLifeCircleCateBean item) {
            // Position of this cell in the adapter, compared with selectCatePosition below to
            // choose the highlighted style.
            int position = holder.getPosition();
            String name = item.getName();
            // Names over two characters are cut to their first two plus an ellipsis. For example
            // "Sports" shows as "Sp...", while a two-character name is shown whole.
            if (name != null && name.length() > 2) {
                name = name.substring(0, 2) + "...";
            }
            holder.setText(R.id.tv_Topic_name, name);
            TextView tvName = holder.getView(R.id.tv_Topic_name);
            // The selected cell gets the highlight background and base colour, and every other
            // cell gets the plain background and grey text.
            if (selectCatePosition == position) {
                tvName.setBackgroundResource(R.drawable.xk_life_circle_cate_select_icon);
                tvName.setTextColor(getResources().getColor(R.color.color_base));
            } else {
                tvName.setBackgroundResource(R.drawable.vitasphere_head_but);
                tvName.setTextColor(getResources().getColor(R.color.ff808080));
            }
        }
    };

    /**
     * Adapter for the post list. It is built in the constructor so it exists before initView
     * attaches it and before initListenerAddData sets its click listener.
     */
    private TopicListAdapter topicListAdapter;

    /**
     * The post adapter starts with no data. Content arrives through setNewData or addData in
     * setLifeCircleListData.
     */
    public VitasphereFragment() {
        topicListAdapter = new TopicListAdapter(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vitasphere_fragment;
    }

    /**
     * Sets the title bar to show the publish icon on the left. It wires the three-column category
     * grid, the refresh and load-more callbacks and the post list with its full-size empty view.
     */
    @Override
    protected void initView(View view) {
        tvCenterTitle.setText("生活圈");
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.ic_shares);

        //置顶栏
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3) {
            // Vertical scrolling is turned off for the category grid, so it does not scroll on its
            // own.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlTopic.setLayoutManager(layoutManager);
        // Choosing a category starts again from page 1 for that category, which also makes
        // requestListApi set needToTop and clear the no-more-data state.
        cateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                pageNo = 1;
                selectCatePosition = position;
                // Redraws every cell so the highlight moves from the old category to the new one.
                cateAdapter.notifyDataSetChanged();
                XKLifeCircleCateBean cate = cateAdapter.getData().get(position);
                requestListApi(true, String.valueOf(cate.getId()));
            }
        });
        rlTopic.setAdapter(cateAdapter);
        //主题栏下拉刷新
        smartRefresh.setEnableRefresh(true);
        // Both gestures re-request the category at selectCatePosition. Refresh first resets pageNo
        // to 1, while load-more keeps the page that the last non-empty result advanced to.
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps pageNo, so the request fetches the next page and its result is
                // appended.
                if (cateAdapter != null) {
                    requestListApi(false, String.valueOf(cateAdapter.getData().get(selectCatePosition).getId()));
                }
            }

            //下拉刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the result replace the list and scroll it to the top.
                pageNo = 1;
                if (cateAdapter != null) {
                    requestListApi(false, String.valueOf(cateAdapter.getData().get(selectCatePosition).getId()));
                }
            }
        });
        //主题内容
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rlTopicInfo.setLayoutManager(manager);
        // Shown by the adapter when it holds no posts. Match-parent sizing lets it fill the list
        // area.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.core_empty_view_layout, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        topicListAdapter.setEmptyView(emptyView);
        rlTopicInfo.setAdapter(topicListAdapter);
        // Only constructed here. Size, background, content and click handlers are all set in
        // initPop at the moment it is shown.
        mPopupWindow = new PopupWindow(getActivity());
    }

    /**
     * Tapping a post opens its detail screen with the post id as a string under "COMMON_KEY". The
     * category request then starts the loading chain, because its result triggers the first list
     * request.
     */
    @Override
    protected void initListenerAddData() {
        topicListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                XKLifeCircleListBean.ListsBean listBean = topicListAdapter.getData().get(position);
                startActivity(new Intent(getActivity(), LifeCircleDetailActivity.class).putExtra("COMMON_KEY", String.valueOf(listBean.getId())));
            }
        });
        // Loads categories first. setCateData then requests page 1 for the "all" entry it
        // prepends.
        requestCateApi();
    }

    @Override
    public void showRequestError(String errorCode, String msg) {
        super.showRequestError(errorCode, msg);
        // A failed request also ends the refresh layout's refresh or load-more, so it can be retried.
        smartRefresh.finishRefresh(0);
        smartRefresh.finishLoadMore(0, false, false);
    }

    /**
     * Fetches one page of posts for categoryId. isLoadView is passed straight to ModelService:
     * category taps, the first load and the onStart reload pass true, while refresh and load-more
     * pass false.
     */
    private void requestListApi(boolean isLoadView, final String categoryId) {
        // A page-1 request marks the next result for scroll-to-top and re-enables load-more that
        // an earlier empty page had switched off.
        if (pageNo == 1) {
            needToTop = true;
            smartRefresh.setNoMoreData(false);
        }
        // On success the page is handed to setLifeCircleListData. On failure showRequestError
        // stops both refresh indicators.
        ModelService.getRemoteData(isLoadView, this, new ModelService.SelectListener<XKLifeCircleListBean>() {
            @Override
            public Observable<BaseObj<XKLifeCircleListBean>> selectApi(ApiService apiService) {
                Map<String, String> params = new HashMap<>();
                params.put("category", categoryId);
                // Reads the pageNo field rather than a copy, so the page sent is whatever pageNo
                // holds when this request is built.
                params.put("page", String.valueOf(pageNo));
                return apiService.getLifeCircleListApi(CommonUtil.getLoginToken(), params);
            }
        }, new INetCallback<XKLifeCircleListBean>() {
            @Override
            public void onSuccess(XKLifeCircleListBean result) {
                // The "lists" part of the response is used as this page's posts.
                setLifeCircleListData(result.getLists());
            }
        });
    }

    /**
     * Merges one page into the post list and advances paging. It assumes a non-null list, because
     * isEmpty is called on it.
     */
    private void setLifeCircleListData(List<XKLifeCircleListBean.ListsBean> lifeCircleListBeans) {
        if (topicListAdapter != null) {
            // Page 1 replaces the whole list and later pages are appended. Because pageNo only
            // moves on after a non-empty result, a load-more that returned nothing re-requests the
            // same page.
            if (pageNo == 1) {
                topicListAdapter.setNewData(lifeCircleListBeans);
            } else {
                topicListAdapter.addData(lifeCircleListBeans);
            }
            // The scroll happens once per page-1 request and only when there is at least one row
            // to scroll to. The flag is cleared even when the list is empty.
            if (needToTop) {
                if (topicListAdapter.getItemCount() > 0) {
                    rlTopicInfo.scrollToPosition(0);
                }
                needToTop = false;
            }
            // Worked case: page 1 returns 10 posts, so pageNo becomes 2 and load-more stays on.
            // Page 2 then returns none, so pageNo stays at 2 and finishLoadMore is told there is
            // no more data.
            boolean isEmpty = lifeCircleListBeans.isEmpty();
            if (!isEmpty) {
                pageNo++;
            }
            // Both indicators stop after a 1000 ms delay. The third argument switches load-more
            // off when this page was empty.
            smartRefresh.finishLoadMore(1000, true, isEmpty);
            smartRefresh.finishRefresh(1000);
        }
    }

    /**
     * Requests the category list with a loading view. The result goes to setCateData.
     */
    private void requestCateApi() {
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<List<XKLifeCircleCateBean>>() {
            @Override
            public Observable<BaseObj<List<XKLifeCircleCateBean>>> selectApi(ApiService apiService) {
                return apiService.getLifeCircleCateApi(CommonUtil.getLoginToken());
            }
        }, new INetCallback<List<XKLifeCircleCateBean>>() {
            @Override
            public void onSuccess(List<XKLifeCircleCateBean> result) {
                setCateData(result);
            }
        });
    }

    /**
     * Puts an "all" entry with id 0 at index 0 and appends the list to the grid, so that position
     * 0, the default selectCatePosition, is that entry. It then loads page 1 for it.
     */
    private void setCateData(List<XKLifeCircleCateBean> categories) {
        if (cateAdapter != null) {
            XKLifeCircleCateBean all = new XKLifeCircleCateBean();
            all.setId(0);
            all.setName("全部");
            // Inserts into the list object the callback received, so the server's categories shift
            // to start at index 1.
            categories.add(0, all);
            cateAdapter.addData(categories);
            if (!categories.isEmpty()) {
                // After the insertion the first element is the "all" entry, so the initial list
                // request is sent with category "0".
                requestListApi(true, String.valueOf(categories.get(0).getId()));
            }
        }
    }

    /**
     * Returns no presenter. Every request in this fragment goes through ModelService with the
     * fragment itself as the view.
     */
    @Override
    protected IVitasphereContract.Presenter getPresenter() {
        return null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view built by the base class. The Unbinder is kept so
        // onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings once the view hierarchy is gone.
        unbinder.unbind();
    }
    /**
     * Multi-type adapter for posts. The view type each bean reports picks the picture, video or
     * vote layout. After that type-specific part, convert fills the author, labels, counts and the
     * collect toggle that all three layouts share.
     */
    class TopicListAdapter extends BaseMultiItemQuickAdapter<XKLifeCircleListBean.ListsBean, BaseViewHolder> {

        public TopicListAdapter(List<XKLifeCircleListBean.ListsBean> data) {
            super(data);
            // Type codes: 1 is the picture layout, 2 the video layout and 3 the vote layout. Any
            // other type gets no layout from this adapter.
            addItemType(1, R.layout.vitasphere_topicinfolist_item_picture);
            addItemType(2, R.layout.vitasphere_topicinfolist_item_video);
            addItemType(3, R.layout.vitasphere_topicinfolist_item_vote);
        }

        @Override
        protected void convert(BaseViewHolder helper, final XKLifeCircleListBean.ListsBean item) {
            // Only the type-specific section is switched. The shared header and footer code below
            // runs for every type.
            switch (helper.getItemViewType()) {
                case 1:
                    RecyclerView rlPicture = helper.getView(R.id.rv_picture);
                    // A new non-scrolling three-column grid manager and a new image adapter are
                    // set on each bind, so a recycled row shows only the current post's images.
                    rlPicture.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    // A recycled row keeps its decorations across binds, so the 10 dp spacing is
                    // added only when none is present. Without this check the gaps would grow with
                    // each rebind.
                    if (rlPicture.getItemDecorationCount() == 0) {
                        rlPicture.addItemDecoration(new GridSpacingItemDecoration(3, CommonUtil.dpToPixel(10.0f, getContext()), false));
                    }
                    // Image cells load each URL through the image loader. Tapping one opens the
                    // pager on this post's images.
                    BaseQuickAdapter pictureAdapter = new BaseQuickAdapter<XKLifeCircleListBean.ListsBean.ImagesBean, BaseViewHolder>(R.layout.vitasphere_item_picture, item.getImages()) {
                        @Override
                        protected void convert(final BaseViewHolder holder, XKLifeCircleListBean.ListsBean.ImagesBean image) {
                            ImageLoaderHelper.getInstance().load(getActivity(), image.getUrl(), holder.getView(R.id.iv_item_picture));
                            //图片查看器操作
                            holder.setOnClickListener(R.id.iv_item_picture, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Collects the URLs of every image in this post. The pager
                                    // opens at the tapped cell's adapter position and shows an
                                    // index counter.
                                    List<XKLifeCircleListBean.ListsBean.ImagesBean> imagesBeans = getData();
                                    ArrayList<String> arrayList = new ArrayList<>();
                                    for (XKLifeCircleListBean.ListsBean.ImagesBean imagesBean : imagesBeans) {
                                        arrayList.add(imagesBean.getUrl());
                                    }
                                    PictureConfig config = new PictureConfig.Builder()
                                            .setListData(arrayList)
                                            .setPosition(holder.getAdapterPosition())
                                            .setIsShowNumber(true)
                                            .build();
                                    ImagePagerActivity.startActivity(getActivity(), config);
                                }
                            });
                        }
                    };
                    rlPicture.setAdapter(pictureAdapter);
                    break;
                case 2:
                    // Posts with no video object bind no preview and no click handler in this
                    // section.
                    if (item.getVideo() != null) {
                        //切割第一帧为预览图
                        ImageLoaderHelper.getInstance().loadVideoFrame(getContext(), item.getVideo().getUrl(), helper.getView(R.id.iv_video));
                        //全屏播放VideoPlayer逻辑
                        helper.setOnClickListener(R.id.iv_video_layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Plays the video URL full screen with the post title as the
                                // player's title. onStop releases any player still running.
                                JCVideoPlayerStandard.startFullscreen(getActivity(), JCVideoPlayerStandard.class, item.getVideo().getUrl(), item.getTitle());
                            }
                        });
                    }
                    break;
                case 3:
                    // The vote options are listed in a non-scrolling vertical list whose adapter
                    // is rebuilt on each bind from this post's vote list.
                    RecyclerView rlVote = helper.getView(R.id.rv_vote);
                    rlVote.setLayoutManager(new LinearLayoutManager(getActivity()) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });

                    // The same list object backs the option adapter, the checkbox handler and the
                    // vote button. Selection flags and counts changed in one are therefore seen by
                    // the others.
                    final List<XKLifeCircleListBean.ListsBean.VoteBean> vote = item.getVote();
                    BaseQuickAdapter voteAdapter = new BaseQuickAdapter<XKLifeCircleListBean.ListsBean.VoteBean, BaseViewHolder>(R.layout.vitasphere_item_vote_layout, vote) {
                        @Override
                        protected void convert(BaseViewHolder holder, final XKLifeCircleListBean.ListsBean.VoteBean option) {

                            // Before voting each option shows a checkbox. After voting (voteStatus
                            // true) it shows a progress bar and a count instead.
                            boolean status = item.getVoteStatus();
                            holder.getView(R.id.cb_vote).setVisibility(status ? View.GONE : View.VISIBLE);
                            holder.getView(R.id.pb_voteProgress).setVisibility(status ? View.VISIBLE : View.GONE);
                            holder.getView(R.id.tv_voteNum).setVisibility(status ? View.VISIBLE : View.GONE);

                            // The total is summed over every option of this post on each bind, so
                            // the percentages always add up from the current counts.
                            int optionNumber = option.getNumber();
                            int totalNumber = 0;
                            for (XKLifeCircleListBean.ListsBean.VoteBean bean : vote) {
                                totalNumber += bean.getNumber();
                            }
                            int percent = 0;
                            // The division runs only when this option has votes, which also means
                            // the total is non-zero. Example: 3 of 8 votes gives 37.5, rounded to
                            // 38.
                            if (optionNumber > 0) {
                                percent = Math.round(optionNumber * 100.0f / totalNumber);
                            }

                            holder.setProgress(R.id.pb_voteProgress, percent);
                            holder.setChecked(R.id.cb_vote, option.isChecked());
                            holder.setOnClickListener(R.id.cb_vote, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Single choice: every option is cleared before the tapped one
                                    // is checked, and a redraw updates all the checkboxes.
                                    for (XKLifeCircleListBean.ListsBean.VoteBean b : vote) {
                                        b.setChecked(false);
                                    }
                                    option.setChecked(true);
                                    notifyDataSetChanged();
                                }
                            });
                            holder.setText(R.id.tv_voteTitle, option.getTitle());
                            holder.setText(R.id.tv_voteNum, option.getNumber() + "人");
                        }
                    };
                    rlVote.setAdapter(voteAdapter);
                    // The button acts only while its label reads "投票", which the bind code below
                    // sets when voteStatus is false. Once the label reads "已投票" taps do nothing.
                    helper.setOnClickListener(R.id.tv_voteBtn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextView tvVoteBtn = helper.getView(R.id.tv_voteBtn);
                            String voteStr = tvVoteBtn.getText().toString();
                            if (voteStr.equals("投票")) {
                                boolean isCheck = false;

                                //对第几项进行投票
                                XKLifeCircleListBean.ListsBean.VoteBean currentVote = new XKLifeCircleListBean.ListsBean.VoteBean();
                                // Adds one to the checked option's local count and keeps that
                                // option as the one to send. The checkbox handler leaves at most
                                // one option checked.
                                for (XKLifeCircleListBean.ListsBean.VoteBean b : vote) {
                                    if (b.isChecked()) {
                                        b.setNumber(b.getNumber() + 1);
                                        currentVote = b;
                                        isCheck = true;
                                    }
                                }
                                // With nothing checked the user is asked to choose an option and
                                // no request is sent.
                                if (!isCheck) {
                                    showToast("请选择要投票的选项");
                                    return;
                                }

                                // Only the chosen option's id is sent. The success callback is
                                // empty, so the screen relies on the local count added above.
                                final String voteId = currentVote.getId() + "";
                                ModelService.getRemoteDataWithLoadView(VitasphereFragment.this, new ModelService.SelectListener<Object>() {
                                    @Override
                                    public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                                        Map<String, String> params = CommonUtil.getMapString();
                                        params.put("id", voteId);
                                        return apiService.addVoteApi(CommonUtil.getLoginToken(), params);
                                    }
                                }, new INetCallback<Object>() {
                                    @Override
                                    public void onSuccess(Object result) {

                                    }
                                });
                                // The post is marked voted right after the request is issued, not
                                // in its callback, and the redraw switches every option to the
                                // progress view.
                                item.setVoteStatus(true);
                                TopicListAdapter.this.notifyDataSetChanged();
                            }
                        }
                    });
                    // The label and colour come from voteStatus. The label is also what the click
                    // handler above tests before voting.
                    boolean status = item.getVoteStatus();
                    TextView tvBtn = helper.getView(R.id.tv_voteBtn);
                    tvBtn.setText(status ? "已投票" : "投票");
                    tvBtn.setBackgroundColor(getResources().getColor(status ? R.color.colorCC : R.color.color_base));
                    break;
            }

            //设置头像
            ImageView ivHead = helper.getView(R.id.iv_head);
            // Loads the author's avatar as a bitmap. An empty string is passed when the post has
            // no account.
            Glide.with(VitasphereFragment.this).asBitmap()
                    .load(item.getAccount() != null ? item.getAccount().getHead_img() : "")
                    .into(ivHead);

            // Anonymous posts (flag 1) show the anonymous label and hide the school name. setGone
            // with false removes the view, and true shows it.
            if (item.getIs_anonymous() == 1) {
                helper.setText(R.id.tv_username, "匿名");
                helper.setGone(R.id.tv_schoolname, false);
            } else {
                // Named posts show the nickname, or the account name when the nickname is empty.
                // This branch reads getAccount without a null check.
                String nickname = item.getAccount().getNickname();
                helper.setText(R.id.tv_username, TextUtils.isEmpty(nickname) ? item.getAccount().getName() : nickname);
                helper.setGone(R.id.tv_schoolname, true);
                if (item.getSchools() != null) {
                    helper.setText(R.id.tv_schoolname, item.getSchools().getName());
                } else {
                    helper.setText(R.id.tv_schoolname, "学校：无字段");
                }
            }
            //是否显示热帖
            helper.getView(R.id.iv_hot).setVisibility(item.getIs_hot() > 0 ? View.VISIBLE : View.GONE);
            //设置时间
            helper.setText(R.id.tv_publishTime, item.getCreate_time());
            // Title and body go through the emoji helper before being set, so emoji codes in the
            // text are shown by that helper.
            helper.setText(R.id.tv_topicinfo_title, CoreCommonUtil.getTextWithEmoj(getActivity(), item.getTitle()));
            helper.setText(R.id.tv_topicinfo_info, CoreCommonUtil.getTextWithEmoj(getActivity(), item.getContent()));
            // Posts without a category are labelled with the same "all" text as the head entry of
            // the category grid.
            if (item.getCategory() != null) {
                helper.setText(R.id.tv_label, item.getCategory().getName());
            } else {
                helper.setText(R.id.tv_label, "全部");
            }
            helper.setText(R.id.tv_review, item.getReply_num() + "");
            helper.setText(R.id.tv_collect, item.getFav_num() + "");
            Drawable collectDrawable;
            if (item.isFav()) {
                collectDrawable = getResources().getDrawable(R.drawable.core_collected);
            } else {
                collectDrawable = getResources().getDrawable(R.drawable.ic_vitasphere_collect);
            }
            // setCompoundDrawables draws with the drawable's own bounds, so they are set from its
            // minimum size first.
            collectDrawable.setBounds(0, 0, collectDrawable.getMinimumWidth(), collectDrawable.getMinimumHeight());
            ((TextView) helper.getView(R.id.tv_collect)).setCompoundDrawables(collectDrawable, null, null, null);
            // Toggles the collect state on the server. The request type is chosen from the post's
            // current isFav when the request is built.
            helper.setOnClickListener(R.id.tv_collect, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModelService.getRemoteDataWithLoadView(VitasphereFragment.this, new ModelService.SelectListener<Object>() {
                        @Override
                        public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                            // Not collected yet calls the add API and already collected calls the
                            // remove API. Both send the post id as collect_id with type "3".
                            boolean isCollect = item.isFav();
                            Map<String, String> params = CommonUtil.getMapString();
                            params.put("collect_id", String.valueOf(item.getId()));
                            params.put("type", "3");
                            if (!isCollect) {
                                return apiService.addCollectApi(CommonUtil.getLoginToken(), params);
                            } else {
                                return apiService.removeCollectApi(CommonUtil.getLoginToken(), params);
                            }
                        }
                    }, new INetCallback<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            // The toast is chosen from the state before the flip. The count then
                            // moves with the new state, for example 5 and not collected becomes 6
                            // and collected.
                            showToast(item.isFav() ? "取消收藏" : "收藏成功");
                            item.setFav(!item.isFav());
                            item.setFav_num(item.isFav() ? (item.getFav_num() + 1) : (item.getFav_num() - 1));
                            helper.setText(R.id.tv_collect, String.valueOf(item.getFav_num()));
                            Drawable collectDrawable;
                            if (item.isFav()) {
                                collectDrawable = getResources().getDrawable(R.drawable.core_collected);
                            } else {
                                collectDrawable = getResources().getDrawable(R.drawable.ic_vitasphere_collect);
                            }
                            collectDrawable.setBounds(0, 0, collectDrawable.getMinimumWidth(), collectDrawable.getMinimumHeight());
                            ((TextView) helper.getView(R.id.tv_collect)).setCompoundDrawables(collectDrawable, null, null, null);
                            // Besides updating this row's views directly, the whole list is
                            // redrawn so every row reflects the changed bean.
                            notifyDataSetChanged();
                        }
                    });
                }
            });
        }
    }
    @OnClick({R2.id.iv_back, R2.id.tv_right_title})
    public void onViewClicked(View view) {
        final int viewId = view.getId();
        // The publish icon in the title bar toggles the publish popup. initPop rebuilds its content
        // each time it is shown.
        if (viewId == R.id.iv_back) {
            if (!mPopupWindow.isShowing()) {
                initPop();
            } else {
                mPopupWindow.dismiss();
            }

        } else if (viewId == R.id.tv_right_title) {

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops and releases any player started from a video row once the fragment is no longer
        // visible.
        JCVideoPlayerStandard.releaseAllVideos();

    }

    /**
     * Shows the publish menu under the title bar and wires its three entries. The content is
     * inflated anew on each show, so the handlers below attach to the views that are actually
     * displayed.
     */
    private void initPop() {
        mPopupWindow.setContentView(LayoutInflater.from(getActivity()).inflate(R.layout.vitasphere_pop_add, null));
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background is set along with focusable and outside-touchable, so a tap
        // outside closes the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Anchored below the title bar and shifted 20 pixels to the right.
        mPopupWindow.showAsDropDown(rlTitleBar, 20, 0);
        // The three entries are looked up in the content just inflated, after the popup is shown.
        LinearLayout llSendPicture = mPopupWindow.getContentView().findViewById(R.id.ll_send_picture);
        LinearLayout llSendVideo = mPopupWindow.getContentView().findViewById(R.id.ll_send_video);
        LinearLayout llSendVote = mPopupWindow.getContentView().findViewById(R.id.ll_send_vote);

        // Each entry opens its publish screen and then closes the popup.
        llSendPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SendPictureActivity.class);
                getActivity().startActivity(intent);
                mPopupWindow.dismiss();

            }
        });
        llSendVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SendVideoActivity.class);
                getActivity().startActivity(intent);
                mPopupWindow.dismiss();
            }
        });

        llSendVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SendVoteActivity.class);
                getActivity().startActivity(intent);
                mPopupWindow.dismiss();
            }
        });
    }
    @Override
    public void onStart() {
        super.onStart();
        // When the stored publish flag is set, the first page of the selected category is
        // reloaded. The flag is then cleared so this happens only once. Before the categories
        // have loaded there is nothing to reload: their arrival loads the first page anyway.
        boolean publish_lifecircle = (boolean) SPUtil.get(getActivity(), Constant.PUBLISH_LIFECIRCLE, false);
        if (publish_lifecircle) {
            if (!cateAdapter.getData().isEmpty()) {
                needToTop = true;
                pageNo = 1;
                XKLifeCircleCateBean cate = cateAdapter.getData().get(selectCatePosition);
                requestListApi(true, String.valueOf(cate.getId()));
            }
            SPUtil.put(getActivity(), Constant.PUBLISH_LIFECIRCLE, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the stored refresh flag is set, autoRefresh triggers onRefresh, which reloads page
        // 1. The flag is then cleared afterwards. As in onStart, before the categories have loaded
        // there is nothing to refresh.
        boolean refresh_lifecircle = (boolean) SPUtil.get(getActivity(), XKConstants.REFRESH_LIFECIRCLE, false);
        if (refresh_lifecircle) {
            if (!cateAdapter.getData().isEmpty()) {
                smartRefresh.autoRefresh();
            }
            SPUtil.put(getActivity(), XKConstants.REFRESH_LIFECIRCLE, false);
        }
    }
}
