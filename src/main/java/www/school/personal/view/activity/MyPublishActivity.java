/*
 * Lists what the signed-in user has published, under three tabs: test papers, course ware and
 * life-circle posts. The selected tab in which decides the adapter shown in the single ListView
 * and the request made. Test papers and course ware share one list endpoint, told apart by a type
 * parameter, while life-circle posts use their own. Both lists page through the shared mPageNo
 * counter: pull-to-refresh and tab changes reset it to 1, each non-empty page advances it, and
 * load-more asks for the current value. Item callbacks route to edit or detail screens with
 * ARouter or call delete endpoints, and onResume reloads after a publish flag is set.
 */
package www.school.personal.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.core.util.SPUtil;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKCourseResponseBean;
import com.fenvero.yunmall.projectcore.base.bean.XKLifeCircleListBean;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.interf.OnItemCallback;
import com.fenvero.yunmall.projectcore.interf.OnItemEditCallback;
import com.fenvero.yunmall.projectcore.util.Constant;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.school.personal.adapter.MyPublishAdapter;
import www.school.personal.adapter.MyPublishLifeCircleAdapter;
import www.school.personal.R;

public class MyPublishActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_empty)
    RelativeLayout llEmpty;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.tv_test_pager)
    TextView tvTestPager;
    @BindView(R.id.tv_course_ware)
    TextView tvCourseWare;
    @BindView(R.id.tv_lifeCircle)
    TextView tvLifeCircle;
    @BindView(R.id.tv_my_publish_list)
    ListView tvMyPublishList;
    /**
     * Selected tab, one of TEST_PAPER, COURSE_WARE or LIFE_CIRCLE; it is also sent as the type of
     * the paper and course-ware request.
     */
    private int which;
    /**
     * Adapter for the test paper and course-ware tabs. It is reused for both, so switching between
     * them refills it from page 1.
     */
    private MyPublishAdapter myPublishAdapter;
    //试卷
    private final int TEST_PAPER = 1;
    //课件
    private final int COURSE_WARE = 2;
    //生活圈
    private final int LIFE_CIRCLE = 3;
    /**
     * Adapter for the life-circle tab, set on the ListView only while that tab is selected.
     */
    private MyPublishLifeCircleAdapter myPublishLifeCircleAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_my_publish;
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText(getString(R.string.personal_my_publish));
        myPublishAdapter = new MyPublishAdapter(this);
        myPublishLifeCircleAdapter = new MyPublishLifeCircleAdapter(this);
        which = TEST_PAPER;
        changeButton(which);
    }

    /**
     * isFirstLoad is forwarded to ModelService.getRemoteData; the page sent is whatever mPageNo
     * holds when the request is built.
     */
    private void requestMyPublishListApi(boolean isFirstLoad) {
        // Page 1 clears the refresh layout's no-more-data state; otherwise load-more would stay
        // disabled after an earlier list reached its end.
        if (mPageNo == 1) {
            smartRefresh.setNoMoreData(false);
        }
        ModelService.getRemoteData(isFirstLoad, this, new ModelService.SelectListener<XKCourseResponseBean>() {
            @Override
            public Observable<BaseObj<XKCourseResponseBean>> selectApi(ApiService service) {
                Map<String, String> map = new HashMap<>();
                // The tab number doubles as the server's list type: 1 for papers, 2 for course
                // ware.
                map.put("type", String.valueOf(which));
                map.put("page", String.valueOf(mPageNo));
                return service.getMyTestPaperListApi(CommonUtil.getLoginToken(), map);
            }
        }, xkCourseResponseBean -> setCourseData(xkCourseResponseBean.getLists()));
    }

    /**
     * Handles one page of paper or course-ware results. For example, with mPageNo at 1 and an
     * empty list, the empty view replaces the list. With mPageNo at 3 and an empty list, the list
     * stays visible, mPageNo stays 3 and load-more is finished with no more data.
     */
    private void setCourseData(List<XKCourseResponseBean.ListsBean> lists) {
        boolean isNoMoreData = lists.isEmpty();
        if (isNoMoreData && mPageNo == 1) {
            smartRefresh.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            smartRefresh.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }

        // The flag passed to setList is true only for the first page, so a refreshed page 1 is
        // told apart from later pages.
        if (mPageNo == 1) {
            myPublishAdapter.setList(lists, true);
        } else {
            myPublishAdapter.setList(lists, false);
        }

        // Advancing only after a non-empty page means the next load-more asks for the following
        // page, e.g. page 2 after page 1 arrives.
        if (!isNoMoreData) {
            mPageNo++;
        }
        // Both calls run on every response, so whichever gesture started the request stops, with a
        // 1000 ms delay before the indicator closes.
        smartRefresh.finishRefresh(1000);
        smartRefresh.finishLoadMore(1000, true, isNoMoreData);
    }

    @Override
    protected void initListenerAddData() {
        // One listener serves both tabs' lists, routing by which at the time of the gesture.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (which != LIFE_CIRCLE) {
                    // Load-more passes false for paper lists, while the life-circle request
                    // derives its own flag from mPageNo.
                    requestMyPublishListApi(false);
                } else {
                    requestMyLifeCircleListApi();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before the request so that it builds the page-1 request and clears
                // no-more-data.
                mPageNo = 1;
                if (which != LIFE_CIRCLE) {
                    requestMyPublishListApi(true);
                } else {
                    requestMyLifeCircleListApi();
                }
            }
        });

        myPublishLifeCircleAdapter.setOnItemCallback(new OnItemCallback() {
            @Override
            public void onCallback(XKLifeCircleListBean.ListsBean item) {
                // Opens the post's detail screen with its id as a string under "COMMON_KEY".
                ARouter.getInstance().build("/lifecircledetail/vitasphere")
                        .withString("COMMON_KEY", String.valueOf(item.getId()))
                        .navigation();
            }
        });

        myPublishLifeCircleAdapter.setOnItemEditCallback(new OnItemEditCallback() {
            @Override
            public void onDeleteItem(int id, int position) {
                // Only the id is used; the list is reloaded after the delete succeeds instead of
                // the row at position being removed.
                requestDeleteLifeCircleApi(id);
            }

            @Override
            public void onEditItem(int position) {
                XKLifeCircleListBean.ListsBean item = myPublishLifeCircleAdapter.getItem(position);

                // Type ids 1 and 2 open their own editor routes; any other id, unknown ones
                // included, opens the third route.
                int typeId = item.getType().getId();
                String path;
                if (typeId == 1) {
                    path = "/vitaspic/vitasphere";
                } else if (typeId == 2) {
                    path = "/vitasvideo/vitasphere";
                } else {
                    path = "/vitasvote/vitasphere";
                }
                ARouter.getInstance().build(path)
                        .withString("id", item.getId() + "")
                        .navigation();
            }
        });

        myPublishAdapter.setOnItemEditCallback(new OnItemEditCallback() {
            @Override
            public void onDeleteItem(int id, int position) {
                // Unlike the life-circle delete, success removes the row at position locally
                // without a reload, so position must still index the same item when the server
                // answers.
                ModelService.getRemoteDataWithLoadView(MyPublishActivity.this, new ModelService.SelectListener<Object>() {
                    @Override
                    public Observable<BaseObj<Object>> selectApi(ApiService service) {
                        return service.deleteCourseApi(CommonUtil.getLoginToken(), String.valueOf(id));
                    }
                }, new INetCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        showToast("删除成功");
                        myPublishAdapter.getList().remove(position);
                        myPublishAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onEditItem(int position) {
                XKCourseResponseBean.ListsBean item = myPublishAdapter.getList().get(position);
                int type = item.getType();
                // A type equal to TEST_PAPER opens the paper editor; any other type opens the
                // course-ware editor, and the whole item is passed for editing.
                String path = type == TEST_PAPER ? "/testpapersend/testpaper" : "/coursewaresend/courseware";
                ARouter.getInstance()
                        .build(path)
                        .withSerializable("COMMON_KEY", item)
                        .navigation();

            }
        });
    }

    //生活圈删除
    private void requestDeleteLifeCircleApi(int id) {
        // On success, autoRefresh triggers onRefresh, which resets mPageNo to 1 and reloads the
        // life-circle list.
        ModelService.getRemoteDataWithLoadView(MyPublishActivity.this, new ModelService.SelectListener<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectApi(ApiService service) {
                return service.removeLifeCircleApi(CommonUtil.getLoginToken(), String.valueOf(id));
            }
        }, new INetCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                showToast("已删除");
                smartRefresh.autoRefresh();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Either editor's flag (course ware or paper) triggers a page-1 reload, only when a
        // non-life-circle tab is showing; the course flag is cleared only then, so while the
        // life-circle tab is shown it stays set for a later resume. The paper flag is left for the
        // paper list, which clears it.
        boolean hasPublished = (boolean) SPUtil.get(this, Constant.PUBLISH_COURSE, false)
                || (boolean) SPUtil.get(this, Constant.PUBLISH_PAPER, false);
        if (hasPublished) {
            if (which != LIFE_CIRCLE) {
                mPageNo = 1;
                requestMyPublishListApi(true);
                SPUtil.put(MyPublishActivity.this, Constant.PUBLISH_COURSE, false);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Choosing a tab, even the one already selected, restyles the tabs and reloads that list from
     * page 1 through changeButton.
     */
    @OnClick({R.id.iv_back, R.id.tv_test_pager, R.id.tv_course_ware, R.id.tv_lifeCircle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_test_pager:
                which = TEST_PAPER;
                changeButton(which);
                break;
            case R.id.tv_course_ware:
                which = COURSE_WARE;
                changeButton(which);
                break;
            case R.id.tv_lifeCircle:
                which = LIFE_CIRCLE;
                changeButton(which);
                break;
        }
    }

    /**
     * The selected tab gets the filled green background and white text; the other two get the
     * outlined background and base color.
     */
    private void changeButton(int tab) {
        if (tab == TEST_PAPER) {
            tvTestPager.setBackgroundResource(R.drawable.personal_bg_border_green);
            tvTestPager.setTextColor(getResources().getColor(R.color.white));
            tvCourseWare.setBackgroundResource(R.drawable.personal_bg_line_green);
            tvCourseWare.setTextColor(getResources().getColor(R.color.color_base));
            tvLifeCircle.setBackgroundResource(R.drawable.personal_bg_line_green);
            tvLifeCircle.setTextColor(getResources().getColor(R.color.color_base));
        } else if (tab == COURSE_WARE) {
            tvTestPager.setBackgroundResource(R.drawable.personal_bg_line_green);
            tvTestPager.setTextColor(getResources().getColor(R.color.color_base));
            tvCourseWare.setBackgroundResource(R.drawable.personal_bg_border_green);
            tvCourseWare.setTextColor(getResources().getColor(R.color.white));
            tvLifeCircle.setBackgroundResource(R.drawable.personal_bg_line_green);
            tvLifeCircle.setTextColor(getResources().getColor(R.color.color_base));
        } else if (tab == LIFE_CIRCLE) {
            tvTestPager.setBackgroundResource(R.drawable.personal_bg_line_green);
            tvTestPager.setTextColor(getResources().getColor(R.color.color_base));
            tvCourseWare.setBackgroundResource(R.drawable.personal_bg_line_green);
            tvCourseWare.setTextColor(getResources().getColor(R.color.color_base));
            tvLifeCircle.setBackgroundResource(R.drawable.personal_bg_border_green);
            tvLifeCircle.setTextColor(getResources().getColor(R.color.white));
        }
        // The page is reset and the adapter swapped before the request, so the response lands in
        // the adapter now shown.
        mPageNo = 1;
        if (tab == LIFE_CIRCLE) {
            tvMyPublishList.setAdapter(myPublishLifeCircleAdapter);
            requestMyLifeCircleListApi();
        } else {
            tvMyPublishList.setAdapter(myPublishAdapter);
            requestMyPublishListApi(true);
        }
    }

    //生活圈
    private void requestMyLifeCircleListApi() {
        // Derived from mPageNo rather than passed in, since refresh, load-more and tab change all
        // call this without arguments.
        boolean isFirstLoad = mPageNo == 1;
        // As for the other list: page 1 lets load-more work again after an earlier list's end.
        if (isFirstLoad) {
            smartRefresh.setNoMoreData(false);
        }
        ModelService.getRemoteData(isFirstLoad, this, new ModelService.SelectListener<XKLifeCircleListBean>() {
            @Override
            public Observable<BaseObj<XKLifeCircleListBean>> selectApi(ApiService service) {
                return service.getMyLifeCircleListApi(CommonUtil.getLoginToken(), String.valueOf(mPageNo));
            }
        }, new INetCallback<XKLifeCircleListBean>() {
            @Override
            public void onSuccess(XKLifeCircleListBean xkLifeCircleListBean) {
                setLifeCircleData(xkLifeCircleListBean);
            }
        });

    }

    /**
     * Applies the same steps as setCourseData to the life-circle adapter: an empty first page
     * shows the empty view, a non-empty page advances mPageNo, and the refresh and load-more
     * indicators are finished.
     */
    private void setLifeCircleData(XKLifeCircleListBean xkLifeCircleListBean) {
        List<XKLifeCircleListBean.ListsBean> lists = xkLifeCircleListBean.getLists();
        boolean isNoMoreData = lists.isEmpty();
        if (isNoMoreData && mPageNo == 1) {
            smartRefresh.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            smartRefresh.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }

        if (mPageNo == 1) {
            myPublishLifeCircleAdapter.setList(lists, true);
        } else {
            myPublishLifeCircleAdapter.setList(lists, false);
        }

        if (!isNoMoreData) {
            mPageNo++;
        }
        smartRefresh.finishRefresh(1000);
        smartRefresh.finishLoadMore(1000, true, isNoMoreData);
    }

    /**
     * No presenter is used; requests go straight through ModelService.
     */
    @Override
    protected IPresenter getPresenter() {
        return null;
    }
}
