/*
 * Finds AttendanceActivity's title bar, date bar, name text and attendance list in the inflated
 * view and stores them in its fields. It also attaches debounced clicks to the back arrow and the
 * date bar and keeps both views so unbind can detach them. unbind clears every field and may be
 * called only once.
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

/**
 * Binds the activity's fields and routes the back arrow to onViewClicked() and the date bar to
 * onSelectDateClick().
 */
public class AttendanceActivity_ViewBinding<T extends AttendanceActivity> implements Unbinder {
  protected T target;

  private View ivBackClickView;

  private View rlSelectDateClickView;

  @UiThread
  public AttendanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookup: a layout without this id throws at bind time, naming the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Held here rather than in the activity, and used only by unbind.
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTestname = Utils.findRequiredViewAsType(source, R.id.tv_testname, "field 'tvTestname'", TextView.class);
    // The date bar is both a field and a click source, so it is cast into rlSelectDate and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.rl_select_date, "field 'rlSelectDate' and method 'onSelectDateClick'");
    target.rlSelectDate = Utils.castView(view, R.id.rl_select_date, "field 'rlSelectDate'", RelativeLayout.class);
    rlSelectDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each tap opens the date choice; debouncing drops a second tap within the same frame.
        target.onSelectDateClick();
      }
    });
    // Bound as a RecyclerView despite the rl prefix, so the layout must declare a RecyclerView
    // under this id.
    target.rlTabAttendance = Utils.findRequiredViewAsType(source, R.id.rl_tab_attendance, "field 'rlTabAttendance'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvCenterTitle = null;
    target.tvRightTitle = null;
    target.rlTitleBar = null;
    target.tvDate = null;
    target.tvTestname = null;
    target.rlSelectDate = null;
    target.rlTabAttendance = null;

    // Detaching both listeners drops the anonymous handlers' references to the activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    rlSelectDateClickView.setOnClickListener(null);
    rlSelectDateClickView = null;

    this.target = null;
  }
}
