/*
 * Shows the user's collected items in six tabbed lists: test papers, courseware, articles,
 * life-circle posts, notices and comments. Each list is a RecyclerView inside its own
 * SmartRefreshLayout, and only one layout is visible at a time. Tab clicks go through
 * changeButton, which hides every list, highlights one button and asks requestMyCollectData for
 * that list's data. Refresh and load-more gestures call the same method, and its reply reaches
 * setCollectData, which routes the entries to the matching adapter by type code. Each list keeps
 * its own page counter: the request sends it, and the reply handler replaces the list on page 1,
 * appends otherwise and advances the counter only on non-empty data. Row buttons remove a collect
 * entry, order or open a course, vote, or toggle a post's collect through ModelService calls.
 */
package www.school.personal.view.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.core.util.SPUtil;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKCourseResponseBean;
import com.fenvero.yunmall.projectcore.base.bean.XKLifeCircleListBean;
import com.fenvero.yunmall.projectcore.base.bean.XKMyCollectBean;
import com.fenvero.yunmall.projectcore.base.bean.XKNoticeBean;
import com.fenvero.yunmall.projectcore.base.bean.XKOrderDetailBean;
import com.fenvero.yunmall.projectcore.base.bean.XKPushArtPageBean;
import com.fenvero.yunmall.projectcore.base.bean.XKResponseMyCollectBean;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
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
import java.util.List;
import java.util.Map;

import www.school.personal.R;
import www.school.personal.R2;
import www.school.personal.adapter.ArticleCollectAdapter;
import www.school.personal.adapter.CourseWareColleatAdapter;
import www.school.personal.adapter.TestPaperCollectAdapter;
import www.school.personal.bean.TestPaperBean;

/**
 * Description: 我的收藏activity
 */
public class MyCollectActivity extends BaseActivity {

    /**
     * Tab ids stored in which and passed to changeButton. They are not the server's type codes for
     * every list. ARTICLE is 3 and LIFE_CIRCLE is 4 here, while requestMyCollectData uses 4 for
     * articles and 3 for life circle. changeButton does that mapping, so keep the two numberings
     * apart when adding a tab.
     */
    private final int TEST_PAGER = 1;
    private final int COURSE_WARE = 2;
    private final int ARTICLE = 3;
    private final int LIFE_CIRCLE = 4;
    private final int NOTICE = 5;
    private final int COMMENT = 6;

    /**
     * Header back arrow and title. initView shows the arrow and sets the title, and onViewClicked
     * finishes the activity when the arrow is tapped.
     */
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_center_title)
    TextView tvCenterTitle;

    /**
     * Tab buttons. reset gives all six the outline background and base text color, and
     * changeButton then fills the chosen one green with white text.
     */
    @BindView(R2.id.tv_test_pager)
    TextView tvTestPager;
    @BindView(R2.id.tv_course_ware)
    TextView tvCourseWare;
    @BindView(R2.id.tv_article)
    TextView tvArticle;
    @BindView(R2.id.tv_lifeCircle)
    TextView tvLifeCircle;
    @BindView(R2.id.tv_notice)
    TextView tvNotice;
    @BindView(R2.id.tv_comment)
    TextView tvComment;

    /**
     * One list per tab. Each is only configured in its initX method and shown or hidden through
     * its wrapping refresh layout.
     */
    @BindView(R2.id.rv_test_pager_list)
    RecyclerView rvTestPagerList;
    @BindView(R2.id.rv_course_ware_list)
    RecyclerView rvCourseWareList;
    @BindView(R2.id.rv_article_list)
    RecyclerView rvArticleList;
    @BindView(R2.id.rv_lifeCircle_list)
    RecyclerView rvLifeCircleList;
    @BindView(R2.id.rv_notice_list)
    RecyclerView rvNoticeList;
    @BindView(R2.id.rv_comment_list)
    RecyclerView rvCommentList;

    /**
     * Refresh layouts wrapping the six lists. Their visibility is the only record onResume uses to
     * tell which tab is on screen, so exactly one must be VISIBLE after changeButton.
     */
    @BindView(R2.id.srl_testpaper)
    SmartRefreshLayout srlTestpaper;
    @BindView(R2.id.srl_courseware)
    SmartRefreshLayout srlCourseware;
    @BindView(R2.id.srl_article)
    SmartRefreshLayout srlArticle;
    @BindView(R2.id.srl_lifeCircle)
    SmartRefreshLayout srlLifeCircle;
    @BindView(R2.id.srl_notice)
    SmartRefreshLayout srlNotice;
    @BindView(R2.id.srl_comment)
    SmartRefreshLayout srlComment;

    //1：试卷; 2:课件; 3:文章; 4:生活圈; 5:公告; 6:评论
    private int which;

    /**
     * Adapters for the six lists. The test paper adapter holds TestPaperBean rows converted from
     * collect entries, and the other five hold XKMyCollectBean entries as returned by the server.
     */
    private TestPaperCollectAdapter testPagerAdapter;
    private CourseWareColleatAdapter courseWareAdapter;
    private ArticleCollectAdapter articleAdapter;
    /**
     * Created in the field initializer with no data. It is an inner class, so it can reach the
     * activity for images, toasts and resources, and initLifeCircle only attaches it.
     */
    private TopicListAdapter lifeCircleAdapter = new TopicListAdapter(null);

    /**
     * Notice rows: image, title and date come from the entry's message. The collect icon removes
     * the collect entry and reloads the notice list from page one.
     */
    private BaseQuickAdapter<XKMyCollectBean, BaseViewHolder> noticeAdapter = new BaseQuickAdapter<XKMyCollectBean, BaseViewHolder>(R.layout.personal_item_notice) {
        @Override
        protected void convert(BaseViewHolder helper, XKMyCollectBean item) {
            // getMessage is dereferenced without a check, so every entry in this list is expected
            // to carry a message.
            XKMyCollectBean.MessageBean messageBean = item.getMessage();
            ImageLoaderHelper.getInstance().load(MyCollectActivity.this, messageBean.getImg(), helper.getView(R.id.iv_notice));
            helper.setText(R.id.tv_noticeTitle, messageBean.getTitle());
            helper.setText(R.id.tv_noticeDate, messageBean.getCreate_time());

            // A new listener is set on every bind, so a recycled row always acts on its current
            // position.
            helper.getView(R.id.iv_noticeCollect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // getRemoteDataWithLoadView takes a SelectListener that builds the request
                    // from the ApiService and an INetCallback that gets the unwrapped data on
                    // success. Every server call in this class goes through it.
                    ModelService.getRemoteDataWithLoadView(MyCollectActivity.this,
                            new ModelService.SelectListener<Object>() {
                                @Override
                                public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                                    Map<String, String> stringMap = CommonUtil.getMapString();
                                    // The position is read when the request is built, not when the
                                    // row was bound, so a moved row still sends the id of the
                                    // entry now at that position. The id is the collect entry's
                                    // id, not the message id.
                                    stringMap.put("id", "" + noticeAdapter.getData().get(helper.getAdapterPosition()).getId());
                                    return apiService.removeCollectApi(CommonUtil.getLoginToken(), stringMap);
                                }
                            }, new INetCallback<Object>() {
                                // Only success is handled. After a failed removal the list stays
                                // as it was.
                                @Override
                                public void onSuccess(Object o) {
                                    showToast("取消收藏");
                                    // Resetting the counter before the request makes the reply
                                    // replace the whole list through setNewData, so the removed
                                    // entry disappears without local list editing.
                                    pageNotice = 1;
                                    requestMyCollectData(NOTICE);
                                }
                            });
                }
            });
        }
    };

    /**
     * Comment rows: avatar, name, school, date and text from the entry's bbs_reply. Its account
     * and school_info are dereferenced without null checks. The collect icon removes the entry and
     * reloads from page one.
     */
    private BaseQuickAdapter<XKMyCollectBean, BaseViewHolder> commentAdapter = new BaseQuickAdapter<XKMyCollectBean, BaseViewHolder>(R.layout.personal_item_comment) {
        @Override
        protected void convert(BaseViewHolder helper, XKMyCollectBean item) {
            XKMyCollectBean.BBSReplyBean replyBean = item.getBbs_reply();
            ImageLoaderHelper.getInstance().load(MyCollectActivity.this, replyBean.getAccount().getHead_img(), helper.getView(R.id.iv_head));
            helper.setText(R.id.tv_name, replyBean.getAccount().getName());
            helper.setText(R.id.tv_schoolName, replyBean.getAccount().getSchool_info().getName());
            helper.setText(R.id.tv_commentDate, replyBean.getCreate_time());
            helper.setText(R.id.tv_comment, replyBean.getContent());

            helper.getView(R.id.iv_collect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ModelService.getRemoteDataWithLoadView(MyCollectActivity.this,
                            new ModelService.SelectListener<Object>() {
                                @Override
                                public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                                    Map<String, String> stringMap = CommonUtil.getMapString();
                                    // As in the notice adapter, the entry is looked up by its
                                    // current adapter position when the request is built.
                                    stringMap.put("id", "" + commentAdapter.getData().get(helper.getAdapterPosition()).getId());
                                    return apiService.removeCollectApi(CommonUtil.getLoginToken(), stringMap);
                                }
                            }, new INetCallback<Object>() {
                                @Override
                                public void onSuccess(Object o) {
                                    showToast("取消收藏");
                                    // Page 1 makes setCollectData replace the comment list with
                                    // the fresh first page.
                                    pageComment = 1;
                                    requestMyCollectData(COMMENT);
                                }
                            });
                }
            });
        }
    };

    //记录各个列表的页数
    private int pageTestPaper = 1,
            pageCourseWare = 1,
            pageArticle = 1,
            pageLifeCircle = 1,
            pageNotice = 1,
            pageComment = 1;

    /**
     * Layout that holds the six tab buttons and the six refresh layouts bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_my_collect;
    }

    /**
     * No presenter. Every server call is made directly through ModelService.
     */
    @Override
    protected IPresenter getPresenter() {
        return null;
    }

    /**
     * Sets up the header and all six lists, with the test paper tab chosen first. No data is
     * requested here: loading starts when changeButton runs in initListenerAddData.
     */
    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText(getString(R.string.personal_my_collect));

        // Starting tab. initListenerAddData passes it to changeButton, which shows the test paper
        // list and requests its first page.
        which = TEST_PAGER;

        initTestPaper();
        initCourseWare();
        initArticle();
        initLifeCircle();
        initNotice();
        initComment();
    }

    /**
     * Life-circle list: a vertical list of the collected posts. Tapping a row opens the post's
     * detail page by its bbs id.
     */
    private void initLifeCircle() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvLifeCircleList.setLayoutManager(linearLayoutManager);

        lifeCircleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Entries without a bbs post are rendered blank by TopicListAdapter.convert, and
                // tapping one only shows an error toast instead of navigating.
                if (lifeCircleAdapter.getItem(position).getBbs() != null) {
                    ARouter.getInstance()
                            .build("/lifecircledetail/vitasphere")
                            .withString("COMMON_KEY",
                                    String.valueOf(lifeCircleAdapter.getItem(position).getBbs().getId()))
                            .navigation();
                } else showToast("错误的数据");
            }
        });

        // Shown by the adapter whenever its data is empty, including before the first reply
        // arrives.
        lifeCircleAdapter.setEmptyView(CoreCommonUtil.getEmptyView(this));
        rvLifeCircleList.setAdapter(lifeCircleAdapter);
    }

    /**
     * Notice list. A tap rebuilds a notice bean from the collected message and opens it in the
     * shared article page.
     */
    private void initNotice() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvNoticeList.setLayoutManager(linearLayoutManager);
        noticeAdapter.setEmptyView(CoreCommonUtil.getEmptyView(this));

        noticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem returns the entry at the tapped position, and its message supplies every
                // field copied below.
                XKMyCollectBean.MessageBean message = noticeAdapter.getItem(position).getMessage();

                //进入详情
                XKNoticeBean.ListsBean itemBean = new XKNoticeBean.ListsBean();
                itemBean.setId(message.getId());
                itemBean.setTitle(message.getTitle());
                itemBean.setView_num(message.getView_num());
                itemBean.setFav_num(message.getFav_num());
                itemBean.setContent(message.getContent());
                itemBean.setCreate_time(message.getCreate_time());
                itemBean.setFav(true);//收藏详情页也将仍是收藏的样式
                // The same route serves articles. COMMON_KEY1 is 1 here and 2 in initArticle, with
                // a notice bean here and a push article bean there.
                ARouter.getInstance()
                        .build("/home/article")
                        .withSerializable("COMMON_KEY", itemBean)
                        .withInt("COMMON_KEY1", 1)
                        .navigation();
            }
        });
        rvNoticeList.setAdapter(noticeAdapter);
    }

    /**
     * Comment list. It has no item-click handler, and the only action is the collect icon wired in
     * commentAdapter.convert.
     */
    private void initComment() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvCommentList.setLayoutManager(linearLayoutManager);
        commentAdapter.setEmptyView(CoreCommonUtil.getEmptyView(this));
        rvCommentList.setAdapter(commentAdapter);
    }

    /**
     * Article list. A row tap opens the collected push article in the shared article page, and the
     * collect button removes the collect entry.
     */
    private void initArticle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvArticleList.setLayoutManager(linearLayoutManager);
        // Starts with no data. setCollectData fills it once the type 4 request returns.
        articleAdapter = new ArticleCollectAdapter(this, R.layout.personal_article_item, null);
        articleAdapter.setEmptyView(CoreCommonUtil.getEmptyView(this));
        //item点击
        articleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The push bean is read without a null check, so each article entry is expected to
                // carry one.
                XKMyCollectBean itemBean = articleAdapter.getItem(position);

                // Copies the push article's fields into the bean type the article page reads. Fav
                // is forced to true because the item comes from the collect list.
                XKPushArtPageBean.ListsBean bean = new XKPushArtPageBean.ListsBean();
                XKMyCollectBean.PushBean itemPushBean = itemBean.getPush();
                bean.setId(itemPushBean.getId());
                bean.setTitle(itemPushBean.getTitle());
                bean.setView_num(itemPushBean.getView_num());
                bean.setFav_num(itemPushBean.getFav_num());
                bean.setCreate_time(itemPushBean.getCreate_time());
                bean.setContent(itemPushBean.getContent());
                bean.setFav(true);
                ARouter.getInstance()
                        .build("/home/article")
                        .withSerializable("COMMON_KEY", bean)
                        .withInt("COMMON_KEY1", 2)
                        .navigation();
            }
        });

        /*
         * 取消推广收藏
         */
        articleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // One listener serves every child view registered in the adapter. Only the collect
            // button is handled, and any other child id is ignored.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                //取消收藏
                if (view.getId() == R.id.tv_article_collect) {

                    ModelService.getRemoteDataWithLoadView(MyCollectActivity.this,
                            new ModelService.SelectListener<Object>() {
                                @Override
                                public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                                    Map<String, String> stringMap = CommonUtil.getMapString();
                                    // position is the final parameter captured at click time. The
                                    // id is the collect entry's id, which removeCollectApi takes.
                                    stringMap.put("id", "" + articleAdapter.getData().get(position).getId());
                                    return apiService.removeCollectApi(CommonUtil.getLoginToken(), stringMap);
                                }
                            }, new INetCallback<Object>() {
                                @Override
                                public void onSuccess(Object o) {
                                    showToast("取消收藏");
                                    // Page 1 makes the reply replace the list. LIFE_CIRCLE is 4,
                                    // which is the request type code for articles, so this reloads
                                    // the article list.
                                    pageArticle = 1;
                                    requestMyCollectData(LIFE_CIRCLE);
                                }
                            });
                }
            }
        });

        rvArticleList.setAdapter(articleAdapter);
    }

    /**
     * Courseware list. Each row has a play button, a buy button and a collect button, all handled
     * through one child-click listener.
     */
    private void initCourseWare() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvCourseWareList.setLayoutManager(linearLayoutManager);
        // Built with only a layout, so it starts empty until the type 2 reply arrives.
        courseWareAdapter = new CourseWareColleatAdapter(this, R.layout.personal_course_ware_item);
        courseWareAdapter.setEmptyView(CoreCommonUtil.getEmptyView(this));
        courseWareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The entry at the clicked position. Its course bean feeds all three branches
                // below.
                XKMyCollectBean itemBean = courseWareAdapter.getItem(position);
                /*
                 * 观看课件
                 */
                if (view.getId() == R.id.tv_course_ware_pay) {
                    //统计次数
                    final XKMyCollectBean.CourseBean courseBean = itemBean.getCourse();
                    // Only bought courses get the view count call. Its callback ignores the
                    // result, and the video page opens next for bought and unbought courses alike.
                    if (courseBean.isBuy()) {
                        ModelService.getRemoteDataWithLoadView(MyCollectActivity.this,
                                new ModelService.SelectListener<Object>() {
                                    @Override
                                    public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                                        return apiService.statisticApi(CommonUtil.getLoginToken(),
                                                String.valueOf(courseBean.getId()));
                                    }
                                }, new INetCallback<Object>() {
                                    @Override
                                    public void onSuccess(Object response) {
                                    }
                                });
                    }

                    // The video page reads the same ListsBean shape as the order flow, so
                    // convertCourse builds it for both branches.
                    XKCourseResponseBean.ListsBean bean = convertCourse(itemBean);
                    ARouter.getInstance()
                            .build("/courseware/video")
                            .withSerializable("COMMON_KEY", bean)
                            .navigation();

                } else if ((view.getId() == R.id.tv_course_ware_buy)) {
                    //去支付
                    XKCourseResponseBean.ListsBean bean = convertCourse(itemBean);
                    // Creates an order and, on success, opens the order detail page. See
                    // requestCreateOrderApi.
                    requestCreateOrderApi(bean);
                } else if (view.getId() == R.id.tv_course_ware_collect) {
                    //取消收藏
                    ModelService.getRemoteDataWithLoadView(MyCollectActivity.this,
                            new ModelService.SelectListener<Object>() {
                                @Override
                                public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                                    Map<String, String> stringMap = CommonUtil.getMapString();
                                    // Removes by the collect entry id, then resets pageCourseWare
                                    // so the reply replaces the list.
                                    stringMap.put("id", "" + courseWareAdapter.getData().get(position).getId());
                                    return apiService.removeCollectApi(CommonUtil.getLoginToken(), stringMap);
                                }
                            }, new INetCallback<Object>() {
                                @Override
                                public void onSuccess(Object o) {
                                    showToast("取消收藏");
                                    pageCourseWare = 1;
                                    requestMyCollectData(COURSE_WARE);
                                }
                            });
                }
            }
        });
        rvCourseWareList.setAdapter(courseWareAdapter);
    }

    /**
     * Builds the course bean taken by the video and order pages. A missing school_info, subject,
     * grade, textbook or teacher gives an empty name, as the row shows it.
     */
    private XKCourseResponseBean.ListsBean convertCourse(XKMyCollectBean itemBean) {
        XKMyCollectBean.CourseBean courseBean = itemBean.getCourse();
        XKCourseResponseBean.ListsBean bean = new XKCourseResponseBean.ListsBean();
        bean.setId(courseBean.getId());
        bean.setName(courseBean.getName());
        bean.setPrice(courseBean.getPrice());
        bean.setUrl(courseBean.getUrl());
        bean.setBuy(courseBean.isBuy());
        bean.setLet_time(courseBean.getLet_time());
        XKCourseResponseBean.ListsBean.SchoolBean school = new XKCourseResponseBean.ListsBean.SchoolBean();
        // A null school_info gives "" instead of passing null into the bean. Subject, grade,
        // textbook and teacher below follow the same rule.
        school.setName(courseBean.getSchool_info() != null ? courseBean.getSchool_info().getName() : "");
        bean.setSchool_info(school);
        XKCourseResponseBean.ListsBean.SubjectBean subject = new XKCourseResponseBean.ListsBean.SubjectBean();
        subject.setName(courseBean.getSubject() != null ? courseBean.getSubject().getName() : "");
        bean.setSubject(subject);
        XKCourseResponseBean.ListsBean.GradeBean grade = new XKCourseResponseBean.ListsBean.GradeBean();
        grade.setName(courseBean.getGrade() != null ? courseBean.getGrade().getName() : "");
        bean.setGrade(grade);
        XKCourseResponseBean.ListsBean.TextbookBean textbook = new XKCourseResponseBean.ListsBean.TextbookBean();
        textbook.setName(courseBean.getTextbook() != null ? courseBean.getTextbook().getName() : "");
        bean.setTextbook(textbook);
        XKCourseResponseBean.ListsBean.TeacherBean teacher = new XKCourseResponseBean.ListsBean.TeacherBean();
        teacher.setName(courseBean.getTeacher() != null ? courseBean.getTeacher().getName() : "");
        bean.setTeacher(teacher);

        return bean;
    }

    /**
     * Shared by courseware and test paper rows. It sends the course id and its price as
     * order_money, and on success opens the order detail page with both the returned order and the
     * course bean.
     */
    private void requestCreateOrderApi(final XKCourseResponseBean.ListsBean itemBean) {
        ModelService.getRemoteDataWithLoadView(MyCollectActivity.this, new ModelService.SelectListener<XKOrderDetailBean>() {
                    @Override
                    public Observable<BaseObj<XKOrderDetailBean>> selectApi(ApiService apiService) {
                        Map<String, String> stringMap = CommonUtil.getMapString();
                        // Numbers are sent as decimal strings built by concatenation, for example
                        // an id of 12 and a price of 9.9 become "12" and "9.9".
                        stringMap.put("course_id", itemBean.getId() + "");
                        stringMap.put("order_money", itemBean.getPrice() + "");
                        return apiService.createOrderApi(CommonUtil.getLoginToken(), stringMap);
                    }
                }, new INetCallback<XKOrderDetailBean>() {
                    // Only success navigates. A failed order leaves the user on this page.
                    @Override
                    public void onSuccess(XKOrderDetailBean orderDetailBean) {
                        //开启订单详情
                        ARouter.getInstance()
                                .build("/orderdetail/testpaper")
                                .withSerializable("COMMON_KEY", orderDetailBean)
                                .withSerializable("COMMON_KEY1", itemBean)
                                .navigation();
                    }
                }
        );
    }

    /**
     * Test paper list. Its adapter holds TestPaperBean rows built by getTestPagerList, not raw
     * collect entries, and the buy button either orders the paper or opens its file depending on
     * isBuy.
     */
    private void initTestPaper() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvTestPagerList.setLayoutManager(linearLayoutManager);
        // getTestPagerList(null) returns a new empty list, so the adapter starts with an empty,
        // non-null data list.
        testPagerAdapter = new TestPaperCollectAdapter(this, R.layout.personal_test_pager_item, getTestPagerList(null));
        testPagerAdapter.setEmptyView(CoreCommonUtil.getEmptyView(this));

        //点击按钮
        testPagerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Final so the statistic call below can read the item after this method returns.
                final TestPaperBean item = testPagerAdapter.getItem(position);
                if (view.getId() == R.id.tv_test_paper_buy) {//立即购买

                    // Unbought papers go through the same order flow as courseware, after
                    // convertTestPaper builds a course bean.
                    if (!item.isBuy()) {
                        //去支付
                        XKCourseResponseBean.ListsBean bean = convertTestPaper(item);
                        // convertTestPaper parses the price string back to a float. See that
                        // method.
                        requestCreateOrderApi(bean);
                    } else {
                        //下载试卷
                        openBrowser(MyCollectActivity.this, item.getUrl());

                        //统计次数
                        ModelService.getRemoteDataWithLoadView(MyCollectActivity.this,
                                new ModelService.SelectListener<Object>() {
                                    // View count call for the paper. The callback is null, so
                                    // nothing runs on the reply.
                                    @Override
                                    public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                                        // Uses courseId, the paper's own id, not getId, which
                                        // holds the collect entry id.
                                        return apiService.statisticApi(CommonUtil.getLoginToken(), item.getCourseId() + "");
                                    }
                                }, null);
                    }
                } else if (view.getId() == R.id.tv_test_paper_collect) {//取消收藏
                    // Removal sends getId, which getTestPagerList set to the collect entry's id.
                    ModelService.getRemoteDataWithLoadView(MyCollectActivity.this,
                            new ModelService.SelectListener<Object>() {
                                @Override
                                public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                                    Map<String, String> stringMap = CommonUtil.getMapString();
                                    stringMap.put("id", "" + testPagerAdapter.getData().get(position).getId());
                                    return apiService.removeCollectApi(CommonUtil.getLoginToken(), stringMap);
                                }
                            }, new INetCallback<Object>() {
                                @Override
                                public void onSuccess(Object o) {
                                    showToast("取消收藏");
                                    // Page 1 makes setCollectData call setNewData with the
                                    // reconverted first page.
                                    pageTestPaper = 1;
                                    requestMyCollectData(TEST_PAGER);
                                }
                            });
                }
            }
        });
        rvTestPagerList.setAdapter(testPagerAdapter);

    }

    /**
     * Builds the course bean that requestCreateOrderApi needs from a test paper row. Only id,
     * name, price and the school, subject, grade and textbook names are filled, and the order call
     * reads only id and price.
     */
    private XKCourseResponseBean.ListsBean convertTestPaper(TestPaperBean item) {
        XKCourseResponseBean.ListsBean bean = new XKCourseResponseBean.ListsBean();
        // courseId is the paper's own id. getId would be the collect entry id.
        bean.setId(item.getCourseId());//id
        bean.setName(item.getTestPaperName());//课件名
        // The price string was made by getTestPagerList with String.valueOf on the course's
        // numeric price, so parsing it recovers that number. For example "9.9" becomes 9.9f.
        bean.setPrice(Float.parseFloat(item.getPrice()));
        XKCourseResponseBean.ListsBean.SchoolBean school = new XKCourseResponseBean.ListsBean.SchoolBean();//学校
        school.setName(item.getSchoolName());
        bean.setSchool_info(school);
        XKCourseResponseBean.ListsBean.SubjectBean subject = new XKCourseResponseBean.ListsBean.SubjectBean();
        subject.setName(item.getSubject());//学科
        bean.setSubject(subject);
        XKCourseResponseBean.ListsBean.GradeBean grade = new XKCourseResponseBean.ListsBean.GradeBean();
        grade.setName(item.getGrade());//年级
        bean.setGrade(grade);
        XKCourseResponseBean.ListsBean.TextbookBean textbook = new XKCourseResponseBean.ListsBean.TextbookBean();
        textbook.setName(item.getEdition());//版本
        bean.setTextbook(textbook);
        return bean;
    }


    /**
     * Wires refresh and load-more for each list using request type codes, not tab ids: articles
     * use 4 and life circle 3. It then calls changeButton with the current tab, which shows that
     * list and requests its data.
     */
    @Override
    protected void initListenerAddData() {
        initRefreshAttr(srlTestpaper, 1);
        initRefreshAttr(srlCourseware, 2);
        // Type 4 is the server's code for articles, while the ARTICLE tab id is 3.
        initRefreshAttr(srlArticle, 4);
        initRefreshAttr(srlLifeCircle, 3);
        initRefreshAttr(srlNotice, 5);
        initRefreshAttr(srlComment, 6);

        // which holds the tab id set in initView or by the last tab click.
        changeButton(which);
    }

    /**
     * type is a request type code from 1 to 6, not a tab id, and it is captured in the listener
     * for the layout's lifetime.
     */
    private void initRefreshAttr(SmartRefreshLayout srLayout, final int type) {
        // Both gestures stay enabled. setCollectData later marks a list as having no more data
        // when a page comes back empty.
        srLayout.setEnableRefresh(true);
        srLayout.setEnableLoadMore(true);

        srLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Load-more requests whatever the counter holds, which the last successful non-empty
            // reply already advanced. After page 1 returns entries, the counter is 2, so this asks
            // for page 2.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A load-more that fails leaves the counter unchanged.
                requestMyCollectData(type);

            }

            // Refresh resets only this list's counter to 1, so the reply replaces its data.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (type == 1)
                    pageTestPaper = 1;
                else if (type == 2)
                    pageCourseWare = 1;
                else if (type == 4)
                    pageArticle = 1;
                else if (type == 3)
                    pageLifeCircle = 1;
                else if (type == 5)
                    pageNotice = 1;
                else if (type == 6)
                    pageComment = 1;

                // Same request path as load-more. Only the page value differs.
                requestMyCollectData(type);
            }
        });
    }

    /*
     * type : 1:试卷; 2:课件; 3:生活圈; 4:文章; 5:公告; 6:评论
     */
    private void requestMyCollectData(final int type) {
        // Fetches one page of collect entries of the given type code and hands them to
        // setCollectData. The type must be a request code: 1 test paper, 2 courseware, 3 life
        // circle, 4 article, 5 notice, 6 comment.
        ModelService.getRemoteDataWithLoadView(MyCollectActivity.this,
                new ModelService.SelectListener<XKResponseMyCollectBean>() {
                    @Override
                    public Observable<BaseObj<XKResponseMyCollectBean>> selectApi(ApiService apiService) {
                        Map<String, String> stringMap = CommonUtil.getMapString();
                        // Picks the counter for the type. Type 3 and any value not listed fall
                        // through to pageLifeCircle.
                        stringMap.put("page", String.valueOf(type == 1 ? pageTestPaper
                                : type == 2 ? pageCourseWare : type == 4 ? pageArticle
                                : type == 5 ? pageNotice : type == 6 ? pageComment : pageLifeCircle));

                        // The same code goes to the server as "type" and to setCollectData to pick
                        // the adapter.
                        stringMap.put("type", String.valueOf(type));
                        return apiService.getMyCollectListApi(CommonUtil.getLoginToken(), stringMap);
                    }
                }, new INetCallback<XKResponseMyCollectBean>() {
                    @Override
                    public void onSuccess(XKResponseMyCollectBean xkResponseMyCollectBean) {
                        // Only success reaches setCollectData. On failure the adapter and counter
                        // stay unchanged.
                        setCollectData(xkResponseMyCollectBean.getLists(), type);
                    }

                });
    }

    /**
     * Puts one reply into the list for its type code. The list is replaced when that list's
     * counter is 1 and appended to otherwise, and the counter goes up by one only when entries
     * came back. Example: page 1 returns 10 entries, the list is replaced and the counter becomes
     * 2; the next load-more returns none, nothing is added, the counter stays 2 and no-more-data
     * is set.
     */
    private void setCollectData(List<XKMyCollectBean> data, int type) {

        // True for a null or empty reply. It decides both the counter step and the layout's
        // no-more-data flag.
        boolean isNoData = (data == null || data.isEmpty());
        // The type values are request codes, so 3 is life circle and 4 is article. A value outside
        // 1 to 6 changes nothing.
        if (type == 1) {//试卷

            // Both finish calls end their animation after a 1000 ms delay. finishLoadMore's third
            // argument marks the list as having no more data.
            srlTestpaper.finishRefresh(1000);
            srlTestpaper.finishLoadMore(1000, true, isNoData);
            //添加数据
            if (pageTestPaper == 1) {
                // Test paper entries are converted first, and entries without a course are
                // dropped.
                testPagerAdapter.setNewData(getTestPagerList(data));
            } else {
                testPagerAdapter.addData(getTestPagerList(data));
            }
            // Judged on the raw reply, so a page whose entries all lack a course still advances
            // the counter even though no rows were added.
            if (!isNoData)
                pageTestPaper += 1;
        } else if (type == 2) {//课件
            // Courseware, article, notice and comment follow the same steps on their own adapter
            // and counter, with the refresh layout finished after the data is set.
            if (pageCourseWare == 1) {
                courseWareAdapter.setNewData(data);
            } else {
                courseWareAdapter.addData(data);
            }
            if (!isNoData)
                pageCourseWare += 1;

            srlCourseware.finishRefresh(1000);
            srlCourseware.finishLoadMore(1000, true, isNoData);
        } else if (type == 4) {//文章
            if (pageArticle == 1) {
                articleAdapter.setNewData(data);
            } else {
                articleAdapter.addData(data);
            }
            if (!isNoData)
                pageArticle += 1;
            srlArticle.finishRefresh(1000);
            srlArticle.finishLoadMore(1000, true, isNoData);
        } else if (type == 5) {//公告

            if (pageNotice == 1) {
                noticeAdapter.setNewData(data);
            } else {
                noticeAdapter.addData(data);
            }

            if (!isNoData)
                pageNotice += 1;
            srlNotice.finishRefresh(1000);
            srlNotice.finishLoadMore(1000, true, isNoData);
        } else if (type == 6) {//评论

            if (pageComment == 1) {
                commentAdapter.setNewData(data);
            } else {
                commentAdapter.addData(data);
            }

            if (!isNoData)
                pageComment += 1;
            srlComment.finishRefresh(1000);
            srlComment.finishLoadMore(1000, true, isNoData);
        } else if (type == 3) {//生活圈

            if (pageLifeCircle == 1) {
                lifeCircleAdapter.setNewData(data);
            } else {
                lifeCircleAdapter.addData(data);
            }

            // Same outcome as the other branches: a null or empty reply leaves pageLifeCircle
            // unchanged and sets no-more-data on the next line.
            if (data != null) {//只有在有数据返回成功时，才进行页数加减
                if (!data.isEmpty())
                    pageLifeCircle += 1;
            }

            // Finishes the life-circle refresh after the same 1000 ms delay as the other lists.
            srlLifeCircle.finishRefresh(1000);
            //无返回数据或者返回是空的话，需要将no more的状态设置为true
            srlLifeCircle.finishLoadMore(1000, true, data == null || data.isEmpty());
        }

    }

    /**
     * Converts collect entries to TestPaperBean and skips entries without a course. A missing
     * school, subject, grade or textbook becomes an empty string. The id kept is the collect
     * entry's id, which the remove call sends; the paper's own id goes to courseId. The count column shows down_num for bought papers
     * and buy_num otherwise.
     */
    private List<TestPaperBean> getTestPagerList(List<XKMyCollectBean> data) {
        // A new list is returned on every call, including for null input, so adapters never share
        // it with earlier pages.
        List<TestPaperBean> resultList = new ArrayList<TestPaperBean>();


        // Null input gives an empty list, which initTestPaper relies on for the adapter's starting
        // data.
        if (data == null)
            return resultList;

        for (XKMyCollectBean bean : data) {
            XKMyCollectBean.CourseBean courseBean = bean.getCourse();
            // Entries without a course are skipped, so the result can be shorter than the input.
            if (courseBean != null) {
                // hasBuy is used twice: to pick down_num or buy_num for the count column, and as
                // the row's isBuy flag.
                boolean hasBuy = courseBean.isBuy();
                TestPaperBean testPaperBean = new TestPaperBean(
                        bean.getId(),
                        courseBean.getName(),
                        courseBean.getSchool_info() != null ? courseBean.getSchool_info().getName() : "",
                        courseBean.getSubject() != null ? courseBean.getSubject().getName() : "",
                        courseBean.getGrade() != null ? courseBean.getGrade().getName() : "",
                        courseBean.getTextbook() != null ? courseBean.getTextbook().getName() : "",
                        String.valueOf(courseBean.getPrice()),
                        String.valueOf(courseBean.getFav_num()),
                        String.valueOf(hasBuy ? courseBean.getDown_num() : courseBean.getBuy_num()),
                        hasBuy);
                // url is what a bought row opens, and courseId is what the order and statistic
                // calls send.
                testPaperBean.setUrl(courseBean.getUrl());
                testPaperBean.setCourseId(courseBean.getId());
                resultList.add(testPaperBean);
            }
        }
        return resultList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Handles the back arrow and the six tab buttons. A tab click stores its tab id in which and
     * lets changeButton show that list.
     */
    @OnClick({R2.id.iv_back, R2.id.tv_test_pager, R2.id.tv_course_ware, R2.id.tv_article,
            R2.id.tv_lifeCircle, R2.id.tv_notice, R2.id.tv_comment})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Back closes the screen.
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_test_pager) {//考试试卷
            // Tab ids go into which. changeButton turns them into request codes.
            which = TEST_PAGER;
            changeButton(which);
        } else if (id == R.id.tv_course_ware) {//课件
            which = COURSE_WARE;
            changeButton(which);
        } else if (id == R.id.tv_article) {//文章
            // ARTICLE is tab id 3, and changeButton requests type 4 for it.
            which = ARTICLE;
            changeButton(which);
        } else if (id == R.id.tv_lifeCircle) {//生活圈
            // LIFE_CIRCLE is tab id 4, and changeButton requests type 3 for it.
            which = LIFE_CIRCLE;
            changeButton(which);
        } else if (id == R.id.tv_notice) {//公告
            which = NOTICE;
            changeButton(which);
        } else if (id == R.id.tv_comment) {//评论
            which = COMMENT;
            changeButton(which);
        }
    }

    /**
     * 点击6个按钮的响应事件.
     */
    private void changeButton(int index) {
        // Clears every tab's highlight and hides every list first, so only the branch below
        // decides what is shown.
        reset();
        // Each branch highlights one button, shows its refresh layout and requests data with that
        // list's current page counter. The counter is not reset here. Returning to a tab whose
        // first page already loaded (counter 2) requests page 2 and appends it.
        if (index == TEST_PAGER) {//试卷
            tvTestPager.setBackgroundResource(R.drawable.personal_bg_border_green);
            tvTestPager.setTextColor(getResources().getColor(R.color.white));
            srlTestpaper.setVisibility(View.VISIBLE);
            requestMyCollectData(1);
        } else if (index == COURSE_WARE) {//课件
            tvCourseWare.setBackgroundResource(R.drawable.personal_bg_border_green);
            tvCourseWare.setTextColor(getResources().getColor(R.color.white));
            srlCourseware.setVisibility(View.VISIBLE);
            requestMyCollectData(2);
        } else if (index == ARTICLE) {//文章
            tvArticle.setBackgroundResource(R.drawable.personal_bg_border_green);
            tvArticle.setTextColor(getResources().getColor(R.color.white));
            srlArticle.setVisibility(View.VISIBLE);
            // Tab id ARTICLE maps to request type 4.
            requestMyCollectData(4);
        } else if (index == LIFE_CIRCLE) {//生活圈
            tvLifeCircle.setBackgroundResource(R.drawable.personal_bg_border_green);
            tvLifeCircle.setTextColor(getResources().getColor(R.color.white));
            srlLifeCircle.setVisibility(View.VISIBLE);
            // Tab id LIFE_CIRCLE maps to request type 3.
            requestMyCollectData(3);
        } else if (index == NOTICE) {//公告
            tvNotice.setBackgroundResource(R.drawable.personal_bg_border_green);
            tvNotice.setTextColor(getResources().getColor(R.color.white));
            srlNotice.setVisibility(View.VISIBLE);
            requestMyCollectData(5);
        } else if (index == COMMENT) {//评论
            tvComment.setBackgroundResource(R.drawable.personal_bg_border_green);
            tvComment.setTextColor(getResources().getColor(R.color.white));
            srlComment.setVisibility(View.VISIBLE);
            requestMyCollectData(6);
        }

    }

    /**
     * Puts all six tabs back to the outline style and base text color and hides all six lists.
     * changeButton then highlights and shows exactly one.
     */
    private void reset() {
        tvTestPager.setBackgroundResource(R.drawable.personal_bg_line_green);
        tvTestPager.setTextColor(getResources().getColor(R.color.color_base));

        tvCourseWare.setBackgroundResource(R.drawable.personal_bg_line_green);
        tvCourseWare.setTextColor(getResources().getColor(R.color.color_base));

        tvArticle.setBackgroundResource(R.drawable.personal_bg_line_green);
        tvArticle.setTextColor(getResources().getColor(R.color.color_base));

        tvLifeCircle.setBackgroundResource(R.drawable.personal_bg_line_green);
        tvLifeCircle.setTextColor(getResources().getColor(R.color.color_base));

        tvNotice.setBackgroundResource(R.drawable.personal_bg_line_green);
        tvNotice.setTextColor(getResources().getColor(R.color.color_base));

        tvComment.setBackgroundResource(R.drawable.personal_bg_line_green);
        tvComment.setTextColor(getResources().getColor(R.color.color_base));


        // Hiding every layout keeps the visibility checks in onResume limited to the tab shown
        // last.
        srlTestpaper.setVisibility(View.GONE);
        srlCourseware.setVisibility(View.GONE);
        srlArticle.setVisibility(View.GONE);
        srlLifeCircle.setVisibility(View.GONE);
        srlNotice.setVisibility(View.GONE);
        srlComment.setVisibility(View.GONE);
    }

    //生活圈列表
    class TopicListAdapter extends BaseMultiItemQuickAdapter<XKMyCollectBean, BaseViewHolder> {

        /**
         * Three row layouts, one per item type reported by each collect entry: 1 picture, 2 video,
         * 3 vote. Shared fields below are bound for all three.
         */
        public TopicListAdapter(List<XKMyCollectBean> data) {
            super(data);
            // BaseMultiItemQuickAdapter picks the layout from the entry's item type, so an entry
            // whose type is not 1, 2 or 3 has no registered layout.
            addItemType(1, R.layout.vitasphere_topicinfolist_item_picture);
            addItemType(2, R.layout.vitasphere_topicinfolist_item_video);
            addItemType(3, R.layout.vitasphere_topicinfolist_item_vote);
        }

        @Override
        protected void convert(final BaseViewHolder helper, XKMyCollectBean mCollectBean) {

            // The collected post. Everything below reads this bean, not the collect entry.
            final XKMyCollectBean.BbsBean item = mCollectBean.getBbs();
            // Without a post the row is left unbound, and the row-click handler shows an error
            // toast for it.
            if (item == null) return;

            // Type-specific content comes first. The head, name, labels and collect button after
            // the switch are bound for every type.
            switch (helper.getItemViewType()) {

                case 1://图片

                    // The nested image grid is rebuilt on every bind with the post's own images.
                    RecyclerView rvPicture = helper.getView(R.id.rv_picture);
                    // Three columns with vertical scrolling off, so the grid shows all images at
                    // full height and scrolling stays with the outer list.
                    rvPicture.setLayoutManager(new GridLayoutManager(MyCollectActivity.this, 3) {
                        @Override
                        public boolean canScrollVertically() {
                            //设置recyclerview不可上下滚动.
                            return false;
                        }
                    });

                    // Decorations survive recycling, so adding one on every bind would stack the
                    // spacing. The check keeps a single 10 dp gap between cells, with no edge
                    // spacing.
                    if (rvPicture.getItemDecorationCount() == 0) {
                        rvPicture.addItemDecoration(
                                new GridSpacingItemDecoration(3, CommonUtil.dpToPixel(10, MyCollectActivity.this.getContext()), false));
                    }

                    // A fresh adapter per bind, holding the post's image list directly.
                    BaseQuickAdapter<XKLifeCircleListBean.ListsBean.ImagesBean, BaseViewHolder> pictureAdapter =
                            new BaseQuickAdapter<XKLifeCircleListBean.ListsBean.ImagesBean, BaseViewHolder>(
                                    R.layout.vitasphere_item_picture,
                                    item.getImages()) {
                                @Override
                                protected void convert(final BaseViewHolder holder, XKLifeCircleListBean.ListsBean.ImagesBean imagesBean) {
                                    //加载到的ImageView
                                    final ImageView itemImage1 = holder.getView(R.id.iv_item_picture);
                                    ImageLoaderHelper.getInstance()
                                            .load(MyCollectActivity.this, imagesBean.getUrl(), itemImage1);
                                    //加载大图
                                    holder.setOnClickListener(R.id.iv_item_picture, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // getData is the inner adapter's list, so the pager
                                            // gets every image of this post in order.
                                            List<XKLifeCircleListBean.ListsBean.ImagesBean> bigPictureList = getData();
                                            ArrayList<String> pathList = new ArrayList<>();
                                            for (XKLifeCircleListBean.ListsBean.ImagesBean iBean : bigPictureList) {
                                                pathList.add(iBean.getUrl());
                                            }
                                            // Opens the image pager at the tapped image's
                                            // position, with the position number shown.
                                            PictureConfig config = new PictureConfig.Builder()
                                                    .setListData(pathList)
                                                    .setPosition(holder.getAdapterPosition())
                                                    .setIsShowNumber(true)
                                                    .build();
                                            ImagePagerActivity.startActivity(MyCollectActivity.this, config);
                                        }
                                    });
                                }
                            };

                    // Setting a new adapter replaces whatever images a recycled row showed before.
                    rvPicture.setAdapter(pictureAdapter);
                    break;

                case 2://视频
                    // With no video the row keeps no thumbnail of its own and gets no click
                    // handler.
                    if (item.getVideo() != null) {
                        // Loads a frame of the video as the thumbnail image.
                        ImageLoaderHelper.getInstance().loadVideoFrame(MyCollectActivity.this.getContext(),
                                item.getVideo().getUrl(), helper.getView(R.id.iv_video));

                        // Plays the video full screen, titled with the post's title.
                        helper.setOnClickListener(R.id.iv_video_layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JCVideoPlayerStandard.startFullscreen(MyCollectActivity.this,
                                        JCVideoPlayerStandard.class, item.getVideo().getUrl(),
                                        item.getTitle());
                            }
                        });
                    }
                    break;

                case 3://投票
                    // Vote options list, also with vertical scrolling off so it shows every option
                    // inside the outer row.
                    RecyclerView rvVote = helper.getView(R.id.rv_vote);
                    // Vertical list of options; like the picture grid, it does not scroll itself.
                    rvVote.setLayoutManager(new LinearLayoutManager(MyCollectActivity.this) {
                        @Override
                        public boolean canScrollVertically() {
                            //设置recyclerview不可上下滚动.
                            return false;
                        }
                    });

                    // The post's own option list. The adapter, the percent sum and the vote button
                    // all read and change these same objects.
                    final List<XKLifeCircleListBean.ListsBean.VoteBean> vote = item.getVote();
                    BaseQuickAdapter<XKLifeCircleListBean.ListsBean.VoteBean, BaseViewHolder> voteAdapter =
                            new BaseQuickAdapter<XKLifeCircleListBean.ListsBean.VoteBean, BaseViewHolder>(
                                    R.layout.vitasphere_item_vote_layout,
                                    vote) {
                                @Override
                                protected void convert(BaseViewHolder holder, final XKLifeCircleListBean.ListsBean.VoteBean voteBean) {
                                    //是否已经投票
                                    boolean voteStatus = item.getVoteStatus();

                                    // Before voting each option shows a checkbox; after voting it
                                    // shows a progress bar and its count instead.
                                    holder.getView(R.id.cb_vote).setVisibility(voteStatus ? View.GONE : View.VISIBLE);
                                    holder.getView(R.id.pb_voteProgress).setVisibility(voteStatus ? View.VISIBLE : View.GONE);
                                    holder.getView(R.id.tv_voteNum).setVisibility(voteStatus ? View.VISIBLE : View.GONE);
                                    //获取当前投票总人数
                                    int sumNumber = 0;
                                    //计算百分比
                                    float progress = 0.0F;
                                    //循环获取总的投票人数
                                    int tempNumber = voteBean.getNumber();
                                    // The total is summed over every option on each bind. Example:
                                    // counts 1 and 3 give a total of 4.
                                    for (XKLifeCircleListBean.ListsBean.VoteBean voteItem : vote) {
                                        sumNumber += voteItem.getNumber();
                                    }
                                    // The guard skips options with no votes, so the division runs
                                    // only when the total is at least 1. With counts 1 and 3, the
                                    // second option gets round(300 / 4) = 75.
                                    if (tempNumber > 0) {
                                        progress = Math.round((tempNumber * 100.0f) / sumNumber);
                                    }

                                    // progress is a whole percent from 0 to 100 after rounding.
                                    holder.setProgress(R.id.pb_voteProgress, (int) progress);
                                    // Checked state lives on the option bean, so it survives
                                    // rebinding.
                                    holder.setChecked(R.id.cb_vote, voteBean.isChecked());
                                    // Single choice: a tap unchecks every option, checks this one
                                    // and redraws the options list.
                                    holder.setOnClickListener(R.id.cb_vote, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //重置之前投票
                                            for (XKLifeCircleListBean.ListsBean.VoteBean voteItem : vote) {
                                                voteItem.setChecked(false);
                                            }
                                            voteBean.setChecked(true);
                                            // notifyDataSetChanged here belongs to the options
                                            // adapter and redraws every checkbox.
                                            notifyDataSetChanged();
                                        }
                                    });

                                    // The count text is the option's number followed by 人.
                                    holder.setText(R.id.tv_voteTitle, voteBean.getTitle());
                                    holder.setText(R.id.tv_voteNum, voteBean.getNumber() + "人");
                                }
                            };

                    rvVote.setAdapter(voteAdapter);

                    // Submits the vote. Only the checked option counts, and both the count and the
                    // voted state change locally before the server replies.
                    helper.setOnClickListener(R.id.tv_voteBtn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //获取投票按钮TextView显示的内容
                            TextView voteButton = helper.getView(R.id.tv_voteBtn);
                            // The button text is the voted flag: 投票 means not yet voted, and 已投票
                            // makes a tap do nothing.
                            String buttonText = voteButton.getText().toString();
                            // Checks the text set at the end of this case.
                            if (buttonText.equals("投票")) {//未投票时，即可进行下面操作
                                boolean selectTemp = false;
                                XKLifeCircleListBean.ListsBean.VoteBean tempVoteBean = new XKLifeCircleListBean.ListsBean.VoteBean();
                                // Adds one to the checked option's count locally. The checkbox
                                // handler keeps at most one option checked, so tempVoteBean is
                                // that option.
                                for (XKLifeCircleListBean.ListsBean.VoteBean voteItem : vote) {
                                    if (voteItem.isChecked()) {
                                        selectTemp = true;
                                        // The local count rises even if the request below fails.
                                        voteItem.setNumber(voteItem.getNumber() + 1);
                                        tempVoteBean = voteItem;
                                    }
                                }
                                //判断是否有处于选择状态的投票选项.
                                if (!selectTemp) {
                                    // Nothing is sent when no option is checked. No count was
                                    // changed in that case.
                                    showToast("请选择要投票的选项");
                                    return;
                                }

                                // The vote request sends the option's id, not the post's.
                                final String voteId = tempVoteBean.getId() + "";
                                // The success callback is empty. The change below is made before
                                // the reply.
                                ModelService.getRemoteDataWithLoadView(MyCollectActivity.this,
                                        new ModelService.SelectListener<Object>() {
                                            @Override
                                            public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                                                Map<String, String> stringMap = CommonUtil.getMapString();
                                                stringMap.put("id", voteId);
                                                return apiService.addVoteApi(CommonUtil.getLoginToken(), stringMap);
                                            }
                                        }, new INetCallback<Object>() {
                                            @Override
                                            public void onSuccess(Object response) {
                                                //投票请求接口成功
                                            }
                                        });

                                // Marking the post voted and redrawing the outer list switches
                                // every option to progress bars and the button to 已投票.
                                item.setVoteStatus(true);
                                notifyDataSetChanged();
                            }
                        }
                    });

                    // Sets the button text and color from the post's voted flag. The click handler
                    // above reads that text.
                    boolean voteStatus = item.getVoteStatus();
                    TextView voteButton = helper.getView(R.id.tv_voteBtn);
                    // Voted posts get the CC color background, and others get the base color.
                    voteButton.setText(voteStatus ? "已投票" : "投票");
                    voteButton.setBackgroundColor(getResources().getColor(voteStatus ? R.color.colorCC : R.color.color_base));
                    break;
            }

            // A missing account loads "" instead of throwing.
            final ImageView headIcon = helper.getView(R.id.iv_head);
            Glide.with(MyCollectActivity.this).asBitmap()
                    .load(item.getAccount() != null ? item.getAccount().getHead_img() : "")
                    .into(headIcon);

            // An is_anonymous of 1 shows 匿名 and hides the school line. Any other value shows the
            // account.
            if (item.getIs_anonymous() == 1) {
                helper.setText(R.id.tv_username, "匿名");
                helper.setGone(R.id.tv_schoolname, false);
            } else {
                // Uses the nickname, or the account name when the nickname is empty. The account
                // is read without a null check on this branch.
                String name = item.getAccount().getNickname();
                helper.setText(R.id.tv_username, TextUtils.isEmpty(name) ? item.getAccount().getName() : name);
                helper.setGone(R.id.tv_schoolname, true);
                // A post without a schools bean shows the fixed text 学校：无字段.
                if (item.getSchools() != null) {
                    helper.setText(R.id.tv_schoolname, item.getSchools().getName());
                } else {
                    helper.setText(R.id.tv_schoolname, "学校：无字段");
                }
            }

            // The hot mark shows for any positive is_hot.
            helper.getView(R.id.iv_hot).setVisibility(item.getIs_hot() > 0 ? View.VISIBLE : View.GONE);
            helper.setText(R.id.tv_publishTime, item.getCreate_time());
            helper.setText(R.id.tv_topicinfo_title, CoreCommonUtil.getTextWithEmoj(MyCollectActivity.this, item.getTitle()));
            helper.setText(R.id.tv_topicinfo_info, CoreCommonUtil.getTextWithEmoj(MyCollectActivity.this, item.getContent()));

            // A post without a category is labelled 全部.
            if (item.getCategory() != null) {
                helper.setText(R.id.tv_label, item.getCategory().getName());
            } else {
                helper.setText(R.id.tv_label, "全部");
            }
            helper.setText(R.id.tv_review, "" + item.getReply_num());
            helper.setText(R.id.tv_collect, "" + item.getFav_num());
            // The icon tracks the post's collect flag. Bounds are set because setCompoundDrawables
            // draws only within a drawable's bounds.
            Drawable drawable = getResources().getDrawable(item.isFav() ? R.drawable.core_collected
                    : R.drawable.ic_vitasphere_collect);
            // The bounds use the drawable's own minimum size, so the icon draws at its natural
            // size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((TextView) helper.getView(R.id.tv_collect)).setCompoundDrawables(drawable, null, null, null);

            // Toggles the post's collect state: add when not collected, remove when collected,
            // always with type "3" and the post id.
            helper.setOnClickListener(R.id.tv_collect, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModelService.getRemoteDataWithLoadView(MyCollectActivity.this,
                            new ModelService.SelectListener<Object>() {
                                @Override
                                public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                                    // The flag is read when the request is built, so the call
                                    // matches the state shown at tap time.
                                    boolean hasCollect = item.isFav();
                                    Map<String, String> stringMap = CommonUtil.getMapString();
                                    // This call sends the post id as collect_id. The other lists
                                    // remove by the collect entry's id.
                                    stringMap.put("collect_id", String.valueOf(item.getId()));
                                    stringMap.put("type", "3");
                                    // Chooses between addCollectApi and removeCollectApi with the
                                    // same parameters.
                                    if (!hasCollect) {
                                        return apiService.addCollectApi(CommonUtil.getLoginToken(), stringMap);
                                    } else {
                                        return apiService.removeCollectApi(CommonUtil.getLoginToken(), stringMap);
                                    }
                                }
                            },
                            new INetCallback<Object>() {
                                @Override
                                public void onSuccess(Object o) {
                                    // The toast is chosen before the flag flips, so a collected
                                    // post shows 取消收藏.
                                    showToast(item.isFav() ? "取消收藏" : "收藏成功");
                                    // Unlike the other tabs, the row stays in the list and only
                                    // its collect state changes.
                                    item.setFav(!item.isFav());
                                    // After the flip, collecting adds one and removing subtracts
                                    // one. Example: 5 collects and a removal give 4.
                                    item.setFav_num(item.isFav() ? item.getFav_num() + 1 : item.getFav_num() - 1);
                                    helper.setText(R.id.tv_collect, String.valueOf(item.getFav_num()));
                                    Drawable drawable = getResources().getDrawable(item.isFav() ? R.drawable.core_collected
                                            : R.drawable.ic_vitasphere_collect);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    ((TextView) helper.getView(R.id.tv_collect)).setCompoundDrawables(drawable, null, null, null);
                                    // Redraws the whole life-circle list so other rows bound to
                                    // this post show the new state.
                                    lifeCircleAdapter.notifyDataSetChanged();
                                }
                            });
                }
            });
        }
    }

    /**
     * Refreshes the test paper list, or else the courseware list, whichever is on screen, when the
     * activity comes back to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reads a stored flag, false when unset. It is read here but not changed.
        boolean hasPublishPaper = (boolean) SPUtil.get(this, Constant.PUBLISH_PAPER, false);
        //检查是否处于【考试试卷】这一列表
        boolean isTestPaperVisible = srlTestpaper.getVisibility() == View.VISIBLE;
        //检查是否处于【课件】这一列表
        boolean isCourseWareVisible = srlCourseware.getVisibility() == View.VISIBLE;
        // Both inner branches need a visible list. When only the flag is set and neither list is
        // visible, nothing is refreshed.
        if (hasPublishPaper || isTestPaperVisible || isCourseWareVisible) {//刷新试卷和课件这两个列表
            // autoRefresh runs the layout's refresh listener, which resets the page counter to 1
            // and reloads the first page.
            if (isTestPaperVisible) {
                srlTestpaper.autoRefresh();
            } else if (isCourseWareVisible) {
                srlCourseware.autoRefresh();
            }
        }

    }

}
