/*
 * Connects a MyTestPagerActivity to its layout's views and disconnects them in unbind. The
 * constructor finds each required view under source and casts it into the target's field. The back
 * button and both filter texts also get a debouncing click listener that calls
 * target.onViewClicked, which tells them apart by view id. unbind nulls the target's fields,
 * removes those three listeners and clears target, so only the first call succeeds and later calls
 * throw IllegalStateException.
 */
package www.school.personal.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import www.school.personal.R;

public class MyTestPagerActivity_ViewBinding<T extends MyTestPagerActivity> implements Unbinder {
  protected T target;

  /**
   * The three View fields are kept only so unbind can detach their click listeners.
   */
  private View ivBackView;

  private View tvSchoolTestPagerView;

  private View tvOutsideSchoolTestPaterView;

  @UiThread
  public MyTestPagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with the quoted field and method description, so
    // binding stops at the first absent view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing drops repeat clicks that arrive before the first is handled, so a rapid double
    // tap triggers a single reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_school_test_pager, "field 'tvSchoolTestPager' and method 'onViewClicked'");
    target.tvSchoolTestPager = Utils.castView(view, R.id.tv_school_test_pager, "field 'tvSchoolTestPager'", TextView.class);
    tvSchoolTestPagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_outside_school_test_pater, "field 'tvOutsideSchoolTestPater' and method 'onViewClicked'");
    target.tvOutsideSchoolTestPater = Utils.castView(view, R.id.tv_outside_school_test_pater, "field 'tvOutsideSchoolTestPater'", TextView.class);
    tvOutsideSchoolTestPaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the refresh layout get no listeners here; the activity sets those up itself.
    target.tvTestPaperList = Utils.findRequiredViewAsType(source, R.id.tv_test_paper_list, "field 'tvTestPaperList'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvCenterTitle = null;
    target.tvSchoolTestPager = null;
    target.tvOutsideSchoolTestPater = null;
    target.tvTestPaperList = null;
    target.smartRefresh = null;

    // The listeners hold the final target parameter, so removing them keeps these views from
    // calling into the activity after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSchoolTestPagerView.setOnClickListener(null);
    tvSchoolTestPagerView = null;
    tvOutsideSchoolTestPaterView.setOnClickListener(null);
    tvOutsideSchoolTestPaterView = null;

    this.target = null;
  }
}
