/*
 * Searches courseware by keyword and optional school, grade, subject and textbook filters, shows
 * the results as a paged list, and lets the user play, buy or collect each item. A search starts
 * from the keyboard search action, the filter dialog's confirm button, pull-to-refresh or
 * load-more; each calls requestSearchApi, which reads the keyword and the ids chosen in the four
 * FilterAdapter instances. setSearchResultData then replaces or appends list rows and moves the
 * shared page counter mPageNo forward. The filter dialog creates new adapters each time it opens
 * and fills them from the server. The isLocalSchool flag from the intent decides whether a school
 * filter is offered or the stored school id is used.
 */
package www.school.courseware.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.core.util.SPUtil;
import com.fenvero.yunmall.core.util.XKConstants;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKCourseResponseBean;
import com.fenvero.yunmall.projectcore.base.bean.XKIdNameBean;
import com.fenvero.yunmall.projectcore.base.bean.XKOrderDetailBean;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.helper.CoreCommonUtil;
import com.fenvero.yunmall.projectcore.util.Constant;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import www.school.courseware.R;
import www.school.courseware.R2;
import www.school.courseware.contract.ISearchCourserWareContract;

/**
 * Screen that holds the search box, the filter dialog and the result list; every network call goes
 * through ModelService rather than the presenter.
 */
public class SearchCourserWareActivity extends BaseActivity<ISearchCourserWareContract.Presenter> implements ISearchCourserWareContract.View {


    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.rl_courserwarelist)
    RecyclerView rlCourserwarelist;
    @BindView(R2.id.et_search)
    EditText etSearch;
    @BindView(R2.id.tv_filter)
    TextView tvFilter;
    @BindView(R2.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Read from the "COMMON_KEY" intent extra, default false; when true the school filter is
     * hidden, the stored school id is sent and the search model is "1".
     */
    private boolean isLocalSchool;
    /**
     * These stay null until the filter dialog is first opened, so requestSearchApi checks for null
     * and sends "" for that filter. Each time the dialog opens they are replaced with new,
     * unselected adapters.
     */
    private FilterAdapter fSchoolAdapter;
    private FilterAdapter fGradeAdapter;
    private FilterAdapter fSubjectAdapter;
    private FilterAdapter fTextbookAdapter;

    /**
     * Light status bar with dark icons whose colour matches the page background; fitsSystemWindows
     * keeps the content below the status bar.
     */
    @Override
    protected void setBaseStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.ffF5F5F5)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchcourserware;
    }

    @Override
    protected void initView() {
        // The boolean extra is read once here and only affects later searches and filter dialogs.
        isLocalSchool = getIntent().getBooleanExtra("COMMON_KEY", false);
        // The empty view is set before the adapter is attached, so an empty page shows a
        // placeholder instead of a blank list.
        courseAdapter.setEmptyView(CoreCommonUtil.getEmptyView(this));
        rlCourserwarelist.setAdapter(courseAdapter);
    }

    @Override
    protected void initListenerAddData() {
        // Load-more keeps mPageNo, which setSearchResultData has already moved to the next page.
        // Refresh sets it back to 1 so the result list is replaced rather than extended.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestSearchApi(etSearch.getText().toString());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPageNo = 1;
                requestSearchApi(etSearch.getText().toString());

            }
        });

        // Only one of the two buttons shows at a time: cancel while the box is being edited,
        // filter otherwise.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvCancel.setVisibility(View.VISIBLE);
                    tvFilter.setVisibility(View.GONE);
                } else {
                    tvCancel.setVisibility(View.GONE);
                    tvFilter.setVisibility(View.VISIBLE);
                }
            }
        });

        // Only the IME search action starts a new page-1 search. Returning false lets the system
        // still run its default handling of the action.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPageNo = 1;
                    requestSearchApi(etSearch.getText().toString());
                }
                return false;
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R2.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }

    /**
     * Opens a right-side dialog for choosing filters and loads its option lists. Selections only
     * take effect when the confirm button sends a new search.
     */
    @OnClick(R2.id.tv_filter)
    public void onTvFilterClicked() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        final AlertDialog dialog = builder.create();
        builder.setView(View.inflate(mContext, R.layout.core_filter_course, null));
        try {
            // A transparent window background lets the layout's own background show; the catch
            // covers a dialog without a window.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        dialog.show();
        final Window window = dialog.getWindow();
        // The content is set on the window after show(). The width leaves a 30dp gap on the left:
        // if dpToPixel(30) gives 90 on a 1080-pixel-wide screen, the dialog is 990 pixels wide and
        // full height.
        window.setContentView(R.layout.core_filter_course);
        window.setWindowAnimations(R.style.dialog_slide_anim1);
        window.setGravity(Gravity.RIGHT);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(mContext) - CommonUtil.dpToPixel(30, mContext);
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        final View tvEnsure = dialog.findViewById(R.id.tv_core_ensure);

        // Reset only clears the highlighted choices, so every getSelectId returns "". The loaded
        // lists stay, and nothing is searched until confirm is pressed.
        dialog.findViewById(R.id.tv_core_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹窗按钮重置，清除所有选中项
                fSchoolAdapter.setSelectP(-1);
                fGradeAdapter.setSelectP(-1);
                fSubjectAdapter.setSelectP(-1);
                fTextbookAdapter.setSelectP(-1);
            }
        });
        // Confirm starts again at page 1 with the current keyword and the chosen filters, then
        // closes the dialog.
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPageNo = 1;
                requestSearchApi(etSearch.getText().toString());//请求搜索列表
                dialog.dismiss();
            }
        });

        RecyclerView rvSchool = dialog.findViewById(R.id.rv_school);
        TextView tvSchoolTitle = dialog.findViewById(R.id.tv_schoolTitle);
        RecyclerView rvGrade = dialog.findViewById(R.id.rv_grade);
        RecyclerView rvSubject = dialog.findViewById(R.id.rv_subject);
        RecyclerView rvTextbook = dialog.findViewById(R.id.rv_textbook);

        // In local mode the school title and list are both hidden, because the stored school id is
        // used instead.
        int schoolVisibility = isLocalSchool ? View.GONE : View.VISIBLE;
        rvSchool.setVisibility(schoolVisibility);
        tvSchoolTitle.setVisibility(schoolVisibility);

        // Each list is a three-column grid with 10dp spacing and no outer edge spacing. A new
        // adapter is created here and also stored in the field that searches read.
        rvSchool.addItemDecoration(new GridSpacingItemDecoration(3,
                CommonUtil.dpToPixel(10, this), false));
        rvSchool.setAdapter(fSchoolAdapter = new FilterAdapter());

        rvGrade.addItemDecoration(new GridSpacingItemDecoration(3,
                CommonUtil.dpToPixel(10, this), false));
        rvGrade.setAdapter(fGradeAdapter = new FilterAdapter());

        rvSubject.addItemDecoration(new GridSpacingItemDecoration(3,
                CommonUtil.dpToPixel(10, this), false));
        rvSubject.setAdapter(fSubjectAdapter = new FilterAdapter());

        rvTextbook.addItemDecoration(new GridSpacingItemDecoration(3,
                CommonUtil.dpToPixel(10, this), false));
        rvTextbook.setAdapter(fTextbookAdapter = new FilterAdapter());

        // Picking a school clears the grade and subject choices and reloads those lists for that
        // school's id. The textbook list is fetched again without any school id.
        fSchoolAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                fSchoolAdapter.setSelectP(position);
                fGradeAdapter.setSelectP(-1);
                fSubjectAdapter.setSelectP(-1);
                // The numeric id is turned into a string with + "" to serve as the query parameter
                // for the grade and subject requests.
                String schoolId = fSchoolAdapter.getData().get(position).getId() + "";
                requestGradeListApi(schoolId);
                requestSubjectListApi(schoolId);
                requestTextbookListApi();
            }
        });
        // Grade, subject and textbook clicks only mark the choice; they send no request and do not
        // reset the other lists.
        fGradeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                fGradeAdapter.setSelectP(position);
            }
        });
        fSubjectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                fSubjectAdapter.setSelectP(position);
            }
        });
        fTextbookAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                fTextbookAdapter.setSelectP(position);
            }
        });
        //请求列表数据
        if (isLocalSchool) {
            // With no stored school id the default "" is sent. The school list is never loaded in
            // this mode, so fSchoolAdapter stays empty.
            String schoolId = (String) SPUtil.get(this, XKConstants.SCHOOL_ID, "");
            requestGradeListApi(schoolId);
            requestSubjectListApi(schoolId);
            requestTextbookListApi();
        } else {
            // Outside local mode only schools are loaded at first; grade and subject options
            // appear after a school is picked, and textbook options are fetched at that same
            // moment.
            ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<List<XKIdNameBean>>() {
                @Override
                public Observable<BaseObj<List<XKIdNameBean>>> selectApi(ApiService apiService) {
                    return apiService.getFilterSchoolListApi(CommonUtil.getLoginToken());
                }
            }, new INetCallback<List<XKIdNameBean>>() {
                @Override
                public void onSuccess(List<XKIdNameBean> list) {
                    fSchoolAdapter.setNewData(list);
                }
            });
        }
    }

    /**
     * Replaces the grade options with the list returned for this school id. The selection index is
     * not touched here; the school click clears it before calling this.
     */
    public void requestGradeListApi(final String schoolId) {
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<List<XKIdNameBean>>() {
            @Override
            public Observable<BaseObj<List<XKIdNameBean>>> selectApi(ApiService apiService) {
                return apiService.getFilterGradeListApi(CommonUtil.getLoginToken(), schoolId);
            }
        }, new INetCallback<List<XKIdNameBean>>() {
            @Override
            public void onSuccess(List<XKIdNameBean> list) {
                fGradeAdapter.setNewData(list);
            }
        });
    }

    /**
     * Same pattern as the grade request, filling the subject options for the given school id.
     */
    public void requestSubjectListApi(final String schoolId) {
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<List<XKIdNameBean>>() {
            @Override
            public Observable<BaseObj<List<XKIdNameBean>>> selectApi(ApiService apiService) {
                return apiService.getFilterSubjectListApi(CommonUtil.getLoginToken(), schoolId);
            }
        }, new INetCallback<List<XKIdNameBean>>() {
            @Override
            public void onSuccess(List<XKIdNameBean> list) {
                fSubjectAdapter.setNewData(list);
            }
        });
    }

    /**
     * Textbook options do not depend on a school, so only the login token is sent.
     */
    public void requestTextbookListApi() {
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<List<XKIdNameBean>>() {
            @Override
            public Observable<BaseObj<List<XKIdNameBean>>> selectApi(ApiService apiService) {
                return apiService.getTextBookListApi(CommonUtil.getLoginToken());
            }
        }, new INetCallback<List<XKIdNameBean>>() {
            @Override
            public void onSuccess(List<XKIdNameBean> list) {
                fTextbookAdapter.setNewData(list);
            }
        });
    }


    //根据关键字搜索列表
    private void requestSearchApi(final String keyword) {
        // The stored school id is read again on every search, but it is only sent in local mode.
        final String schoolID = (String) SPUtil.get(this, XKConstants.SCHOOL_ID, "");
        // The first argument tells ModelService whether this request is for the first page.
        ModelService.getRemoteData(mPageNo == 1, this, new ModelService.SelectListener<XKCourseResponseBean>() {
            @Override
            public Observable<BaseObj<XKCourseResponseBean>> selectApi(ApiService apiService) {
                Map<String, String> paramsMap = CommonUtil.getMapString();
                // The model is "1" for the local school and "2" otherwise, and the type is fixed
                // at "2". A filter with no choice, or one whose dialog was never opened, is sent
                // as "".
                paramsMap.put("model", isLocalSchool ? "1" : "2");
                paramsMap.put("type", "2");
                paramsMap.put("keyword", keyword);
                paramsMap.put("school", isLocalSchool ? schoolID : fSchoolAdapter != null ? fSchoolAdapter.getSelectId() : "");
                paramsMap.put("grade", fGradeAdapter != null ? fGradeAdapter.getSelectId() : "");
                paramsMap.put("subject", fSubjectAdapter != null ? fSubjectAdapter.getSelectId() : "");
                paramsMap.put("textbook", fTextbookAdapter != null ? fTextbookAdapter.getSelectId() : "");
                // The page sent is the current counter, for example 3 after two pages that were
                // not empty.
                paramsMap.put("page", String.valueOf(mPageNo));

                return apiService.getCourseListApi(CommonUtil.getLoginToken(), paramsMap);
            }
        }, new INetCallback<XKCourseResponseBean>() {
            @Override
            public void onSuccess(XKCourseResponseBean courseResponseBean) {
                //搜索结果展示
                setSearchResultData(courseResponseBean);
            }

        });
    }

    /**
     * Handles one page of results. Example: page 1 returns 10 rows, which replace the list, and
     * mPageNo becomes 2. A later load-more asks for page 2; if that page is empty, nothing is
     * added, mPageNo stays 2 and the footer shows that there is no more data.
     */
    private void setSearchResultData(XKCourseResponseBean courseResponseBean) {

        // A response without a list counts as an empty page.
        List<XKCourseResponseBean.ListsBean> datas = courseResponseBean.getLists() != null
                ? courseResponseBean.getLists() : new ArrayList<>();

        boolean end = datas.isEmpty();
        if (mPageNo == 1) {
            courseAdapter.setNewData(datas);
        } else {
            courseAdapter.addData(datas);
        }

        if (!end) {
            mPageNo++;
        }

        //刷新组件
        smartRefresh.finishRefresh(1000);
        smartRefresh.finishLoadMore(1000, true, end);
    }

    /**
     * Created when the field is declared, with no data, so it already exists when initView
     * attaches it. Each row is bound from a ListsBean.
     */
    private BaseQuickAdapter courseAdapter = new BaseQuickAdapter<XKCourseResponseBean.ListsBean,
            BaseViewHolder>(R.layout.courserware_list_item, null) {
        @Override
        protected void convert(BaseViewHolder helper, final XKCourseResponseBean.ListsBean item) {
            helper.setText(R.id.tv_courseWare_name, item.getName());
            helper.getView(R.id.tv_courseWare_pay).setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);//视频展示
            // A purchased item first sends a play statistic and ignores the reply. The player
            // opens right away with the item either way, without waiting for that request.
            helper.setOnClickListener(R.id.tv_courseWare_pay, view -> {
                if (item.isBuy()) {//已经购买才统计播放
                    ModelService.getRemoteDataWithLoadView(SearchCourserWareActivity.this,
                            new ModelService.SelectListener<Object>() {
                        @Override
                        public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                            return apiService.statisticApi(CommonUtil.getLoginToken(),
                                    String.valueOf(item.getId()));
                        }
                    }, new INetCallback<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                        }
                    });
                }
                startActivity(new Intent(mContext, CourserWarePlayActivity.class).
                        putExtra("COMMON_KEY", item));
            });

            // The checkbox is set from the item on every bind, so a reused row shows this item's
            // state.
            helper.setChecked(R.id.tv_courseWare_collect, item.isCollectStatus());
            helper.setOnClickListener(R.id.tv_courseWare_collect, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checkbox has already toggled when the click arrives, so checked means
                    // add to collection and unchecked means remove. The item's status is only
                    // updated after the server reports success.
                    final boolean checked = ((CheckBox) helper.getView(R.id.tv_courseWare_collect)).isChecked();
                    ModelService.getRemoteDataWithLoadView(SearchCourserWareActivity.this,
                            new ModelService.SelectListener<Object>() {
                        @Override
                        public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                            if (checked) {
                                Map<String, String> paramsMap = CommonUtil.getMapString();
                                paramsMap.put("type", "2");
                                paramsMap.put("collect_id", item.getId() + "");
                                return apiService.addCollectApi(CommonUtil.getLoginToken(), paramsMap);
                            } else {
                                Map<String, String> paramsMap = CommonUtil.getMapString();
                                paramsMap.put("type", "2");
                                paramsMap.put("collect_id", item.getId() + "");
                                return apiService.removeCollectApi(CommonUtil.getLoginToken(), paramsMap);
                            }
                        }
                    }, new INetCallback<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            showToast(checked ? "收藏成功" : "取消收藏");
                            item.setCollectStatus(checked);
                        }
                    });
                }
            });

            // Each nested object may be missing; the label then falls back to a fixed placeholder
            // text instead of reading a null name.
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


            // The icon is chosen by purchase state. setCompoundDrawables draws nothing unless
            // bounds are set, so the drawable's own minimum size is used.
            Drawable iconDrawable = getResources().getDrawable(item.isBuy() ?
                    R.drawable.ic_testpaper_download : R.drawable.ic_testpaper_buy);
            iconDrawable.setBounds(0, 0,
                    iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());

            //设置下载/购买图标
            ((TextView) helper.getView(R.id
                    .tv_courseWare_download)).setCompoundDrawables(null,
                    null, iconDrawable, null);
            // The buy button starts order creation for this item; it is visible only while the
            // item has not been bought.
            helper.setOnClickListener(R.id.tv_courseWare_buy, view -> requestCreateOrderApi(item));

            helper.setText(R.id.tv_courseWare_collectnum, CommonUtil.formatNum(String.valueOf(item.getFav_num())));//收藏数量
            // The same label shows the download count for bought items and the purchase count for
            // the rest.
            helper.setText(R.id.tv_courseWare_download, CommonUtil.formatNum(String.valueOf(item.isBuy() ?
                    item.getDown_num() : item.getBuy_num())));//下载数量或者购买数量
            helper.setVisible(R.id.tv_courseWare_buy, !item.isBuy());//还没购买才显示购买按钮

            // The same button plays a bought item and gives a trial view otherwise; only its
            // background and text change.
            final TextView tvPay = helper.getView(R.id.tv_courseWare_pay);
            tvPay.setBackgroundResource(item.isBuy() ? R.drawable.testpaper_botton_play :
                    R.drawable.testpaper_botton_buy);
            tvPay.setText(item.isBuy() ? "播放" : "试看");

        }
    };

    /**
     * Option list for one filter with at most one chosen entry, stored as a position in the data;
     * -1 means none.
     */
    class FilterAdapter extends BaseQuickAdapter<XKIdNameBean, BaseViewHolder> {

        private int selectP = -1;

        public FilterAdapter() {
            super(R.layout.core_filter_item_course);
        }

        public boolean isSelect() {
            return selectP != -1;
        }

        /**
         * Returns "" when nothing is chosen, otherwise the chosen item's id as text; for example
         * selectP 2 returns the id of the third option.
         */
        public String getSelectId() {
            if (selectP < 0)
                return "";
            return getData().get(selectP).getId() + "";
        }

        @Override
        protected void convert(BaseViewHolder helper, XKIdNameBean item) {
            helper.setText(R.id.tv_filter_text, item.getName());
            // Registering the child click is what makes the onItemChildClick listeners set in the
            // dialog fire.
            helper.addOnClickListener(R.id.tv_filter_text);
            //这里就使用了选中效果.
            if (selectP == helper.getAdapterPosition()) {
                helper.setTextColor(R.id.tv_filter_text, getResources().getColor(R.color.color_base));
                helper.setBackgroundRes(R.id.tv_filter_text, R.drawable.core_course_press);
            } else {
                helper.setTextColor(R.id.tv_filter_text, getResources().getColor(R.color.ff808080));
                helper.setBackgroundRes(R.id.tv_filter_text, R.drawable.core_course_normal);
            }
        }

        /**
         * The whole list is redrawn so that the previously highlighted row goes back to normal.
         */
        public void setSelectP(int selectP) {
            this.selectP = selectP;
            notifyDataSetChanged();
        }
    }

    //下单接口调用
    private void requestCreateOrderApi(final XKCourseResponseBean.ListsBean itemBean) {
        // Creates an order with the item id and its price as text. On success it routes to the
        // order detail screen, passing the order as "COMMON_KEY" and the item as "COMMON_KEY1".
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<XKOrderDetailBean>() {
            @Override
            public Observable<BaseObj<XKOrderDetailBean>> selectApi(ApiService apiService) {
                Map<String, String> paramsMap = CommonUtil.getMapString();
                paramsMap.put("course_id", itemBean.getId() + "");//商品ID（课件ID/试卷ID）
                paramsMap.put("order_money", itemBean.getPrice() + "");//订单价格
                return apiService.createOrderApi(CommonUtil.getLoginToken(), paramsMap);
            }
        }, new INetCallback<XKOrderDetailBean>() {
            @Override
            public void onSuccess(XKOrderDetailBean orderDetailBean) {
                ARouter.getInstance().build("/orderdetail/testpaper").
                        withSerializable("COMMON_KEY", orderDetailBean).
                        withSerializable("COMMON_KEY1", itemBean).
                        navigation();
            }
        });
    }


    /**
     * The back icon and the cancel text both just close the screen.
     */
    @OnClick(R2.id.iv_back)
    public void onIvBackClicked() {
        finish();
    }

    /**
     * Whenever the stored publish flag is true, returning to this screen runs a refresh. That goes
     * through onRefresh, which resets to page 1 and searches again. The flag is not cleared here.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean isPublish = (boolean) SPUtil.get(this, Constant.PUBLISH_COURSE, false);
        if (isPublish) {
            smartRefresh.autoRefresh();
        }
    }

    /**
     * No presenter is supplied; this screen makes its requests directly through ModelService.
     */
    @Override
    protected ISearchCourserWareContract.Presenter getPresenter() {
        return null;
    }
}
