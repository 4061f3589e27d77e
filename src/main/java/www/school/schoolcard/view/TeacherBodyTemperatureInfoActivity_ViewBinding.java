/*
 * Connects TeacherBodyTemperatureInfoActivity to its layout. Each required view is looked up by id
 * and assigned to the activity's fields, and the back button is wired to onViewClicked. The back
 * button is the only view given a listener, so it is the only view reference kept for unbind.
 * unbind clears that listener and every field, and it may run only once.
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

public class TeacherBodyTemperatureInfoActivity_ViewBinding<T extends TeacherBodyTemperatureInfoActivity> implements Unbinder {
  /**
   * Cleared at the end of unbind. A null value marks the binding as already released.
   */
  protected T target;

  private View ivBackView;

  @UiThread
  public TeacherBodyTemperatureInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id raises an error naming the field and handler rather than leaving the field
    // null.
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
    target.tvStudentID = Utils.findRequiredViewAsType(source, R.id.tv_studentID, "field 'tvStudentID'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // On this screen the date bar is bound as a plain field with no click handler.
    target.rlSelectDate = Utils.findRequiredViewAsType(source, R.id.rl_select_date, "field 'rlSelectDate'", RelativeLayout.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Repeat calls throw instead of acting on released references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvCenterTitle = null;
    target.tvRightTitle = null;
    target.rlTitleBar = null;
    target.tvStudentID = null;
    target.tvName = null;
    target.rlSelectDate = null;
    target.rlTab = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
