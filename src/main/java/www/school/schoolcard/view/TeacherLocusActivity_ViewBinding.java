/*
 * Binds TeacherLocusActivity's fields to views in its layout. Taps on the back button are routed
 * to onViewClicked and taps on the date row to onRlSelectDateClicked, both through debounced
 * listeners. A lookup fails as soon as a required id is missing or has the wrong view type, and
 * the description string names the field. unbind reverses this once: it clears the activity's
 * fields, detaches both listeners and drops the target; a second call throws.
 */
package www.school.schoolcard.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.school.schoolcard.R;

public class TeacherLocusActivity_ViewBinding<T extends TeacherLocusActivity> implements Unbinder {
  protected T target;

  /**
   * Only views that carry a listener are kept, because unbind must still reach them after the
   * activity's fields have been cleared.
   */
  private View ivBackView;

  private View rlSelectDateView;

  @UiThread
  public TeacherLocusActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTestname = Utils.findRequiredViewAsType(source, R.id.tv_testname, "field 'tvTestname'", TextView.class);
    // This listener is what lets a tap on the date row open the picker; the activity only declares
    // the handler.
    view = Utils.findRequiredView(source, R.id.rl_select_date, "field 'rlSelectDate' and method 'onRlSelectDateClicked'");
    target.rlSelectDate = Utils.castView(view, R.id.rl_select_date, "field 'rlSelectDate'", RelativeLayout.class);
    rlSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlSelectDateClicked();
      }
    });
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    // The list must be a RecyclerView; initView later gives it its layout manager and adapter.
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvCenterTitle = null;
    target.tvRightTitle = null;
    target.rlTitleBar = null;
    target.tvDate = null;
    target.tvTestname = null;
    target.rlSelectDate = null;
    target.tvNodata = null;
    target.rlTab = null;

    // Listeners are detached so the views no longer call into the activity once it is released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlSelectDateView.setOnClickListener(null);
    rlSelectDateView = null;

    this.target = null;
  }
}
