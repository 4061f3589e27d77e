/*
 * Shows the detail of a notice or a pushed article. initView reads an item and a type code from
 * the launching intent, derives the id and collect type the server expects, and then fetches
 * either the notice detail or the article detail. Only one fetch runs, so the result lands in
 * noticeDetail or in pushArtDetail. That bean fills the title, counts, date and HTML body. The
 * collect checkbox adds or removes a favourite according to the bean's stored flag. The share icon
 * builds a title, plain-text content, image and page URL from the loaded bean and hands them to
 * the base class share dialog.
 */
package www.school.schoolcard.view;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.core.util.SPUtil;
import com.fenvero.yunmall.core.util.XKConstants;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKNoticeBean;
import com.fenvero.yunmall.projectcore.base.bean.XKPushArtPageBean;
import com.fenvero.yunmall.projectcore.base.bean.XKPushArticleBean;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.interf.OnShareResultCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.Map;

import www.school.schoolcard.R;

/**
 * 文章详情
 */

@Route(path = "/home/article")
public class ArticleDetailActivity extends BaseActivity {
    @BindView(R.id.cb_detailCollect)
    CheckBox cbDetailCollect;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_rightImg)
    ImageView ivRightImg;
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_detailCollectNum)
    TextView tvDetailCollectNum;
    @BindView(R.id.tv_detailContent)
    TextView tvDetailContent;
    @BindView(R.id.tv_detailDate)
    TextView tvDetailDate;
    @BindView(R.id.tv_detailTitle)
    TextView tvDetailTitle;
    @BindView(R.id.tv_detailViewNum)
    TextView tvDetailViewNum;

    private int collectId;//收藏接口使用的id
    private int collectType;//收藏接口使用的type

    /**
     * Set only when the notice detail request succeeds. While it is null, the collect and share
     * listeners fall through to the article bean or to their defaults.
     */
    private XKNoticeBean.ListsBean noticeDetail;
    /**
     * Set only when the article detail request succeeds. For a given screen it is never set
     * together with noticeDetail.
     */
    private XKPushArtPageBean.ListsBean pushArtDetail;

    @Override
    protected IPresenter getPresenter() {
        // There is no presenter here; every request goes straight through ModelService.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.schoolcard_activity_article_detail;
    }

    @Override
    protected void initView() {
        // COMMON_KEY carries the list item and COMMON_KEY1 selects which bean class it is cast to.
        // The extra must really be of that class, or the cast throws ClassCastException.
        Serializable serializableExtra = getIntent().getSerializableExtra("COMMON_KEY");
        int type = getIntent().getIntExtra("COMMON_KEY1", 0);
        // An unmatched type, including the default 0, leaves collectType and collectId at 0.
        switch (type) {
            case 1://公告
                // Notices use collect type 5, and both article sources use 4.
                collectType = 5;
                collectId = ((XKNoticeBean.ListsBean) serializableExtra).getId();
                break;
            case 2:
                collectType = 4;
                collectId = ((XKPushArtPageBean.ListsBean) serializableExtra).getId();
                break;
            case 3://推送文章
                collectType = 4;
                collectId = ((XKPushArticleBean.ListsBean) serializableExtra).getId();
                break;
        }

        tvCenterTitle.setText("文章详情");

        ivBack.setVisibility(View.VISIBLE);
        ivRightImg.setImageResource(R.drawable.core_share);
        ivRightImg.setVisibility(View.VISIBLE);

        // Types 2 and 3 both map to 4, so both load through the article endpoint. Anything else,
        // including an unmatched type, loads as a notice with the current collectId.
        if (collectType == 4) {
            requestPushArtDetailApi();
        } else {
            requestNoticeDetailApi();
        }


    }

    @Override
    protected void initListenerAddData() {
        cbDetailCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The favourite state is read when the click happens. Before any detail has loaded
                // it counts as false, so the click sends an add request.
                final boolean isFav;
                if (noticeDetail != null) {
                    isFav = noticeDetail.isFav();
                } else if (pushArtDetail != null) {
                    isFav = pushArtDetail.isFav();
                } else {
                    isFav = false;
                }

                // collectId and collectType are the values initView derived from the intent, so
                // they are the same for every click.
                ModelService.getRemoteDataWithLoadView(ArticleDetailActivity.this, new ModelService.SelectListener<Object>() {
                    @Override
                    public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                        Map<String, String> mapString = CommonUtil.getMapString();
                        mapString.put("collect_id", String.valueOf(collectId));
                        mapString.put("type", String.valueOf(collectType));

                        // An item that is already a favourite gets the remove call, and any other
                        // item gets the add call.
                        if (isFav) {
                            return apiService.removeCollectApi(CommonUtil.getLoginToken(), mapString);
                        }
                        return apiService.addCollectApi(CommonUtil.getLoginToken(), mapString);
                    }
                }, new INetCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // Both the toast and the checkbox use isFav as captured before the
                        // request, not the bean's current flag.
                        showToast(isFav ? "取消收藏" : "收藏成功");

                        // The checkbox is set explicitly to the inverse of the state the request
                        // acted on.
                        cbDetailCollect.setChecked(!isFav);

                        // Flipping the stored flag makes the next click choose the opposite
                        // endpoint.
                        if (noticeDetail != null) {
                            noticeDetail.setFav(!noticeDetail.isFav());
                        } else if (pushArtDetail != null) {
                            pushArtDetail.setFav(!pushArtDetail.isFav());
                        }

                        // Writes true under the REFRESH_HOME key in shared preferences.
                        SPUtil.put(ArticleDetailActivity.this, XKConstants.REFRESH_HOME, true);
                    }
                });

            }
        });

        ivRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享到三方
                String title = "";
                // All four values default to empty strings, and those are what get shared if no
                // detail has loaded yet.
                String content = "";
                String imgUrl = "";
                String requestUrl = "";

                if (noticeDetail != null) {
                    title = noticeDetail.getTitle();
                    // Converts the HTML body to plain text for the share description.
                    content = Html.fromHtml(noticeDetail.getContent()).toString();
                    imgUrl = noticeDetail.getImg();
                    requestUrl = "http://share.example/share/article.html?id=" + noticeDetail.getId();
                } else if (pushArtDetail != null) {
                    title = pushArtDetail.getTitle();
                    content = Html.fromHtml(pushArtDetail.getContent()).toString();
                    // Uses the small image and falls back to the big one when the small URL is
                    // null or empty.
                    imgUrl = TextUtils.isEmpty(pushArtDetail.getSmall_img()) ? pushArtDetail.getBig_img() : pushArtDetail.getSmall_img();
                    // The page URL is the fixed share article page with the bean's id appended as
                    // the id query parameter.
                    requestUrl = "http://share.example/share/article.html?id=" + pushArtDetail.getId();
                }

                // Final copies are needed because the anonymous share callback below captures
                // them.
                final String finalTitle = title;
                final String finalImgUrl = imgUrl;
                final String finalContent = content;
                final String finalRequestUrl = requestUrl;
                // Each of the five callback methods passes the same four values to share and
                // differs only in the SHARE_MEDIA platform constant.
                showShareDialog(new OnShareResultCallback() {
                    @Override
                    public void shareWx() {
                        share(SHARE_MEDIA.WEIXIN, finalTitle, finalImgUrl, finalContent, finalRequestUrl);
                    }

                    @Override
                    public void shareWxFrd() {
                        share(SHARE_MEDIA.WEIXIN_CIRCLE, finalTitle, finalImgUrl, finalContent, finalRequestUrl);
                    }

                    @Override
                    public void shareQQ() {
                        share(SHARE_MEDIA.QQ, finalTitle, finalImgUrl, finalContent, finalRequestUrl);
                    }

                    @Override
                    public void shareQQZone() {
                        share(SHARE_MEDIA.QZONE, finalTitle, finalImgUrl, finalContent, finalRequestUrl);
                    }

                    @Override
                    public void shareWeibo() {
                        share(SHARE_MEDIA.SINA, finalTitle, finalImgUrl, finalContent, finalRequestUrl);
                    }
                });
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    //公告详情
    private void requestNoticeDetailApi() {
        // Requests the notice whose id is collectId, showing a loading view, and passes the result
        // to setNoticeDetailData.
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<XKNoticeBean.ListsBean>() {
            @Override
            public Observable<BaseObj<XKNoticeBean.ListsBean>> selectApi(ApiService apiService) {
                Map<String, String> mapString = CommonUtil.getMapString();
                mapString.put("id", String.valueOf(collectId));

                return apiService.getNoticeDetailApi(CommonUtil.getLoginToken(), mapString);
            }
        }, new INetCallback<XKNoticeBean.ListsBean>() {
            @Override
            public void onSuccess(XKNoticeBean.ListsBean data) {
                setNoticeDetailData(data);
            }
        });
    }

    /**
     * Stores the bean before filling the views, so that the collect and share listeners can use it
     * from then on.
     */
    private void setNoticeDetailData(XKNoticeBean.ListsBean data) {
        noticeDetail = data;
        tvDetailTitle.setText(noticeDetail.getTitle());
        // Each count is turned into a string for CommonUtil.formatNum and then gets 人 appended.
        tvDetailViewNum.setText(CommonUtil.formatNum(noticeDetail.getView_num() + "") + "人");
        tvDetailCollectNum.setText(CommonUtil.formatNum(noticeDetail.getFav_num() + "") + "人");
        String create_time = noticeDetail.getCreate_time();
        // Keeps the first 10 characters. For example, a 19-character yyyy-MM-dd HH:mm:ss value
        // becomes its yyyy-MM-dd part. A null value or one of 10 characters or fewer passes
        // through unchanged.
        create_time = create_time != null && create_time.length() > 10 ? create_time.substring(0, 10) : create_time;
        tvDetailDate.setText(create_time);
        // The body is rendered as HTML in the TextView, not shown as raw markup.
        tvDetailContent.setText(Html.fromHtml(noticeDetail.getContent()));

        // Syncs the checkbox with the favourite flag returned by the server.
        cbDetailCollect.setChecked(noticeDetail.isFav());
    }

    /**
     * Used for both type 2 and type 3. The response is always parsed as
     * XKPushArtPageBean.ListsBean, even when the intent carried an XKPushArticleBean item, because
     * only its id is taken from the extra.
     */
    private void requestPushArtDetailApi() {
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<XKPushArtPageBean.ListsBean>() {
            @Override
            public Observable<BaseObj<XKPushArtPageBean.ListsBean>> selectApi(ApiService apiService) {
                Map<String, String> mapString = CommonUtil.getMapString();
                mapString.put("id", String.valueOf(collectId));

                return apiService.getPushArticleDetailApi(CommonUtil.getLoginToken(), mapString);
            }
        }, new INetCallback<XKPushArtPageBean.ListsBean>() {
            @Override
            public void onSuccess(XKPushArtPageBean.ListsBean data) {
                setArtDetailData(data);
            }
        });
    }

    /**
     * Works like setNoticeDetailData. Storing pushArtDetail here is what routes later collect and
     * share clicks to article data.
     */
    private void setArtDetailData(XKPushArtPageBean.ListsBean data) {
        pushArtDetail = data;

        tvDetailTitle.setText(pushArtDetail.getTitle());
        tvDetailViewNum.setText(CommonUtil.formatNum(pushArtDetail.getView_num() + "") + "人");
        tvDetailCollectNum.setText(CommonUtil.formatNum(pushArtDetail.getFav_num() + "") + "人");
        String create_time = pushArtDetail.getCreate_time();
        // Applies the same 10-character date cut as the notice path.
        create_time = create_time != null && create_time.length() > 10 ? create_time.substring(0, 10) : create_time;
        tvDetailDate.setText(create_time);
        tvDetailContent.setText(Html.fromHtml(pushArtDetail.getContent()));

        cbDetailCollect.setChecked(data.isFav());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
