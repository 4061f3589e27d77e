/*
 * Shows a paged list of articles for one category passed in by the launching intent, and opens an
 * article's detail screen when a row is tapped. initListenerAddData fetches the first page at once
 * and then one more page each time the user pulls up to load more. Each reply goes from
 * requestPushArticleData into setPushArticleData, which fills the adapter and advances mPageNo,
 * the page counter it shares with the request. Pull-to-refresh is turned off, so paging only moves
 * forward.
 */
package www.school.schoolcard.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKPushArtPageBean;
import com.fenvero.yunmall.projectcore.base.bean.XKPushArticleBean;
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

public class PushArticleListActivity extends BaseActivity {

  @BindView(R.id.iv_back) ImageView ivBack;
  @BindView(R.id.tv_center_title) TextView tvCenterTitle;
  @BindView(R.id.rv_pushArticle) RecyclerView rvPushArticle;
  @BindView(R.id.smart_refresh) SmartRefreshLayout smartRefresh;

  /**
   * Category chosen by the caller; its name becomes the title and its id is the category sent with
   * every page request.
   */
  private XKPushArticleBean xkPushArticleBean;

  @Override
  protected int getLayoutId() {
    return R.layout.schoolcard_activity_push_article;
  }

  @Override
  protected void initView() {
    // The intent must carry this bean under "COMMON_KEY"; without it the cast yields null and
    // getName() below throws NullPointerException.
    xkPushArticleBean =
        (XKPushArticleBean) getIntent().getSerializableExtra("COMMON_KEY");
    ivBack.setVisibility(View.VISIBLE);
    tvCenterTitle.setText(xkPushArticleBean.getName());

    rvPushArticle.addItemDecoration(new DividerItemDecoration(getContext(),
        DividerItemDecoration.VERTICAL));
    pushArtAdapter.setEmptyView(CoreCommonUtil.getEmptyView(getContext()));
    rvPushArticle.setAdapter(pushArtAdapter);
  }

  @Override
  protected void initListenerAddData() {
    pushArtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped item goes under "COMMON_KEY" with "COMMON_KEY1" set to 2.
        startActivity(new Intent(PushArticleListActivity.this, ArticleDetailActivity.class)
            .putExtra("COMMON_KEY1", 2)
            .putExtra("COMMON_KEY", pushArtAdapter.getData().get(position)));
      }
    });
    ivBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    smartRefresh.setEnableRefresh(false);
    smartRefresh.setEnableLoadMore(true);
    smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        requestPushArticleData();
      }
    });
    requestPushArticleData();
  }

  /**
   * Built as a field initializer, so it already exists when initView and initListenerAddData use
   * it.
   */
  BaseQuickAdapter<XKPushArtPageBean.ListsBean, BaseViewHolder> pushArtAdapter =
      new BaseQuickAdapter<XKPushArtPageBean.ListsBean, BaseViewHolder>(R.layout
          .schoolcard_item_pusharticle) {
        @Override
        protected void convert(BaseViewHolder helper, XKPushArtPageBean.ListsBean item) {
          ImageLoaderHelper.getInstance().load(PushArticleListActivity.this.getContext(), item.getSmall_img(),
              helper.getView(R.id.iv_pushArtImg));
          helper.setText(R.id.tv_pushArtTitle, item.getTitle());
          // Counts pass through CommonUtil.formatNum as strings, and "人" is appended after the
          // formatted value.
          helper.setText(R.id.tv_pushArtViewNum,
              CommonUtil.formatNum(String.valueOf(item.getView_num())) + "人");
          helper.setText(R.id.tv_pushArtCollectNum,
              CommonUtil.formatNum(String.valueOf(item.getFav_num())) + "人");
        }
      };

  private void requestPushArticleData() {
    // The first argument is true only while the first page is being fetched; mPageNo is read again
    // inside selectApi, so the page sent is its value when that method runs.
    ModelService.getRemoteData(mPageNo == 1, this,
        new ModelService.SelectListener<XKPushArtPageBean>() {
          @Override
          public Observable<BaseObj<XKPushArtPageBean>> selectApi(ApiService apiService) {
            Map<String, String> map = new HashMap<>();
            map.put("category", String.valueOf(xkPushArticleBean.getId()));
            map.put("page", String.valueOf(mPageNo));
            return apiService.getPushArticleListPageApi(CommonUtil.getLoginToken(), map);
          }
        }, new INetCallback<XKPushArtPageBean>() {
          @Override
          public void onSuccess(XKPushArtPageBean xkPushArtPageBean) {
            setPushArticleData(xkPushArtPageBean.getLists());
          }
        });
  }

  private void setPushArticleData(List<XKPushArtPageBean.ListsBean> lists) {
    // Page 1 replaces the whole list, even with null, while later pages append only non-null
    // results. Example: page 1 brings 10 rows, they replace the list and mPageNo becomes 2; page 2
    // brings none, so nothing is added, mPageNo stays 2 and the footer is told there is no more
    // data.
    if (mPageNo == 1) pushArtAdapter.setNewData(lists);
    else if (lists != null) pushArtAdapter.addData(lists);
    boolean isLastPage = lists == null || lists.isEmpty();

    if (!isLastPage) mPageNo++;

    // Ends the load-more animation after a 1000 ms delay as a success, passing whether the last
    // page has been reached.
    smartRefresh.finishLoadMore(1000, true, isLastPage);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected IPresenter getPresenter() {
    return null;
  }

}
