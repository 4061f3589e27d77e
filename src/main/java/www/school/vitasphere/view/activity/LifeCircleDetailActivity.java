/*
 * Shows one life-circle post, fetched by the id passed in the "COMMON_KEY" intent extra, together
 * with a paged list of its comments. initView reads the id and calls requestData. On success the
 * post is kept in mDetailBean, and setDetailData fills the header, builds the image grid, video
 * frame or vote list from the post's type id, and requests the first page of comments. Comment
 * pages follow the inherited mPageNo counter and the bHot tab flag. Switching tab or sending a
 * comment resets the counter to 1. Collect, vote, comment and report actions call the server, and
 * on success they change the local beans, redraw the affected views and store true under
 * REFRESH_LIFECIRCLE with SPUtil.
 */
package www.school.vitasphere.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.core.util.SPUtil;
import com.fenvero.yunmall.core.util.XKConstants;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKCommentBean;
import com.fenvero.yunmall.projectcore.base.bean.XKLifeCircleListBean;
import com.fenvero.yunmall.projectcore.base.bean.XkCommentResponseBean;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.helper.CoreCommonUtil;
import com.fenvero.yunmall.projectcore.helper.ImageLoaderHelper;
import com.fenvero.yunmall.projectcore.interf.OnShareResultCallback;
import com.fenvero.yunmall.projectcore.widget.CircularImageView;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import www.school.vitasphere.R;
import www.school.vitasphere.R2;

/**
 * 生活圈详情页面
 */
@Route(path = "/lifecircledetail/vitasphere")
public class LifeCircleDetailActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null before that call; the
     * annotations use R2 ids because annotation values must be compile-time constants.
     */
    @BindView(R2.id.appbar)
    AppBarLayout appbar;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.iv_rightImg)
    ImageView ivRightImg;
    @BindView(R2.id.tv_tabAll)
    TextView tvTabAll;
    @BindView(R2.id.iv_tabAll)
    ImageView ivTabAll;
    @BindView(R2.id.iv_tabHot)
    ImageView ivTabHot;
    @BindView(R2.id.tv_tabHot)
    TextView tvTabHot;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.iv_head)
    CircularImageView ivHead;
    @BindView(R2.id.tv_userName)
    TextView tvUserName;
    @BindView(R2.id.tv_schoolName)
    TextView tvSchoolName;
    @BindView(R2.id.tv_articleDate)
    TextView tvArticleDate;
    @BindView(R2.id.tv_articleContent)
    TextView tvArticleContent;
    @BindView(R2.id.rv_article_pic)
    RecyclerView rvArticlepic;
    @BindView(R2.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R2.id.tv_comment)
    TextView tvComment;
    @BindView(R2.id.tv_collect)
    TextView tvCollect;
    @BindView(R2.id.tv_report)
    TextView tvReport;
    @BindView(R2.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R2.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R2.id.ll_headInfo)
    ConstraintLayout llHeadInfo;
    @BindView(R2.id.ll_vote)
    LinearLayout llVote;
    @BindView(R2.id.iv_video_layout)
    FrameLayout ivVideoLayout;
    /**
     * One adapter instance serves every page and both tabs: setCommentData replaces its data for
     * page 1 and appends to it for later pages.
     */
    private CommentAdapter commentAdapter = new CommentAdapter();
    /**
     * Tells which comment tab is active: true sorts by "hot". It is read when a page is requested,
     * by CommentAdapter to show the hot icon on every row, and it is passed on to
     * CommentDetailActivity.
     */
    private boolean bHot = false;//是否为热门
    private String mBbsId;
    /**
     * Holds the most recently opened comment dialog, so that requestSendCommentApi can dismiss it
     * after a send succeeds; each showCommentDialog call replaces it.
     */
    Dialog alertDialog;
    /**
     * Stays null until the detail request succeeds, so click handlers that need the post return
     * early when it is null; comment, collect, share and report requests all read its id.
     */
    private XKLifeCircleListBean.ListsBean mDetailBean;

    @Override
    protected int getLayoutId() {
        return R.layout.vitasphere_activity_life_circle_detail;
    }

    @Override
    protected void initView() {
        mBbsId = getIntent().getStringExtra("COMMON_KEY");
        ivBack.setVisibility(View.VISIBLE);
        ivRightImg.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("文章详情");

        ivRightImg.setImageResource(R.drawable.core_share);

        // Starts the load chain: requestData fetches the post, and only its success leads on to
        // setDetailData and the first comment page.
        requestData();
    }

    /**
     * The post is stored in mDetailBean before setDetailData runs, because setDetailData and
     * requestCommentData read the field rather than the passed bean.
     */
    private void requestData() {
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<XKLifeCircleListBean.ListsBean>() {
            @Override
            public Observable<BaseObj<XKLifeCircleListBean.ListsBean>> selectApi(ApiService apiService) {
                return apiService.getLifeCircleDetailApi(CommonUtil.getLoginToken(), mBbsId);
            }
        }, new INetCallback<XKLifeCircleListBean.ListsBean>() {
            @Override
            public void onSuccess(XKLifeCircleListBean.ListsBean response) {
                mDetailBean = response;
                setDetailData(response);
            }
        });

    }

    private void setDetailData(XKLifeCircleListBean.ListsBean detailBean) {

        // The load-more listener is set only after the post has loaded, because requestCommentData
        // reads mDetailBean's id. The listener reads the bHot field when it fires, so it always
        // pages the tab that is currently selected.
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestCommentData(bHot);
            }
        });
        // Loads the comment page at the current mPageNo for the current tab; setCommentData
        // decides whether the result replaces the list or is appended to it.
        requestCommentData(bHot);

        //设置是否收藏
        tvCollect.setText(mDetailBean.isFav() ? "已收藏" : "收藏");
        // The collected or uncollected icon is picked from isFav. A drawable taken this way has no
        // bounds, so setCompoundDrawables would draw nothing until setBounds gives it its own
        // size.
        Drawable collect = getResources().getDrawable(mDetailBean.isFav() ? R.drawable.core_collected : R.drawable.ic_vitasphere_collect);
        collect.setBounds(0, 0, collect.getMinimumWidth(), collect.getMinimumHeight());//必须设置图片大小，否则不显示
        tvCollect.setCompoundDrawables(collect, null, null, null);

        tvTitle.setText(CoreCommonUtil.getTextWithEmoj(getContext(), detailBean.getTitle()));

        XKLifeCircleListBean.ListsBean.AccountBean account = detailBean.getAccount();
        if (account != null) {
            ImageLoaderHelper.getInstance().load(getContext(), account.getHead_img(), ivHead);
        }

        // An anonymous post (is_anonymous 1) shows a fixed label and hides the school line;
        // otherwise the nickname is shown, or the account name when the nickname is null or empty.
        if (detailBean.getIs_anonymous() == 1) {//匿名
            tvUserName.setText("匿名");
            tvSchoolName.setVisibility(View.GONE);
        } else {
            String nickname = account.getNickname();
            tvUserName.setText(TextUtils.isEmpty(nickname) ? account.getName() : nickname);
            tvSchoolName.setVisibility(View.VISIBLE);
            XKLifeCircleListBean.ListsBean.SchoolsBean schools = detailBean.getSchools();
            if (schools != null) {
                tvSchoolName.setText(schools.getName());
            }
        }
        String create_time = detailBean.getCreate_time();
        // Keeps only the first 10 characters of create_time: a 19-character value becomes its
        // first 10, and a value of 10 or fewer characters is shown as it is.
        String date = create_time.length() > 10 ? create_time.substring(0, 10) : create_time;
        tvArticleDate.setText(date);
        tvArticleContent.setText(CoreCommonUtil.getTextWithEmoj(getContext(), detailBean.getContent()));

        // The adapter shows this empty view whenever it holds no comments, for example when the
        // first page comes back empty.
        commentAdapter.setEmptyView(CoreCommonUtil.getEmptyView(getContext()));
        rvComment.setAdapter(commentAdapter);
        // A three-column grid with vertical scrolling turned off, so the picture list lays out all
        // its rows instead of scrolling inside the page.
        rvArticlepic.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The 3 matches the grid's span count, and the 10 dp gap is converted to pixels for the
        // current screen density.
        rvArticlepic.addItemDecoration(new GridSpacingItemDecoration(3, CommonUtil.dpToPixel(10f, getContext()), false));

        /*类型(1：图文，2：小视频，3：投票)*/
        int typeId = detailBean.getType().getId();
        if (typeId == 1) {
            // Type 1 binds the post's images into the grid; each cell loads its URL and opens the
            // full-screen pager when tapped.
            rvArticlepic.setAdapter(new BaseQuickAdapter<XKLifeCircleListBean.ListsBean.ImagesBean, BaseViewHolder>(R.layout.vitasphere_item_picture, detailBean.getImages()) {
                @Override
                protected void convert(BaseViewHolder helper, XKLifeCircleListBean.ListsBean.ImagesBean item) {
                    ImageLoaderHelper.getInstance().load(LifeCircleDetailActivity.this, item.getUrl(), helper.getView(R.id.iv_item_picture));
                    helper.setOnClickListener(R.id.iv_item_picture, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // On each tap, builds the URL list from the adapter's whole data and
                            // opens the pager at the tapped cell's adapter position. For example,
                            // tapping the second of three images opens at index 1 with the number
                            // indicator shown.
                            List<XKLifeCircleListBean.ListsBean.ImagesBean> data = getData();
                            ArrayList<String> imgUrls = new ArrayList<>();
                            for (XKLifeCircleListBean.ListsBean.ImagesBean image :
                                    data) {
                                imgUrls.add(image.getUrl());
                            }
                            PictureConfig config = new PictureConfig.Builder()
                                    .setListData(imgUrls)
                                    .setPosition(helper.getAdapterPosition())
                                    .setIsShowNumber(true)
                                    .build();
                            ImagePagerActivity.startActivity(LifeCircleDetailActivity.this, config);
                        }
                    });
                }
            });
        } else if (typeId == 2) {
            // Type 2 shows only a frame taken from the video URL; playback starts in
            // onIvVideoLayoutClicked when the frame area is tapped.
            ivVideoLayout.setVisibility(View.VISIBLE);
            ImageLoaderHelper.getInstance().loadVideoFrame(getContext(), detailBean.getVideo().getUrl(),
                    findViewById(R.id.iv_video));
        } else if (typeId == 3) {
            llVote.setVisibility(View.VISIBLE);
            RecyclerView rvVote = findViewById(R.id.rv_vote);
            rvVote.setLayoutManager(new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });

            // This one list is shared by the adapter, the checkbox handlers, the totals and the
            // vote button, so the checked flags and counts kept on these beans are the only
            // selection state.
            List<XKLifeCircleListBean.ListsBean.VoteBean> vote = detailBean.getVote();
            BaseQuickAdapter<XKLifeCircleListBean.ListsBean.VoteBean, BaseViewHolder> adapter = new BaseQuickAdapter<XKLifeCircleListBean.ListsBean.VoteBean, BaseViewHolder>(R.layout.vitasphere_item_vote_layout, vote) {
                @Override
                protected void convert(BaseViewHolder helper, XKLifeCircleListBean.ListsBean.VoteBean item) {
                    // voteStatus is read again on every bind, so once a vote succeeds and the
                    // adapter is refreshed, each row switches from its checkbox to the progress
                    // bar and count.
                    boolean voteStatus = detailBean.getVoteStatus();

                    helper.getView(R.id.cb_vote).setVisibility(voteStatus ? View.GONE : View.VISIBLE);
                    helper.getView(R.id.pb_voteProgress).setVisibility(voteStatus ? View.VISIBLE : View.GONE);
                    helper.getView(R.id.tv_voteNum).setVisibility(voteStatus ? View.VISIBLE : View.GONE);
                    int itemNum = item.getNumber();
                    int totalNum = 0;
                    for (XKLifeCircleListBean.ListsBean.VoteBean voteBean :
                            vote) {
                        // The total is summed again for each row on each bind, so the rates always
                        // match the current counts, including the count raised after a vote.
                        totalNum += voteBean.getNumber();
                    }
                    //计算比例
                    int rate = itemNum > 0 ? Math.round(100.0f * itemNum / totalNum) : 0;
                    helper.setProgress(R.id.pb_voteProgress, rate);
                    // The checkbox state is set from the bean on every bind, so a recycled row
                    // never keeps the previous option's tick.
                    helper.setChecked(R.id.cb_vote, item.isChecked());
                    helper.setOnClickListener(R.id.cb_vote, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Single choice: every option is cleared before the tapped one is
                            // checked, and a full refresh redraws all rows with the new ticks.
                            for (XKLifeCircleListBean.ListsBean.VoteBean voteBean :
                                    vote) {
                                voteBean.setChecked(false);
                            }
                            item.setChecked(true);
                            notifyDataSetChanged();
                        }
                    });
                    helper.setText(R.id.tv_voteTitle, item.getTitle());
                    helper.setText(R.id.tv_voteNum, item.getNumber() + "人");

                }
            };
            rvVote.setAdapter(adapter);
            findViewById(R.id.tv_voteBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button's current label decides what happens: only the label shown when
                    // voteStatus is false sends a vote. After a successful vote the label changes,
                    // so later taps do nothing.
                    String voteBtnText = ((TextView) findViewById(R.id.tv_voteBtn)).getText().toString();
                    if (voteBtnText.equals("投票")) {

                        boolean bChecked = false;
                        XKLifeCircleListBean.ListsBean.VoteBean checkedVote = new XKLifeCircleListBean.ListsBean.VoteBean();
                        for (XKLifeCircleListBean.ListsBean.VoteBean voteBean :
                                vote) {
                            // The loop keeps the last checked option, and the checkbox handler
                            // allows at most one to be checked.
                            if (voteBean.isChecked()) {
                                bChecked = true;
                                checkedVote = voteBean;
                            }
                        }

                        if (!bChecked) {
                            showToast("请选择要投票的选项");
                            return;
                        }

                        // Only one option can be checked, so this is that option's id. checkedVote
                        // is always replaced here, because the method returned above when nothing
                        // was checked.
                        String voteId = checkedVote.getId() + "";
                        // A second variable is needed because checkedVote is reassigned above and
                        // so cannot be captured by the callback below; votedBean is assigned once.
                        XKLifeCircleListBean.ListsBean.VoteBean votedBean = checkedVote;

                        ModelService.getRemoteDataWithLoadView(LifeCircleDetailActivity.this, new ModelService.SelectListener<Object>() {
                            @Override
                            public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                                Map<String, String> param = CommonUtil.getMapString();
                                param.put("id", voteId);
                                return apiService.addVoteApi(CommonUtil.getLoginToken(), param);
                            }
                        }, new INetCallback<Object>() {
                            @Override
                            public void onSuccess(Object response) {
                                // Stores true under REFRESH_LIFECIRCLE through SPUtil after a
                                // successful vote, the same as after commenting and collecting.
                                SPUtil.put(LifeCircleDetailActivity.this, XKConstants.REFRESH_LIFECIRCLE, true);
                                // The chosen option's count is raised only once the vote is
                                // taken, so a failed vote tapped again does not count twice.
                                votedBean.setNumber(votedBean.getNumber() + 1);
                                // The status is set on the shared detailBean before it is read
                                // back, so the button label and colour and every row's next bind
                                // all see the voted state.
                                detailBean.setVoteStatus(true);
                                TextView tv_voteBtn = findViewById(R.id.tv_voteBtn);
                                boolean bVote = detailBean.getVoteStatus();
                                tv_voteBtn.setText(bVote ? "已投票" : "投票");
                                tv_voteBtn.setBackgroundColor(getResources().getColor(bVote ? R.color.colorCC : R.color.color_base));

                                rvVote.getAdapter().notifyDataSetChanged();
                            }
                        });

                    }
                }
            });

            // The button's first label and colour come from the status the server returned, so a
            // post that is already voted shows the voted label and the handler above ignores taps.
            boolean bVote = detailBean.getVoteStatus();
            TextView tv_voteBtn = findViewById(R.id.tv_voteBtn);
            tv_voteBtn.setText(bVote ? "已投票" : "投票");
            tv_voteBtn.setBackgroundColor(getResources().getColor(bVote ? R.color.colorCC : R.color.color_base));

        }
    }

    @OnClick(R2.id.iv_video_layout)
    public void onIvVideoLayoutClicked() {
        // Only a type 2 post has a video, so both the post and its video are checked before
        // full-screen playback starts with the post title.
        if (mDetailBean != null && mDetailBean.getVideo() != null) {
            JCVideoPlayerStandard.startFullscreen(LifeCircleDetailActivity.this, JCVideoPlayerStandard.class,
                    mDetailBean.getVideo().getUrl(), mDetailBean.getTitle());
        }
    }

    @Override
    protected void initListenerAddData() {
        // The back arrow behaves like the system back key.
        ivBack.setOnClickListener(view -> {
            onBackPressed();
        });

        ivRightImg.setOnClickListener(view -> {//分享，暂无操作
        });
    }

    /**
     * The parameter has the same name as the bHot field and takes its place here. The tab
     * underline icons are switched before the request is sent, and "sort" is added only for the
     * hot tab.
     */
    private void requestCommentData(boolean bHot) {
        ivTabAll.setVisibility(bHot ? View.GONE : View.VISIBLE);
        ivTabHot.setVisibility(bHot ? View.VISIBLE : View.GONE);

        // The first argument tells ModelService whether this is the first page (mPageNo == 1).
        ModelService.getRemoteData(mPageNo == 1, this, new ModelService.SelectListener<XkCommentResponseBean>() {
            @Override
            public Observable<BaseObj<XkCommentResponseBean>> selectApi(ApiService apiService) {
                Map<String, String> param = CommonUtil.getMapString();
                param.put("page", String.valueOf(mPageNo));
                // Reads the post id from mDetailBean, so this request must not be made before
                // requestData has succeeded.
                param.put("id", String.valueOf(mDetailBean.getId()));//生活圈 ID

                if (bHot) {
                    param.put("sort", "hot");
                }

                return apiService.getCommentListApi(CommonUtil.getLoginToken(), param);
            }
        }, new INetCallback<XkCommentResponseBean>() {
            @Override
            public void onSuccess(XkCommentResponseBean response) {
                setCommentData(response.getLists());
            }
        });

    }

    private void setCommentData(List<XKCommentBean> lists) {
        // Ends the load-more after a 1000 ms delay, marked as successful, and flags that there is
        // no more data when the page is null or empty, so the footer stops asking for more.
        smartRefresh.finishLoadMore(1000, true, lists == null || lists.isEmpty());
        // Page 1 replaces the list, which covers a tab switch or a fresh reload after sending; any
        // later page is appended to what is already shown.
        if (mPageNo == 1) {
            commentAdapter.setNewData(lists);
        } else {
            commentAdapter.addData(lists);
        }
        // The counter moves on only after a non-empty page. For example, page 1 with 10 comments
        // sets mPageNo to 2; an empty page 2 leaves it at 2 and only marks the end of the data.
        if (lists != null && !lists.isEmpty()) {
            mPageNo++;
        }
    }

    /**
     * No presenter is used; every request goes directly through ModelService.
     */
    @Override
    protected IPresenter getPresenter() {
        return null;
    }

    @Override
    public void showRequestError(String errorCode, String msg) {
        super.showRequestError(errorCode, msg);
        // A failed request also ends the load-more, so it can be retried.
        smartRefresh.finishLoadMore(0, false, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and connects the @OnClick methods below to their views.
        ButterKnife.bind(this);
    }


    @OnClick(R2.id.tv_tabAll)
    public void onTvTabAllClicked() {
        // Resetting to page 1 makes the next result replace the list rather than add to it; the
        // app bar then collapses with animation so the comment list comes into view.
        bHot = false;
        mPageNo = 1;
        requestCommentData(bHot);
        appbar.setExpanded(false, true);
    }

    @OnClick(R2.id.tv_tabHot)
    public void onTvTabHotClicked() {
        bHot = true;
        // Same as the other tab, but with bHot set to true so pages are requested with sort "hot".
        mPageNo = 1;
        requestCommentData(bHot);
        appbar.setExpanded(false, true);

    }

    @OnClick(R2.id.tv_comment)
    public void onTvCommentClicked() {
        // A new top-level comment: it is not a reply, so no parent id or receiver is passed.
        showCommentDialog(false, false, null, null, null);
    }

    /**
     * bReply adds the parent comment id to the request, and replyToOther also names the account
     * being replied to. The reply hint is shown only when both are true.
     */
    private void showCommentDialog(boolean bReply, boolean replyToOther, String commentId, String replyReceiver, String replyAccountType) {
        alertDialog = new Dialog(this, R.style.dialogStyle);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // An empty BitmapDrawable takes the place of the dialog window's default background.
        window.setBackgroundDrawable(new BitmapDrawable());
        //加载自定义的布局文件
        window.setContentView(R.layout.core_comment_layout);
        window.setWindowAnimations(R.style.dialog_slide_anim);  //添加动画
        window.setGravity(Gravity.CENTER);//可设置dialog的位置
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参值
        // The window is made as wide as the screen, and it stays centred by the gravity set above.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        EditText etInputCommentContent = alertDialog.findViewById(R.id.et_inputCommentContent);
        etInputCommentContent.setHint(replyToOther && bReply ? "请输入回复内容..." : "请输入评论内容...");
        View tvSendComment = alertDialog.findViewById(R.id.tv_sendComment);

        tvSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String commentContent = etInputCommentContent.getText().toString();
                // Input that is empty or only whitespace is refused with a toast, and the dialog
                // stays open.
                if (commentContent.trim().isEmpty()) {
                    showToast("请输入评论内容");
                    return;
                }
                requestSendCommentApi(commentContent, bReply, replyToOther, commentId, replyReceiver, replyAccountType);

            }
        });
    }

    /**
     * Builds the request from the flags. For example, isReply true with replyToOther false sends
     * pid, content and id; with replyToOther true it also sends reply_account_id and
     * reply_account_type.
     */
    private void requestSendCommentApi(String commentContent, boolean isReply, boolean replyToOther, String commentId, String replyReceiver, String replyAccountType) {
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                Map<String, String> param = CommonUtil.getMapString();
                if (isReply) {
                    param.put("pid", commentId);
                    if (replyToOther) {
                        param.put("reply_account_id", replyReceiver);
                        param.put("reply_account_type", replyAccountType);
                    }
                }
                param.put("content", commentContent);
                // The post id is sent with every comment and reply, whatever the flags.
                param.put("id", mDetailBean.getId() + "");
                return apiService.sendCommentApi(CommonUtil.getLoginToken(), param);
            }
        }, new INetCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                SPUtil.put(LifeCircleDetailActivity.this, XKConstants.REFRESH_LIFECIRCLE, true);
                alertDialog.dismiss();
                showToast("发送成功");
                // After a successful send the dialog closes and page 1 of the current tab is
                // loaded again, so the new comment appears in the refreshed list.
                mPageNo = 1;
                requestCommentData(bHot);
            }
        });
    }


    @OnClick(R2.id.tv_collect)
    public void onTvCollectClicked() {//收藏
        if (mDetailBean == null) {
            return;
        }

        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                // isFav is read when the request is built: an uncollected post calls the add API
                // and a collected one calls the remove API, with the same parameters.
                boolean bFav = mDetailBean.isFav();
                Map<String, String> param = CommonUtil.getMapString();
                param.put("collect_id", String.valueOf(mDetailBean.getId()));//文章ID
                // Type code sent with the post's collect_id; collecting a comment in
                // CommentAdapter sends "6" instead.
                param.put("type", "3");

                if (!bFav) {//收藏/取消收藏接口不同
                    return apiService.addCollectApi(CommonUtil.getLoginToken(), param);
                } else {
                    return apiService.removeCollectApi(CommonUtil.getLoginToken(), param);
                }

            }
        }, new INetCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                // The toast is chosen before the flag is flipped, so it describes the action that
                // just succeeded; the label and icon are then redrawn from the new flag.
                showToast(mDetailBean.isFav() ? "取消收藏" : "收藏成功");

                //设置是否收藏
                mDetailBean.setFav(!mDetailBean.isFav());//切换收藏状态

                tvCollect.setText(mDetailBean.isFav() ? "已收藏" : "收藏");
                Drawable collect = getResources().getDrawable(mDetailBean.isFav() ? R.drawable.core_collected : R.drawable.ic_vitasphere_collect);
                collect.setBounds(0, 0, collect.getMinimumWidth(), collect.getMinimumHeight());//必须设置图片大小，否则不显示
                tvCollect.setCompoundDrawables(collect, null, null, null);

                SPUtil.put(getContext(), XKConstants.REFRESH_LIFECIRCLE, true);
            }
        });
    }

    /**
     * Bound both to the transmit view and to the share icon in the title bar; it does nothing
     * until the post has loaded.
     */
    @OnClick({R2.id.tv_transmit, R2.id.iv_rightImg})
    public void onTvTransmitClicked() {

        if (mDetailBean == null) return;

        // The first image's URL becomes the share picture, and an empty string is used when the
        // post has no images.
        String shareImage = mDetailBean.getImages() == null || mDetailBean.getImages().isEmpty() ? "" :
                mDetailBean.getImages().get(0).getUrl();
        // The share link is built from the post id.
        String shareUrl = "http://share.example/share/bbs.html?id=" + mDetailBean.getId();
        // Each share target sends the same title, image, content and link, and only the
        // SHARE_MEDIA constant differs.
        showShareDialog(new OnShareResultCallback() {
            @Override
            public void shareWx() {
                share(SHARE_MEDIA.WEIXIN, mDetailBean.getTitle(), shareImage, mDetailBean.getContent(), shareUrl);
            }

            @Override
            public void shareWxFrd() {
                share(SHARE_MEDIA.WEIXIN_CIRCLE, mDetailBean.getTitle(), shareImage, mDetailBean.getContent(), shareUrl);
            }

            @Override
            public void shareQQ() {
                share(SHARE_MEDIA.QQ, mDetailBean.getTitle(), shareImage, mDetailBean.getContent(), shareUrl);
            }

            @Override
            public void shareQQZone() {
                share(SHARE_MEDIA.QZONE, mDetailBean.getTitle(), shareImage, mDetailBean.getContent(), shareUrl);
            }

            @Override
            public void shareWeibo() {
                share(SHARE_MEDIA.SINA, mDetailBean.getTitle(), shareImage, mDetailBean.getContent(), shareUrl);
            }
        });
    }

    @OnClick(R2.id.tv_report)
    public void onTvReportClicked() {//举报
        if (mDetailBean == null) {
            return;
        }
        // Reports the post with type "1"; a comment row reports with type "2" through the same
        // requestReport.
        requestReport(mDetailBean.getId() + "", "1");
    }

    /**
     * Used for both posts and comments; the caller passes the id and the type code, and a success
     * shows only a toast.
     */
    private void requestReport(String id, String type) {
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                Map<String, String> param = CommonUtil.getMapString();
                param.put("id", id);
                param.put("type", type);

                return apiService.reportApi(CommonUtil.getLoginToken(), param);
            }
        }, new INetCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                showToast("举报成功");
            }
        });

    }

    /**
     * A non-static inner class, so its rows can read bHot and call the activity's dialog, report
     * and request helpers.
     */
    class CommentAdapter extends BaseQuickAdapter<XKCommentBean, BaseViewHolder> {

        public CommentAdapter() {
            super(R.layout.vitasphere_item_life_circle_detail_comment);
        }

        @Override
        protected void convert(BaseViewHolder helper, XKCommentBean item) {

            XKCommentBean.AccountBean account = item.getAccount();
            if (account != null) {
                ImageLoaderHelper.getInstance().load(LifeCircleDetailActivity.this.getContext(), account.getHead_img(), helper.getView(R.id.iv_commentHead));
                helper.setText(R.id.tv_commentUserName, TextUtils.isEmpty(account.getNickname()) ? account.getName() : account.getNickname());
                helper.setText(R.id.tv_commentSchoolName, account.getSchool_info() != null ? account.getSchool_info().getName() : "");

            }
            helper.setText(R.id.tv_date, item.getCreate_time());

            // The hot icon follows the selected tab rather than any field of the comment, so every
            // row shows it on the hot tab.
            helper.setVisible(R.id.iv_hot, bHot);//是否为热点评论

            helper.setText(R.id.tv_commentContent, item.getContent());

            helper.setText(R.id.tv_commentNum, CommonUtil.formatNum(String.valueOf(item.getReply_num())));
            helper.setText(R.id.tv_collectNum, CommonUtil.formatNum(String.valueOf(item.getFav_num())));

            // The comment's collect icon is placed on its count label and given bounds, for the
            // same reason as the post's icon.
            Drawable collect = getResources().getDrawable(item.isFav() ? R.drawable.core_collected : R.drawable.ic_vitasphere_collect);
            collect.setBounds(0, 0, collect.getMinimumWidth(), collect.getMinimumHeight());//必须设置图片大小，否则不显示
            ((TextView) helper.getView(R.id.tv_collectNum)).setCompoundDrawables(collect, null, null, null);
            helper.setOnClickListener(R.id.tv_collectNum, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ModelService.getRemoteDataWithLoadView(LifeCircleDetailActivity.this, new ModelService.SelectListener<Object>() {
                        @Override
                        public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                            // As with the post, the add or remove API is chosen from the comment's
                            // isFav at the moment the request is built.
                            boolean bFav = item.isFav();
                            Map<String, String> param = CommonUtil.getMapString();
                            param.put("collect_id", String.valueOf(item.getId()));//评论ID
                            param.put("type", "6");

                            if (!bFav) {//收藏/取消收藏接口不同
                                return apiService.addCollectApi(CommonUtil.getLoginToken(), param);
                            } else {
                                return apiService.removeCollectApi(CommonUtil.getLoginToken(), param);
                            }

                        }
                    }, new INetCallback<Object>() {
                        @Override
                        public void onSuccess(Object response) {
                            showToast(item.isFav() ? "取消收藏" : "收藏成功");

                            //设置是否收藏
                            item.setFav(!item.isFav());//切换收藏状态
                            // The count follows the new state: a comment with 4 collects becomes 5
                            // when collected, and 5 goes back to 4 when uncollected.
                            item.setFav_num(item.isFav() ? item.getFav_num() + 1 : item.getFav_num() - 1);

                            Drawable collect = getResources().getDrawable(item.isFav() ? R.drawable.core_collected : R.drawable.ic_vitasphere_collect);
                            collect.setBounds(0, 0, collect.getMinimumWidth(), collect.getMinimumHeight());//必须设置图片大小，否则不显示
                            ((TextView) helper.getView(R.id.tv_collectNum)).setCompoundDrawables(collect, null, null, null);

                            // A full refresh rebinds the rows, so the count label shows the new
                            // number as well as the new icon.
                            notifyDataSetChanged();
                            SPUtil.put(LifeCircleDetailActivity.this.getContext(), XKConstants.REFRESH_LIFECIRCLE, true);
                        }
                    });


                }
            });
            helper.setOnClickListener(R.id.iv_report, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestReport(item.getId() + "", "2");
                }
            });

            // Tapping the comment body opens a reply to that comment. replyToOther is false, so
            // only pid is sent, and the account id and type passed here are not put in the
            // request.
            helper.setOnClickListener(R.id.ll_content, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCommentDialog(true, false, item.getId() + "", item.getAccount().getId() + "",
                            item.getAccount().getType() + "");
                }
            });

            // Reply block: a total of 0 or less hides it and the "see all" link. A total of 1 or 2
            // shows only the block, and a total above 2 also shows the link with the number, for
            // example 5.
            if (item.getChildrenTotal() <= 0) {
                helper.getView(R.id.ll_reply).setVisibility(View.GONE);
                helper.getView(R.id.tv_seeAllReply).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.ll_reply).setVisibility(View.VISIBLE);
                if (item.getChildrenTotal() > 2) {
                    helper.getView(R.id.tv_seeAllReply).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_seeAllReply, String.format("查看全部%d条回复>", item.getChildrenTotal()));
                } else {
                    helper.getView(R.id.tv_seeAllReply).setVisibility(View.GONE);
                }
            }
            helper.setOnClickListener(R.id.tv_seeAllReply, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the full reply list for this comment, passing its id and the current
                    // tab flag under the two extra keys.
                    startActivity(new Intent(LifeCircleDetailActivity.this, CommentDetailActivity.class)
                            .putExtra("COMMON_KEY", item.getId() + "")
                            .putExtra("COMMON_KEY1", bHot));
                }
            });

            // A new nested adapter is made on every bind, so the reply list always matches this
            // row's comment.
            RecyclerView rvReply = helper.getView(R.id.rv_reply);
            BaseQuickAdapter<XKCommentBean.ChildrenBean, BaseViewHolder> adapter = new BaseQuickAdapter<XKCommentBean.ChildrenBean, BaseViewHolder>(R.layout.vitasphere_item_life_detail_reply, item.getChildren()) {
                @Override
                protected void convert(BaseViewHolder helper, XKCommentBean.ChildrenBean child) {
                    TextView tvReplyComment = helper.getView(R.id.tv_replyComment);
                    // Missing reply accounts are turned into empty names before the line is built
                    // with CoreCommonUtil.getReply.
                    CharSequence reply = CoreCommonUtil.getReply(child.getAccount() != null ? child.getAccount().getName() : "",
                            child.getReply_account() != null ? child.getReply_account().getName() : "", child.getContent());
                    tvReplyComment.setText(reply);
                    tvReplyComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A reply to a reply keeps the top-level comment as pid but sets
                            // replyToOther, so the child's account_id and type are sent as the
                            // receiver; the top-level case above passes getId instead.
                            showCommentDialog(true, true, item.getId() + "", child.getAccount().getAccount_id() + "",
                                    child.getAccount().getType() + "");
                        }
                    });
                }
            };

            rvReply.setAdapter(adapter);
        }
    }
}
