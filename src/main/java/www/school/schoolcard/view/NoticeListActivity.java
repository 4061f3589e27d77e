/*
 * Shows school notices in two lists: a horizontal row of categories with one checked item, and a
 * vertical, paged list of notices for the current category. Setup fetches the categories, selects
 * the first and requests its first page. Tapping a category resets paging and loads page 1 of that
 * category; pulling up loads the next page of the same one. mCateId, selectCate and the inherited
 * mPageNo are shared by these paths. Tapping a notice opens its detail screen.
 */
package www.school.schoolcard.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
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
import com.fenvero.yunmall.projectcore.base.bean.XKNoticeBean;
import com.fenvero.yunmall.projectcore.base.bean.XKNoticeCateBean;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.helper.CoreCommonUtil;
import com.fenvero.yunmall.projectcore.helper.ImageLoaderHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.school.schoolcard.R;

public class NoticeListActivity extends BaseActivity {

    @BindView(R.id.rv_noticeCate)
    RecyclerView rvNoticeCate;
    @BindView(R.id.rv_noticeList)
    RecyclerView rvNoticeList;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Id of the category whose notices are shown. It stays empty until categories arrive, which
     * makes load-more a no-op.
     */
    private String mCateId = "";
    /**
     * Adapter position of the checked category. It starts at 0 to match the first category that
     * setNoticeCateData selects.
     */
    private int selectCate = 0;

    private BaseQuickAdapter<XKNoticeCateBean, BaseViewHolder> noticeCateAdapter = new BaseQuickAdapter<XKNoticeCateBean, BaseViewHolder>(R.layout.schoolcard_notice_item_layout) {
        @Override
        protected void convert(BaseViewHolder helper, XKNoticeCateBean item) {
            RadioButton tv = helper.getView(R.id.tv_noticeCate);
            // Each rebind recomputes the check state, so notifyDataSetChanged after a selection
            // moves the check mark.
            tv.setChecked(selectCate == helper.getAdapterPosition());
            tv.setText(item.getName());
        }
    };
    private BaseQuickAdapter<XKNoticeBean.ListsBean, BaseViewHolder> noticeListAdapter = new BaseQuickAdapter<XKNoticeBean.ListsBean, BaseViewHolder>(R.layout.schoolcard_item_notice_list) {
        @Override
        protected void convert(BaseViewHolder helper, XKNoticeBean.ListsBean item) {
            helper.setText(R.id.tv_noticeTitle, item.getTitle());
            // Counts go through CommonUtil.formatNum in string form and are followed by a unit
            // character.
            helper.setText(R.id.tv_noticeViewNum, CommonUtil.formatNum("" + item.getView_num()) + "人");
            helper.setText(R.id.tv_noticeCollectNum, CommonUtil.formatNum("" + item.getFav_num()) + "人");
            ImageLoaderHelper.getInstance().load(NoticeListActivity.this.getContext(), item.getImg(), helper.getView(R.id.iv_noticeImg));
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.schoolcard_activity_notice_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("校园通告");
        rvNoticeCate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvNoticeCate.setAdapter(noticeCateAdapter);
        rvNoticeList.setLayoutManager(new LinearLayoutManager(this));
        noticeListAdapter.setEmptyView(CoreCommonUtil.getEmptyView(getContext()));
        rvNoticeList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rvNoticeList.setAdapter(noticeListAdapter);
    }

    @Override
    protected void initListenerAddData() {
        // Only pull-up paging is enabled; pull-down refresh is off.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Loads the page held in mPageNo for the current category; the request returns
                // early while mCateId is empty.
                requestNoticeListData(mCateId);
            }
        });
        noticeCateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The page resets before the request so its first page replaces the old category's
                // rows.
                mPageNo = 1;
                selectCate = position;
                adapter.notifyDataSetChanged();
                // Remember the selected category so load-more pages stay in it
                mCateId = String.valueOf(noticeCateAdapter.getItem(position).getId());
                requestNoticeListData(mCateId);
            }
        });
        noticeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<XKNoticeBean.ListsBean> data = noticeListAdapter.getData();
                // The tapped bean is passed whole under COMMON_KEY, with COMMON_KEY1 set to 1.
                Intent intent = new Intent(NoticeListActivity.this, ArticleDetailActivity.class)
                        .putExtra("COMMON_KEY1", 1)
                        .putExtra("COMMON_KEY", data.get(position));
                startActivity(intent);
            }
        });
        requestNoticeCateData();
    }

    private void requestNoticeCateData() {
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<List<XKNoticeCateBean>>() {
            @Override
            public Observable<BaseObj<List<XKNoticeCateBean>>> selectApi(ApiService apiService) {
                return apiService.getNoticeCateListApi(CommonUtil.getLoginToken());
            }
        }, new INetCallback<List<XKNoticeCateBean>>() {
            @Override
            public void onSuccess(List<XKNoticeCateBean> t) {
                setNoticeCateData(t);
            }
        });
    }

    private void setNoticeCateData(List<XKNoticeCateBean> beans) {
        noticeCateAdapter.setNewData(beans);
        // An empty category list leaves mCateId empty and requests no notices.
        if (!beans.isEmpty()) {
            mCateId = String.valueOf(beans.get(0).getId());
            requestNoticeListData(mCateId);
        }
    }

    private void requestNoticeListData(final String cateId) {
        if (cateId.isEmpty()) {
            return;
        }
        // Starting a category over clears any no-more-data state left by the previous one.
        if (mPageNo == 1) {
            smartRefresh.setNoMoreData(false);
        }
        // The first argument tells ModelService whether this is page 1. The page number is read
        // from mPageNo when selectApi builds the params.
        ModelService.getRemoteData(mPageNo == 1, this, new ModelService.SelectListener<XKNoticeBean>() {
            @Override
            public Observable<BaseObj<XKNoticeBean>> selectApi(ApiService apiService) {
                Map<String, String> params = new HashMap<>();
                params.put("category", cateId);
                params.put("page", String.valueOf(mPageNo));
                return apiService.getNoticeListApi(CommonUtil.getLoginToken(), params);
            }
        }, new INetCallback<XKNoticeBean>() {
            @Override
            public void onSuccess(XKNoticeBean t) {
                // A page of a category the user has left since is dropped.
                if (cateId.equals(mCateId)) {
                    setNoticeListData(t);
                }
            }
        });
    }

    private void setNoticeListData(XKNoticeBean bean) {
        List<XKNoticeBean.ListsBean> beans = bean.getLists();
        // Page 1 replaces the rows even when the list is null; later pages append only non-null
        // lists.
        if (mPageNo == 1) {
            noticeListAdapter.setNewData(beans);
        } else if (beans != null) {
            noticeListAdapter.addData(beans);
        }
        // The counter advances only on a non-empty page. For example, page 1 with items moves
        // mPageNo to 2, while an empty page 2 leaves it at 2, so the next pull asks for page 2
        // again.
        if (beans != null && !beans.isEmpty()) {
            mPageNo++;
        }
        // Ends the load-more animation after 1000 ms as successful, and marks no more data when
        // the page was null or empty.
        smartRefresh.finishLoadMore(1000, true, beans == null || beans.isEmpty());
    }

    @Override
    protected IPresenter getPresenter() {
        return null;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The back icon goes through onBackPressed rather than calling finish directly.
        onBackPressed();
    }
}
