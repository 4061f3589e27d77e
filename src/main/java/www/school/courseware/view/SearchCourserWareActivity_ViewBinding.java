/*
 * Binds SearchCourserWareActivity's views and click handlers to the views found in source. The
 * constructor looks up each required view, stores it in the target's field, and attaches
 * debouncing click listeners that call the target's onViewClicked, onTvFilterClicked and
 * onIvBackClicked. unbind reverses all of this.
 */
package www.school.courseware.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import www.school.courseware.R;

public class SearchCourserWareActivity_ViewBinding<T extends SearchCourserWareActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are also kept here, apart from the target's fields, so unbind can detach their
   * listeners. iv_back has no target field and is kept only for this.
   */
  private View tvCancelView;

  private View tvFilterView;

  private View ivBackView;

  @UiThread
  public SearchCourserWareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given type. The quoted string names the field in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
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
    target.rlCourserwarelist = Utils.findRequiredViewAsType(source, R.id.rl_courserwarelist, "field 'rlCourserwarelist'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onIvBackClicked'");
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
    // target also serves as the bound flag. unbind clears it last, so a second call throws here
    // instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.etSearch = null;
    target.tvCancel = null;
    target.tvFilter = null;
    target.rlCourserwarelist = null;
    target.smartRefresh = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
