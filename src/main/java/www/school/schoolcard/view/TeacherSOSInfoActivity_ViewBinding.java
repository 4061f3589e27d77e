/*
 * Connects TeacherSOSInfoActivity's annotated fields to views in the given view tree and sends
 * back-button clicks to onViewClicked. The constructor fills in each field. unbind clears them and
 * the listener, and throws if called again.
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

public class TeacherSOSInfoActivity_ViewBinding<T extends TeacherSOSInfoActivity> implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the bindings as already released.
   */
  protected T target;

  /**
   * Kept so unbind can detach the back button's click listener.
   */
  private View ivBackView;

  @UiThread
  public TeacherSOSInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener lets a quick double tap trigger finish only once.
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
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Prevents a second unbind from running on already cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvCenterTitle = null;
    target.tvRightTitle = null;
    target.rlTitleBar = null;
    target.tvStudentID = null;
    target.tvName = null;
    target.rlTab = null;

    // Removing the listener stops the back button from keeping the activity after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
