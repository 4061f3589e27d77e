/*
 * Binds SyllabusActivity's six view fields by id inside a source view and routes back-arrow clicks
 * to onViewClicked through a debouncing listener. unbind clears the fields, detaches that listener
 * and marks the binding spent, so a second call throws IllegalStateException.
 */
package www.school.schoolcard.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.school.schoolcard.R;

public class SyllabusActivity_ViewBinding<T extends SyllabusActivity> implements Unbinder {
  protected T target;

  /**
   * Saved so unbind can detach the click listener after ivBack has been nulled.
   */
  private View ivBackView;

  @UiThread
  public SyllabusActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back arrow is found once as a View, cast for the field, and used as the click source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Drops a repeat tap that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The remaining lookups fail with an error naming the field if an id is missing or the view
    // has another type.
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.tabSyllabus = Utils.findRequiredViewAsType(source, R.id.tab_syllabus, "field 'tabSyllabus'", TableLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvCenterTitle = null;
    target.tvRightTitle = null;
    target.rlTitleBar = null;
    target.tabSyllabus = null;
    target.llEmpty = null;

    // Uses the saved reference, because target.ivBack is already null here.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
