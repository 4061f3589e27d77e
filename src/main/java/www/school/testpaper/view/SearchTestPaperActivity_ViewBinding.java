/*
 * Wires a search screen's widgets to its fields and click handlers. The constructor finds each
 * required view under the given root and casts it into the matching field on the target. For the
 * cancel, filter and back views it also keeps the view and attaches a listener that calls the
 * target's handler. unbind reverses this by clearing the fields and listeners, and it may be
 * called only once per binding.
 */
package www.school.testpaper.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import www.school.testpaper.R;

public class SearchTestPaperActivity_ViewBinding<T extends SearchTestPaperActivity> implements Unbinder {
  /**
   * Held so unbind can null the target's fields; it is set to null at the end of unbind, which is
   * how a second call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View tvCancelView;

  private View tvFilterView;

  private View ivBackView;

  @UiThread
  public SearchTestPaperActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener folds rapid repeated taps into one call, so a double tap on cancel
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onTvFilterClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    tvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvFilterClicked();
      }
    });
    target.rlTestpaperlist = Utils.findRequiredViewAsType(source, R.id.rl_testpaperlist, "field 'rlTestpaperlist'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onIvBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here with a clear message instead of failing on the already-nulled
    // views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.tvCancel = null;
    target.tvFilter = null;
    target.rlTestpaperlist = null;
    target.smartRefresh = null;
    target.ivBack = null;

    // Each listener is removed before the reference is dropped, so the view no longer holds a
    // listener that captures the target.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
