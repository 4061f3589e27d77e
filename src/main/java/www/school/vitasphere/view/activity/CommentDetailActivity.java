/*
 * Shows one comment with its paged replies and lets the user collect, report and reply to it.
 * Views are bound in onCreate; initView reads the comment id and hot flag from the intent and
 * attaches the reply adapter; initListenerAddData wires the listeners and starts the first load.
 * Every load goes through loadData, which requests the page held in mPageNo. setCommentDetailData
 * then refreshes the header, collect state and reply list, and advances the page. Collecting and
 * sending a comment both reset mPageNo to 1 and reload, so the list is rebuilt from the first
 * page.
 */
package www.school.vitasphere.view.activity;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.fenvero.yunmall.projectcore.base.bean.XKCommentDetailBean;
import com.fenvero.yunmall.projectcore.base.bean.XKReplyBean;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.helper.CoreCommonUtil;
import com.fenvero.yunmall.projectcore.helper.ImageLoaderHelper;
import com.fenvero.yunmall.projectcore.widget.CircularImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import www.school.vitasphere.R;
import www.school.vitasphere.R2;

public class CommentDetailActivity extends BaseActivity {

    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_left_title)
    TextView tvLeftTitle;
    @BindView(R2.id.tv_commentUserName)
    TextView tvCommentUserName;
    @BindView(R2.id.tv_commentSchoolName)
    TextView tvCommentSchoolName;
    @BindView(R2.id.tv_date)
    TextView tvDate;
    @BindView(R2.id.ll_content)
    ConstraintLayout llContent;
    @BindView(R2.id.tv_commentNum)
    TextView tvCommentNum;
    @BindView(R2.id.tv_collectNum)
    TextView tvCollectNum;
    @BindView(R2.id.iv_report)
    ImageView ivReport;
    @BindView(R2.id.iv_commentHead)
    CircularImageView ivCommentHead;
    @BindView(R2.id.iv_hot)
    ImageView ivHot;
    @BindView(R2.id.tv_commentContent)
    TextView tvCommentContent;
    @BindView(R2.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R2.id.rv_replyDetail)
    RecyclerView rvReplyDetail;
    @BindView(R2.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R2.id.tv_center_title)
    TextView tvCenterTitle;

    @BindView(R2.id.iv_rightImg)
    ImageView ivRightImg;

    /**
     * Comment id taken from the intent extra COMMON_KEY; it keys the detail, collect and report
     * requests and is passed as pid for replies.
     */
    private String commentId;

    /**
     * Latest detail response; it is null until the first load succeeds, and the collect and send
     * actions refuse to run while it is null.
     */
    private XKCommentDetailBean mCommentDetail;
    /**
     * Most recently opened comment dialog; a successful send dismisses whichever dialog this
     * holds.
     */
    Dialog alertDialog;

    /**
     * Row binder for replies: the displayed name prefers the nickname and falls back to the
     * account name when the nickname is empty.
     */
    private BaseQuickAdapter<XKReplyBean, BaseViewHolder> replyAdapter = new BaseQuickAdapter<XKReplyBean, BaseViewHolder>(R.layout
            .vitasphere_item_comment_detail_reply) {
        @Override
        protected void convert(BaseViewHolder helper, XKReplyBean item) {
            ImageLoaderHelper.getInstance().load(CommentDetailActivity.this, item.getAccount().getHead_img(),
                    helper.getView(R.id.iv_replyHead));
            helper.setText(R.id.tv_replyName, TextUtils.isEmpty(item.getAccount()
                    .getNickname()) ? item.getAccount().getName() :
                    item.getAccount().getNickname());
            helper.setText(R.id.tv_replySchoolName, item.getAccount().getSchool_info().getName());
            helper.setText(R.id.tv_replyDate, item.getCreate_time());
            // The reply text gets the replied-to account's name when reply_account is present, and
            // an empty name when it is null.
            helper.setText(R.id.tv_replyContent, CoreCommonUtil.getReply("", item.getReply_account() != null ? item.getReply_account()
                    .getName() : "", item.getContent()));
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.vitasphere_activity_comment_detail;
    }

    @Override
    protected void initView() {
        commentId = getIntent().getStringExtra("COMMON_KEY");
        // COMMON_KEY1 defaults to false, so the hot badge stays hidden when the caller sends no
        // flag.
        boolean bHot = getIntent().getBooleanExtra("COMMON_KEY1", false);

        tvCenterTitle.setText("评论详情");
        ivBack.setVisibility(View.VISIBLE);
        ivHot.setVisibility(bHot ? View.VISIBLE : View.GONE);
        // The empty view appears while the adapter has no replies, including after a page-one load
        // returns an empty list.
        replyAdapter.setEmptyView(CoreCommonUtil.getEmptyView(this));
        rvReplyDetail.setAdapter(replyAdapter);
    }

    @Override
    protected IPresenter getPresenter() {
        // No presenter is used; every request in this activity goes straight through ModelService.
        return null;
    }

    @Override
    public void showRequestError(String errorCode, String msg) {
        super.showRequestError(errorCode, msg);
        // A failed request also ends the refresh layout's refresh or load-more, so it can be retried.
        smartRefresh.finishRefresh(0);
        smartRefresh.finishLoadMore(0, false, false);
    }

    @Override
    protected void initListenerAddData() {
        // Tapping a reply opens the dialog in reply-to-other mode, passing that reply author's
        // account id and type as strings for the send request.
        replyAdapter.setOnItemClickListener((adapter, view, position) -> {
            XKReplyBean data = replyAdapter.getData().get(position);
            showCommentDialog(true, true, commentId, data.getAccount().getAccount_id() + "", data.getAccount().getType() + "");
        });

        this.tvCollectNum.setOnClickListener(v -> {
            if (mCommentDetail == null) {
                showToast("数据初始化中~");
                return;
            }
            // Collect and uncollect share one request path: selectApi chooses addCollectApi or
            // removeCollectApi from the current isFav, with type fixed at 6.
            ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<Object>() {
                        @Override
                        public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                            boolean isFav = mCommentDetail.isIsFav();
                            Map<String, String> mapString = CommonUtil.getMapString();
                            mapString.put("collect_id", String.valueOf(commentId));
                            mapString.put("type", "6");
                            if (!isFav)
                                return apiService.addCollectApi(CommonUtil.getLoginToken(), mapString);
                            else
                                return apiService.removeCollectApi(CommonUtil.getLoginToken(), mapString);
                        }
                    }, new INetCallback<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            // The toast reads isFav before it is flipped, so a comment that was
                            // collected reports the removal. The flip keeps the next tap's choice
                            // right even if the reload below fails.
                            showToast(mCommentDetail.isIsFav() ? "取消收藏" : "收藏成功");
                            mCommentDetail.setIsFav(!mCommentDetail.isIsFav());
                            mPageNo = 1;
                            loadData();
                        }
                    }
            );
        });
        this.ivReport.setOnClickListener(v -> {
            requestReport(commentId, "2");

        });
        this.smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more reuses mPageNo as the last successful load left it, which
                // setCommentDetailData has already advanced past the page shown.
                CommentDetailActivity.this.loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, which makes setCommentDetailData replace the
                // reply list instead of appending to it.
                mPageNo = 1;
                CommentDetailActivity.this.loadData();
            }
        });

        // Starts the first detail load after all listeners are in place.
        loadData();
    }

    private void loadData() {
        ModelService.getRemoteData(mPageNo == 1, this, new ModelService.SelectListener<XKCommentDetailBean>() {
            @Override
            public Observable<BaseObj<XKCommentDetailBean>> selectApi(ApiService apiService) {
                Map<String, String> mapString = CommonUtil.getMapString();
                mapString.put("id", commentId);
                // The page number sent is mPageNo at the moment selectApi runs, so the increment
                // in setCommentDetailData decides which page comes next.
                mapString.put("page", String.valueOf(mPageNo));
                return apiService.getCommentDetailApi(CommonUtil.getLoginToken(), mapString);
            }
        }, new INetCallback<XKCommentDetailBean>() {
            @Override
            public void onSuccess(XKCommentDetailBean data) {
                setCommentDetailData(data);
            }
        });
    }

    private void setCommentDetailData(XKCommentDetailBean data) {
        // Every page replaces mCommentDetail, so the header and the fav state always follow the
        // latest response.
        this.mCommentDetail = data;
        XKCommentDetailBean.AccountBean account = data.getAccount();
        // Without an account, the avatar, name and school keep their previous values.
        if (account != null) {
            ImageLoaderHelper.getInstance().load(this, account.getHead_img(), ivCommentHead);
            this.tvCommentUserName.setText(TextUtils.isEmpty(account.getNickname()) ? account.getName() :
                    account.getNickname());
            this.tvCommentSchoolName.setText(account.getSchool_info().getName());
        }

        this.tvCommentNum.setText(data.getReply_num() + "");
        this.tvCollectNum.setText(data.getFav_num() + "");
        setCollectStatus(data);
        this.tvDate.setText(data.getCreate_time());
        this.tvCommentContent.setText(data.getContent());

        // An empty reply list marks the end: the page is not advanced and load-more is closed with
        // no more data. Example: page 1 returns 10 replies, so the list is set and mPageNo becomes
        // 2; page 2 returns none, so nothing is appended, mPageNo stays 2 and the footer reports
        // no more data.
        List<XKReplyBean> lists = data.getChildren().getLists();
        boolean isLoadAll = lists.isEmpty();
        if (mPageNo == 1) {
            replyAdapter.setNewData(lists);
        } else {
            replyAdapter.addData(lists);
        }

        if (!isLoadAll) {
            mPageNo++;
        }
        // Both finish calls wait 1000 ms; the load-more call is marked successful and passes
        // isLoadAll as its no-more-data flag.
        smartRefresh.finishRefresh(1000);
        smartRefresh.finishLoadMore(1000, true, isLoadAll);
    }

    private void setCollectStatus(XKCommentDetailBean item) {
        Drawable drawable = getResources().getDrawable(item.isIsFav() ? R.drawable.core_collected : R.drawable.ic_vitasphere_collect);
        // setCompoundDrawables draws the drawable within its own bounds, so they are set to its
        // minimum size first; with empty bounds the icon would not be drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        this.tvCollectNum.setCompoundDrawables(drawable, null, null, null);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views to this activity after the base onCreate returns.
        ButterKnife.bind(this);
    }

    @OnClick(R2.id.iv_back)
    public void onIvBackClicked() {
        finish();
    }

    private void requestReport(String id, String type) {
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                Map<String, String> mapString = CommonUtil.getMapString();
                mapString.put("id", id);
                mapString.put("type", type);
                return apiService.reportApi(CommonUtil.getLoginToken(), mapString);
            }
        }, new INetCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                showToast("举报成功");
            }
        });
    }

    @OnClick(R2.id.tv_input)
    public void onTvInputClicked() {
        // The input box opens the dialog as a reply with no receiver, so the request sends pid
        // without the reply_account fields.
        showCommentDialog(true, false, commentId, "", "");
    }

    private void showCommentDialog(boolean bReply, boolean replyToOther, String commentId, String replyReceiver, String replyAccountType) {
        // A new Dialog is built on every call and stored in alertDialog, replacing the previous
        // reference.
        alertDialog = new Dialog(this, R.style.dialogStyle);
        alertDialog.show();
        Window window = alertDialog.getWindow();

        // An empty BitmapDrawable replaces the window's default background, leaving only the
        // layout's own background visible.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setContentView(R.layout.core_comment_layout);

        //设置动画
        window.setWindowAnimations(R.style.dialog_slide_anim);

        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // MATCH_PARENT width makes the dialog span the full window width.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);


        EditText etInputCommentContent = alertDialog.findViewById(R.id.et_inputCommentContent);
        // The reply hint shows only when both flags are set, which happens only from a reply row;
        // otherwise the comment hint shows.
        etInputCommentContent.setHint(replyToOther && bReply ? "请输入回复内容..." : "请输入评论内容...");
        View tvSendComment = alertDialog.findViewById(R.id.tv_sendComment);

        tvSendComment.setOnClickListener(v -> {
            String commentContent = etInputCommentContent.getText().toString();
            // Blank or whitespace-only input shows a toast and sends nothing; non-blank input is
            // sent untrimmed.
            if (!commentContent.trim().isEmpty()) {
                requestSendCommentApi(commentContent, bReply, replyToOther, commentId, replyReceiver, replyAccountType);
            } else {
                showToast("请输入评论内容");
            }
        });

    }

    private void requestSendCommentApi(String commentContent, boolean bReply, boolean replyToOther, String commentId, String
            replyReceiver, String replyAccountType) {
        // The post id is read from mCommentDetail, so sending waits until the first load has
        // arrived.
        if (mCommentDetail == null) {
            showToast("数据初始化中~");
            return;
        }
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                Map<String, String> mapString = CommonUtil.getMapString();
                // pid, and for replies to another user the receiver's id and type, are added only
                // when the matching flags are set; content and the post id from getBbs_id are
                // always sent.
                if (bReply) {
                    mapString.put("pid", commentId);
                    //回复他人的评论
                    if (replyToOther) {
                        mapString.put("reply_account_id", replyReceiver);
                        mapString.put("reply_account_type", replyAccountType);
                    }
                }
                mapString.put("content", commentContent);
                mapString.put("id", mCommentDetail.getBbs_id() + "");
                return apiService.sendCommentApi(CommonUtil.getLoginToken(), mapString);
            }
        }, new INetCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                alertDialog.dismiss();
                showToast("发送成功");
                // After a send, the list reloads from page 1 so the reply list is rebuilt from the
                // server's latest data.
                mPageNo = 1;
                loadData();
            }
        });

    }
}
