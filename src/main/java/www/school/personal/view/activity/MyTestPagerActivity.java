/*
 * Shows the user's test papers in a paged, pull-to-refresh list that can be switched between two
 * filters, local-school and outside-school papers. initView marks the local filter as selected and
 * sets up the RecyclerView with its adapter. initListenerAddData wires refresh and load-more to
 * requestMyTestPaperApi and makes the first request. The fields which and pageNo are shared state:
 * each request sends them as the model and page parameters, setMyTestPaperData replaces or appends
 * according to pageNo and then advances it, and a filter tap resets pageNo to 1 before requesting
 * again.
 */
package www.school.personal.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.projectcore.base.bean.XKCourseResponseBean;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.school.personal.R;
import www.school.personal.R2;
import www.school.personal.adapter.MyTestPaperAdapter;

public class MyTestPagerActivity extends BaseActivity {
  @BindView(R2.id.iv_back)
  ImageView ivBack;
  @BindView(R2.id.tv_center_title)
  TextView tvCenterTitle;
  @BindView(R2.id.tv_school_test_pager)
  TextView tvSchoolTestPager;
  @BindView(R2.id.tv_outside_school_test_pater)
  TextView tvOutsideSchoolTestPater;
  @BindView(R2.id.tv_test_paper_list)
  RecyclerView tvTestPaperList;
  @BindView(R2.id.smart_refresh)
  SmartRefreshLayout smartRefresh;
  private MyTestPaperAdapter testPaperAdapter;
  /**
   * Current filter, LOCAL_SCHOOL or OUTSIDE_SCHOOL; sent as the model parameter and checked again
   * when a response arrives.
   */
  private int which;
  private final int LOCAL_SCHOOL = 1;//本校试卷
  private final int OUTSIDE_SCHOOL = 2;//校外试卷
  /**
   * Next page to request, starting at 1. It advances only after a non-empty page has been shown,
   * so an empty response leaves it on the same page.
   */
  private int pageNo = 1;

  @Override
  protected int getLayoutId() {
    return R.layout.personal_activity_my_test_pager;
  }

  @Override
  protected IPresenter getPresenter() {
    return null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override
  protected void initView() {
    ivBack.setVisibility(View.VISIBLE);
    tvCenterTitle.setText(getString(R.string.personal_my_test_pager));
    which = LOCAL_SCHOOL;
    changeButton(which);
    final LinearLayoutManager manager = new LinearLayoutManager(mContext);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    tvTestPaperList.setLayoutManager(manager);
    testPaperAdapter = new MyTestPaperAdapter(this, R.layout.personal_my_test_paper_item);
    // Inflated with a null parent, so the root layout params from the XML are not applied.
    final View view = LayoutInflater.from(getContext()).inflate(R.layout.core_empty_view_layout, null);
    testPaperAdapter.setEmptyView(view);
    tvTestPaperList.setAdapter(testPaperAdapter);
  }

  @Override
  protected void initListenerAddData() {
    smartRefresh.setEnableRefresh(true);
    smartRefresh.setEnableLoadMore(true);
    smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more keeps pageNo, which already points past the last non-empty page.
        requestMyTestPaperApi(false);
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh restarts at page 1, which re-enables load-more in requestMyTestPaperApi and
        // makes the result replace the list.
        pageNo = 1;
        requestMyTestPaperApi(false);
      }
    });
    // The first load passes true, as the filter taps do; the pull gestures above pass false.
    requestMyTestPaperApi(true);
  }

  private void requestMyTestPaperApi(boolean isShow) {
    // On page 1 the no-more-data state left by an earlier empty page is cleared, so load-more
    // works again after a refresh or filter change.
    if (pageNo == 1) {
      smartRefresh.setNoMoreData(false);
    }
    // Captures the filter as it was when the request was made, for the check in the callback.
    final int model = which;
    ModelService.getRemoteData(isShow, this, service -> {
      Map<String, String> map = new HashMap<>();
      // type is fixed at 1; only model and page vary between requests.
      map.put("type", "1");
      // Reads the field which rather than model; the two differ only if the filter changes before
      // this lambda runs.
      map.put("model", String.valueOf(which));
      map.put("page", String.valueOf(pageNo));
      return service.getMyTestPaperListApi(CommonUtil.getLoginToken(), map);
    }, data -> {
      // A page of a filter the user has left since is dropped.
      if (model == which) setMyTestPaperData(data.getLists());
    });
  }

  private void setMyTestPaperData(List<XKCourseResponseBean.ListsBean> data) {
    boolean isEmpty = data.isEmpty();
    // pageNo 1 means a refresh or filter change, so the page replaces the list. For example, after
    // pages 1 and 2 have loaded, pageNo is 3 and the next result is appended.
    if (pageNo == 1) {
      testPaperAdapter.setNewData(data);
      if (!isEmpty) {
        // Scrolls to the top only when something was loaded, since an empty list has no position
        // 0.
        tvTestPaperList.scrollToPosition(0);
      }
    } else {
      testPaperAdapter.addData(data);
    }
    if (!isEmpty) {
      pageNo++;
    }
    // Both are finished whichever gesture started the request, each after a 1000 ms delay. The
    // last argument of finishLoadMore marks no more data when the page came back empty, which
    // blocks load-more until page 1 is requested again.
    smartRefresh.finishRefresh(1000);
    smartRefresh.finishLoadMore(1000, true, isEmpty);
  }

  @OnClick({R2.id.iv_back, R2.id.tv_school_test_pager, R2.id.tv_outside_school_test_pater})
  public void onViewClicked(View view) {
    final int id = view.getId();

    if (id == R.id.iv_back) {// 返回
      finish();
    } else if (id == R.id.tv_school_test_pager) {// 本校试卷
      // Tapping either filter, even the one already selected, resets to page 1 and reloads.
      which = LOCAL_SCHOOL;
      changeButton(which);
      pageNo = 1;
      requestMyTestPaperApi(true);
    } else if (id == R.id.tv_outside_school_test_pater) {// 校外试卷
      which = OUTSIDE_SCHOOL;
      changeButton(which);
      pageNo = 1;
      requestMyTestPaperApi(true);
    }
  }

  /**
   * Swaps the filled and outlined backgrounds and the text colours so that the selected filter
   * stands out; any other value leaves both buttons unchanged.
   */
  private void changeButton(int which) {
    if (which == LOCAL_SCHOOL) {
      tvSchoolTestPager.setBackgroundResource(R.drawable.personal_bg_border_green);
      tvSchoolTestPager.setTextColor(getResources().getColor(R.color.white));
      tvOutsideSchoolTestPater.setBackgroundResource(R.drawable.personal_bg_line_green);
      tvOutsideSchoolTestPater.setTextColor(getResources().getColor(R.color.color_base));
    } else if (which == OUTSIDE_SCHOOL) {
      tvOutsideSchoolTestPater.setBackgroundResource(R.drawable.personal_bg_border_green);
      tvOutsideSchoolTestPater.setTextColor(getResources().getColor(R.color.white));
      tvSchoolTestPager.setBackgroundResource(R.drawable.personal_bg_line_green);
      tvSchoolTestPager.setTextColor(getResources().getColor(R.color.color_base));
    }
  }
}
