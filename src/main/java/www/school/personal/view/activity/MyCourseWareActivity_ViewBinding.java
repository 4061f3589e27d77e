/*
 * Connects MyCourseWareActivity's annotated fields and click handler to the views of an inflated
 * layout. The constructor looks up each view by id under source, casts it to the field's type and
 * stores it on target. The back button and both tab views also get a debouncing click listener
 * that forwards the view to onViewClicked. Those three views are kept here so unbind can detach
 * their listeners. unbind nulls every bound field and listener, then clears target, so it can run
 * only once.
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

public class MyCourseWareActivity_ViewBinding<T extends MyCourseWareActivity> implements Unbinder {
  protected T target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View ivBackView;

  private View tvSchoolCourseWareView;

  private View tvOutsideSchoolCourseWareView;

  @UiThread
  public MyCourseWareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that comes too soon after another. doClick passes the
    // tapped view, so onViewClicked can tell the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_school_course_ware, "field 'tvSchoolCourseWare' and method 'onViewClicked'");
    target.tvSchoolCourseWare = Utils.castView(view, R.id.tv_school_course_ware, "field 'tvSchoolCourseWare'", TextView.class);
    tvSchoolCourseWareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_outside_school_course_ware, "field 'tvOutsideSchoolCourseWare' and method 'onViewClicked'");
    target.tvOutsideSchoolCourseWare = Utils.castView(view, R.id.tv_outside_school_course_ware, "field 'tvOutsideSchoolCourseWare'", TextView.class);
    tvOutsideSchoolCourseWareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCourseWareList = Utils.findRequiredViewAsType(source, R.id.tv_course_ware_list, "field 'tvCourseWareList'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvCenterTitle = null;
    target.tvSchoolCourseWare = null;
    target.tvOutsideSchoolCourseWare = null;
    target.tvCourseWareList = null;
    target.smartRefresh = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSchoolCourseWareView.setOnClickListener(null);
    tvSchoolCourseWareView = null;
    tvOutsideSchoolCourseWareView.setOnClickListener(null);
    tvOutsideSchoolCourseWareView = null;

    this.target = null;
  }
}
