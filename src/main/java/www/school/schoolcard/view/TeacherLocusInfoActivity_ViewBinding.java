/*
 * Binds TeacherLocusInfoActivity's fields to views found by id in its layout and routes taps on
 * the back button to onViewClicked through a debounced listener. The date row is bound as a field
 * but gets no click handler here. unbind may run once: it clears every field, detaches the back
 * listener and drops the target, and a second call throws IllegalStateException.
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

public class TeacherLocusInfoActivity_ViewBinding<T extends TeacherLocusInfoActivity> implements Unbinder {
  protected T target;

  /**
   * The only view kept, since it is the only one whose listener unbind must remove.
   */
  private View ivBackView;

  @UiThread
  public TeacherLocusInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names the field and the handler and is used in the error raised if the
    // layout lacks this id; castView then requires an ImageView.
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
    // The date row is bound only as a field, with no listener attached.
    target.rlSelectDate = Utils.findRequiredViewAsType(source, R.id.rl_select_date, "field 'rlSelectDate'", RelativeLayout.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvCenterTitle = null;
    target.tvRightTitle = null;
    target.rlTitleBar = null;
    target.tvStudentID = null;
    target.tvName = null;
    target.rlSelectDate = null;
    target.rlTab = null;

    // The listener is detached before the reference is dropped, so later taps cannot reach the
    // released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
