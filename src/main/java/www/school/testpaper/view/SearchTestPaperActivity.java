/*
 * Searches test papers by keyword in pages, lets the user narrow results by school, grade, subject
 * and textbook in a side dialog, and lets them collect, buy or download each paper. Keyword
 * search, pull-to-refresh, load-more and the dialog's confirm button all call requestSearchApi,
 * which reads the inherited page counter mPageNo and the four filter adapters' selections.
 * setSearchResultData then replaces or appends rows and advances the counter. The filter adapters
 * stay null until the dialog first opens, so earlier searches send empty filter values.
 * isLocalSchool, read from the intent, fixes the school to the stored one and hides the school
 * filter.
 */
package www.school.testpaper.view;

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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import www.school.testpaper.R;
import www.school.testpaper.contract.ISearchTestPaperContract;

/**
 * Has no presenter of its own; every request goes straight through ModelService, and paging state
 * lives in mPageNo inherited from BaseActivity.
 */
public class SearchTestPaperActivity extends BaseActivity<ISearchTestPaperContract.Presenter> implements ISearchTestPaperContract.View {
    @BindView(R.id.rl_testpaperlist)
    RecyclerView rlTestpaperlist;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_filter)
    TextView tvFilter;


    /**
     * Starts with no data and gets rows only from setSearchResultData. Each row is fully rebound
     * here, so any state that must survive scrolling has to be written back into the bean.
     */
    private BaseQuickAdapter testPaperAdapter = new BaseQuickAdapter<XKCourseResponseBean.ListsBean, BaseViewHolder>(R.layout.testpaper_list_item, null) {
        @Override
        protected void convert(final BaseViewHolder helper, final XKCourseResponseBean.ListsBean itemBean) {
            helper.setText(R.id.tv_testpaper_name, itemBean.getName());
            // Each nested object may be absent, so its label falls back to fixed placeholder text
            // rather than failing on a null.
            if (itemBean.getSchool_info() != null) {
                helper.setText(R.id.tv_testpaper_schoolname, "学校：" + itemBean.getSchool_info().getName());
            } else {
                helper.setText(R.id.tv_testpaper_schoolname, "学校：" + "无字段");
            }
            if (itemBean.getSubject() != null) {
                helper.setText(R.id.tv_testpaper_subject, "科目：" + itemBean.getSubject().getName());
            } else {
                helper.setText(R.id.tv_testpaper_subject, "科目：" + "无字段");
            }
            if (itemBean.getGrade() != null) {
                helper.setText(R.id.tv_testpaper_grade, "适用年级：" + itemBean.getGrade().getName());
            } else {
                helper.setText(R.id.tv_testpaper_grade, "适用年级：" + "无字段");
            }
            if (itemBean.getTextbook() != null) {
                helper.setText(R.id.tv_testpaper_edition, "教材：" + itemBean.getTextbook().getName());
            } else {
                helper.setText(R.id.tv_testpaper_edition, "教材：" + "无字段");
            }
            helper.setText(R.id.tv_testpaper_price, "￥" + itemBean.getPrice());
            helper.setText(R.id.tv_testpaper_collectnum, CommonUtil.formatNum(String.valueOf(itemBean.getFav_num())));
            // The same TextView shows the download count once the paper is bought and the purchase
            // count before that.
            helper.setText(R.id.tv_testpaper_download, itemBean.isBuy()
                    ? String.valueOf(itemBean.getDown_num())
                    : String.valueOf(itemBean.getBuy_num()));
            helper.setChecked(R.id.tv_testpaper_collect, itemBean.isCollectStatus());
            helper.setOnClickListener(R.id.tv_testpaper_collect, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The CheckBox has already toggled by the time the click arrives, so checked
                    // is the state the user now wants: true sends the add request and false sends
                    // the remove request, both with type 1 and the item id.
                    final boolean checked = ((CheckBox) helper.getView(R.id.tv_testpaper_collect)).isChecked();
                    ModelService.getRemoteDataWithLoadView(SearchTestPaperActivity.this, new ModelService.SelectListener<Object>() {
                        @Override
                        public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                            if (checked) {
                                Map<String, String> map = CommonUtil.getMapString();
                                map.put("type", "1");
                                map.put("collect_id", itemBean.getId() + "");
                                return apiService.addCollectApi(CommonUtil.getLoginToken(), map);
                            } else {
                                Map<String, String> map = CommonUtil.getMapString();
                                map.put("type", "1");
                                map.put("collect_id", itemBean.getId() + "");
                                return apiService.removeCollectApi(CommonUtil.getLoginToken(), map);
                            }
                        }
                    }, new INetCallback<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            showToast(checked ? "收藏成功" : "取消收藏");
                            // The bean is written only on success. A later rebind draws the
                            // checkbox from the bean through setChecked above.
                            itemBean.setCollectStatus(checked);
                        }
                    });
                }
            });

            // setCompoundDrawables draws a drawable using its own bounds, so the bounds are set to
            // its minimum size first; without them the icon would not appear.
            Drawable dra = getResources().getDrawable(itemBean.isBuy() ? R.drawable.ic_testpaper_download : R.drawable.ic_testpaper_buy);
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            ((TextView) helper.getView(R.id.tv_testpaper_download)).setCompoundDrawables(null, null, dra, null);

            // An unbought paper starts the order flow. A bought one opens its URL in the browser
            // and fires a statistic call whose result is ignored (null callback).
            helper.setOnClickListener(R.id.tv_testpaper_buy, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!itemBean.isBuy()) {
                        requestCreateOrderApi(itemBean);
                    } else {
                        BaseActivity.openBrowser(SearchTestPaperActivity.this, itemBean.getUrl());
                        ModelService.getRemoteDataWithLoadView(SearchTestPaperActivity.this, new ModelService.SelectListener<Object>() {
                            @Override
                            public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                                return apiService.statisticApi(CommonUtil.getLoginToken(),
                                        String.valueOf(itemBean.getId()));
                            }
                        },null);
                    }
                }
            });

            // The button's background and label follow the bought flag, matching the icon choice
            // above.
            boolean isBuy = itemBean.isBuy();
            TextView v = helper.getView(R.id.tv_testpaper_buy);
            v.setBackground(!isBuy ? getResources().getDrawable(R.drawable.testpaper_botton_buy) : getResources().getDrawable(R.drawable.testpaper_botton_download));
            v.setText(isBuy ? "下载" : "购买");
        }
    };
    /**
     * Set once in initView from the intent. It decides the search "model" and "school" values and
     * whether the dialog shows the school filter.
     */
    private boolean isLocalSchool;

    @Override
    protected ISearchTestPaperContract.Presenter getPresenter() {
        return null;
    }

    @Override
    protected void setBaseStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.ffF5F5F5).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_searchtestpaper;
    }

    @Override
    protected void initView() {
        // Defaults to false when the extra is missing, which gives the all-schools mode.
        isLocalSchool = getIntent().getBooleanExtra("COMMON_KEY", false);
        testPaperAdapter.setEmptyView(CoreCommonUtil.getEmptyView(this));
        rlTestpaperlist.setAdapter(testPaperAdapter);
    }

    @Override
    protected void initListenerAddData() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps mPageNo as it is. After each non-empty page it already points at
                // the next page to fetch.
                requestSearchApi(etSearch.getText().toString());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes setSearchResultData replace the list instead of appending
                // to it.
                mPageNo = 1;
                requestSearchApi(etSearch.getText().toString());
            }
        });
        // While the field has focus the cancel button takes the filter button's place; losing
        // focus swaps them back.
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
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a new search from page 1. Returning
                // false leaves the action unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPageNo = 1;
                    requestSearchApi(etSearch.getText().toString());
                }
                return false;
            }
        });

    }

    private void requestSearchApi(final String keyword) {
        // The stored school id, or an empty string if none is saved. It is sent only in
        // local-school mode.
        final String schoolID = (String) SPUtil.get(this, XKConstants.SCHOOL_ID, "");
        ModelService.getRemoteData(mPageNo == 1, this, new ModelService.SelectListener<XKCourseResponseBean>() {
            @Override
            public Observable<BaseObj<XKCourseResponseBean>> selectApi(ApiService apiService) {
                Map<String, String> map = CommonUtil.getMapString();
                // Local mode sends model 1 with the stored school. Otherwise it sends model 2 and
                // whatever school the filter dialog selected. Each filter is empty when its
                // adapter does not exist yet or nothing is selected in it.
                map.put("model", isLocalSchool ? "1" : "2");
                map.put("type", "1");
                map.put("keyword", keyword);
                map.put("school", isLocalSchool ? schoolID : (fSchoolAdapter != null ? fSchoolAdapter.getSelectId() : ""));
                map.put("grade", fGradeAdapter != null ? fGradeAdapter.getSelectId() : "");
                map.put("subject", fSubjectAdapter != null ? fSubjectAdapter.getSelectId() : "");
                map.put("textbook", fTextbookAdapter != null ? fTextbookAdapter.getSelectId() : "");
                // The page sent is read when the request is built, so a counter change made before
                // the response arrives would affect the next request, not this one.
                map.put("page", String.valueOf(mPageNo));
                return apiService.getCourseListApi(CommonUtil.getLoginToken(), map);
            }
        }, new INetCallback<XKCourseResponseBean>() {
            @Override
            public void onSuccess(XKCourseResponseBean result) {
                setSearchResultData(result);
            }
        });
    }

    /**
     * Page 1 replaces the rows and later pages are appended. The counter moves only when rows
     * arrived: if pages 1 and 2 return rows, mPageNo becomes 3; if page 3 then comes back empty,
     * it stays 3 and load-more is marked as having no more data.
     */
    private void setSearchResultData(XKCourseResponseBean data) {
        // A response without a list counts as an empty page.
        List<XKCourseResponseBean.ListsBean> lists = data.getLists() != null ? data.getLists() : new ArrayList<>();
        boolean isNoData = lists.isEmpty();
        if (mPageNo == 1) {
            testPaperAdapter.setNewData(lists);
        } else {
            testPaperAdapter.addData(lists);
        }
        if (!isNoData) {
            mPageNo++;
        }
        // Both finish calls run after every response, whichever gesture or button started it, each
        // with a 1000 ms delay.
        smartRefresh.finishRefresh(1000);
        smartRefresh.finishLoadMore(1000, true, isNoData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate, so the @BindView fields are filled from the layout the
        // base class set up.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.tv_filter)
    public void onTvFilterClicked() {
        // The dialog is created before setView is called on the builder, so that view never
        // reaches this dialog. Its content comes from setContentView after show() instead.
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        final AlertDialog dialog=builder.create();
        builder.setView(View.inflate(mContext, R.layout.core_filter_course, null));
        //设置背景透明，使你自定义的dialog没有直角边
        try {
            // A transparent window background lets the layout's rounded corners show. A dialog
            // without a window would throw here, and that case is only logged.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        dialog.show();
        Window window = dialog.getWindow();
        // Setting the content after show() gives the findViewById calls below views from this
        // layout.
        window.setContentView(R.layout.core_filter_course);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.dialog_slide_anim1);
        window.setGravity(Gravity.RIGHT);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // A right-aligned, full-height panel that leaves a 30 dp strip of the screen uncovered.
        // For example, a 1080 px wide screen at density 3 gives 1080 - 90 = 990 px.
        lp.width = ScreenUtils.getScreenWidth(mContext)-CommonUtil.dpToPixel(30,mContext);
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        View tvEnsure = dialog.findViewById(R.id.tv_core_ensure);
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming restarts the search at page 1 with the current keyword and the
                // selections made in this dialog.
                mPageNo = 1;
                requestSearchApi(etSearch.getText().toString());
                dialog.dismiss();
            }
        });

        RecyclerView rvSchool = dialog.findViewById(R.id.rv_school);
        TextView tvSchoolTitle = dialog.findViewById(R.id.tv_schoolTitle);
        RecyclerView rvGrade = dialog.findViewById(R.id.rv_grade);
        RecyclerView rvSubject = dialog.findViewById(R.id.rv_subject);
        RecyclerView rvTextbook = dialog.findViewById(R.id.rv_textbook);
        // In local mode the school list and its title are hidden, because the school comes from
        // preferences.
        int visibility = isLocalSchool ? View.GONE : View.VISIBLE;
        rvSchool.setVisibility(visibility);
        tvSchoolTitle.setVisibility(visibility);
        // Each list gets a three-column, 10 dp spacing decoration. New adapters are assigned on
        // every dialog open, so selections from an earlier opening are not kept.
        rvSchool.addItemDecoration(new GridSpacingItemDecoration(3, CommonUtil.dpToPixel(10, this), false));
        rvSchool.setAdapter(fSchoolAdapter = new FilterAdapter());
        rvGrade.addItemDecoration(new GridSpacingItemDecoration(3, CommonUtil.dpToPixel(10, this), false));
        rvGrade.setAdapter(fGradeAdapter = new FilterAdapter());
        rvSubject.addItemDecoration(new GridSpacingItemDecoration(3, CommonUtil.dpToPixel(10, this), false));
        rvSubject.setAdapter(fSubjectAdapter = new FilterAdapter());
        rvTextbook.addItemDecoration(new GridSpacingItemDecoration(3, CommonUtil.dpToPixel(10, this), false));
        rvTextbook.setAdapter(fTextbookAdapter = new FilterAdapter());

        dialog.findViewById(R.id.tv_core_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only clears the four highlights. It neither reloads the option lists nor
                // searches until confirm is tapped.
                fSchoolAdapter.setSelectP(-1);
                fGradeAdapter.setSelectP(-1);
                fSubjectAdapter.setSelectP(-1);
                fTextbookAdapter.setSelectP(-1);
            }
        });

        // Picking a school clears the grade and subject choices and reloads those options for that
        // school. The textbook request takes no school, so it fetches the same list again.
        fSchoolAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                fSchoolAdapter.setSelectP(position);
                fGradeAdapter.setSelectP(-1);
                fSubjectAdapter.setSelectP(-1);
                // The school id is taken from the tapped row and sent as a string to both filtered
                // list requests.
                String id =  (fSchoolAdapter.getData().get(position).getId()) + "";
                requestGradeListApi(id);
                requestSubjectListApi(id);
                requestTextbookListApi();
            }
        });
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

        // Local mode loads grade, subject and textbook options for the stored school right away.
        // Otherwise only the school list is loaded, and the other three lists stay empty until a
        // school is tapped.
        if (isLocalSchool) {
            String schoolId = (String) SPUtil.get(this, XKConstants.SCHOOL_ID, "");
            requestGradeListApi(schoolId);
            requestSubjectListApi(schoolId);
            requestTextbookListApi();
        } else {
            ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<List<XKIdNameBean>>() {
                @Override
                public Observable<BaseObj<List<XKIdNameBean>>> selectApi(ApiService apiService) {
                    return apiService.getFilterSchoolListApi(CommonUtil.getLoginToken());
                }
            }, new INetCallback<List<XKIdNameBean>>() {
                @Override
                public void onSuccess(List<XKIdNameBean> result) {
                    fSchoolAdapter.setNewData(result);
                }
            });
        }
    }

    /**
     * Replaces the grade options. The selection index is not touched here; the school click clears
     * it before calling, and a fresh adapter starts at -1.
     */
    public void requestGradeListApi(final String schoolId) {
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<List<XKIdNameBean>>() {
            @Override
            public Observable<BaseObj<List<XKIdNameBean>>> selectApi(ApiService apiService) {
                return apiService.getFilterGradeListApi(CommonUtil.getLoginToken(), schoolId);
            }
        }, new INetCallback<List<XKIdNameBean>>() {
            @Override
            public void onSuccess(List<XKIdNameBean> result) {
                fGradeAdapter.setNewData(result);
            }
        });
    }

    /**
     * Same pattern as the grade request, filling the subject options for the given school.
     */
    public void requestSubjectListApi(final String schoolId) {
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<List<XKIdNameBean>>() {
            @Override
            public Observable<BaseObj<List<XKIdNameBean>>> selectApi(ApiService apiService) {
                return apiService.getFilterSubjectListApi(CommonUtil.getLoginToken(), schoolId);
            }
        }, new INetCallback<List<XKIdNameBean>>() {
            @Override
            public void onSuccess(List<XKIdNameBean> result) {
                fSubjectAdapter.setNewData(result);
            }
        });
    }

    /**
     * Loads textbook options with no school argument, replacing whatever the adapter held.
     */
    public void requestTextbookListApi() {
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<List<XKIdNameBean>>() {
            @Override
            public Observable<BaseObj<List<XKIdNameBean>>> selectApi(ApiService apiService) {
                return apiService.getTextBookListApi(CommonUtil.getLoginToken());
            }
        }, new INetCallback<List<XKIdNameBean>>() {
            @Override
            public void onSuccess(List<XKIdNameBean> result) {
                fTextbookAdapter.setNewData(result);
            }
        });
    }

    /**
     * Single-choice list of id/name options. selectP is an index into the current data, and -1
     * means no choice.
     */
    class FilterAdapter extends BaseQuickAdapter<XKIdNameBean, BaseViewHolder> {
        private int selectP = -1;

        public FilterAdapter() {
            super(R.layout.core_filter_item_course);
        }

        public boolean isSelect() {
            return selectP != -1;
        }

        public String getSelectId() {
            // No choice yields an empty string, which the search request sends as an unset filter.
            // Otherwise it returns the id of the row at selectP.
            return selectP < 0 ? "" : ("" + getData().get(selectP).getId());
        }

        @Override
        protected void convert(BaseViewHolder holder, XKIdNameBean item) {
            holder.setText(R.id.tv_filter_text, item.getName());
            holder.addOnClickListener(R.id.tv_filter_text);
            // The row is highlighted when its adapter position equals selectP. setSelectP redraws
            // every row, which clears the previous highlight.
            if (selectP == holder.getAdapterPosition()) {
                holder.setTextColor(R.id.tv_filter_text, getResources().getColor(R.color.color_base));//文字
                holder.setBackgroundRes(R.id.tv_filter_text, R.drawable.core_course_press);
            } else {
                holder.setTextColor(R.id.tv_filter_text, getResources().getColor(R.color.ff808080));//文字
                holder.setBackgroundRes(R.id.tv_filter_text, R.drawable.core_course_normal);
            }
        }

        /**
         * Any int is accepted. -1 clears the choice, and a valid position selects that row.
         */
        public void setSelectP(int selectP) {
            this.selectP = selectP;
            notifyDataSetChanged();
        }
    }

    /**
     * All four are null until onTvFilterClicked first runs. requestSearchApi checks for that, and
     * the list request callbacks assume the dialog has been opened.
     */
    private FilterAdapter fSchoolAdapter;
    private FilterAdapter fGradeAdapter;
    private FilterAdapter fSubjectAdapter;
    private FilterAdapter fTextbookAdapter;

    /**
     * Sends the paper id and its price as the order amount. On success it opens
     * TestPaperBuyActivity with the order under "COMMON_KEY" and the paper under "COMMON_KEY1".
     */
    private void requestCreateOrderApi(final XKCourseResponseBean.ListsBean itemBean) {
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<XKOrderDetailBean>() {
            @Override
            public Observable<BaseObj<XKOrderDetailBean>> selectApi(ApiService apiService) {
                Map<String, String> map = CommonUtil.getMapString();
                map.put("course_id", "" + itemBean.getId());
                map.put("order_money", "" + itemBean.getPrice());
                return apiService.createOrderApi(CommonUtil.getLoginToken(), map);
            }
        }, new INetCallback<XKOrderDetailBean>() {
            @Override
            public void onSuccess(XKOrderDetailBean result) {
                startActivity(new Intent(SearchTestPaperActivity.this, TestPaperBuyActivity.class).putExtra("COMMON_KEY", result).putExtra("COMMON_KEY1", itemBean));
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onIvBackClicked() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the stored PUBLISH_PAPER flag is true, the list is refreshed through onRefresh from
        // page 1. The flag is not cleared here, so every resume while it stays true refreshes
        // again.
        if ((Boolean) SPUtil.get(this, Constant.PUBLISH_PAPER, false)) {
            smartRefresh.autoRefresh();
        }
    }
}
