/*
 * Connects the task-issuing screen to its layout. The constructor looks up each required view in
 * source by id, stores it in a target field, and wires the back button, the right title and the
 * add-subject text to the target's click methods through debounced listeners. Those three
 * clickable views are also kept here, so that unbind can detach their listeners. unbind may run
 * once after construction: it clears the target's view fields and then this object's own
 * references.
 */
package www.school.schoolcard.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.school.schoolcard.R;

public class TeacherIssueTaskActivity_ViewBinding<T extends TeacherIssueTaskActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled as the last step of unbind; unbind reads a null here as a
   * sign that it has already run.
   */
  protected T target;

  /**
   * Kept only so unbind can take the listener off the back button; the next two fields play the
   * same role for the other clickable views.
   */
  private View ivBackView;

  private View tvRightTitleView;

  private View tvAddTaskSubjectView;

  @UiThread
  public TeacherIssueTaskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method and is used in the error raised
    // when the layout has no view with this id; castView then requires the view to be an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onIvBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debounced listener forwards a tap to the target's back handler; the clicked view is not
    // passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClicked();
      }
    });
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onTvRightTitleClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRightTitleClicked();
      }
    });
    // The view with this id must be a ConstraintLayout, or the typed lookup fails.
    target.llSubject = Utils.findRequiredViewAsType(source, R.id.ll_subject, "field 'llSubject'", ConstraintLayout.class);
    target.tvTaskSubject = Utils.findRequiredViewAsType(source, R.id.tv_taskSubject, "field 'tvTaskSubject'", TextView.class);
    target.etTaskContent = Utils.findRequiredViewAsType(source, R.id.et_taskContent, "field 'etTaskContent'", EditText.class);
    target.llTaskContainer = Utils.findRequiredViewAsType(source, R.id.ll_taskContainer, "field 'llTaskContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_addTaskSubject, "field 'tvAddTaskSubject' and method 'onTvAddTaskSubjectClicked'");
    target.tvAddTaskSubject = Utils.castView(view, R.id.tv_addTaskSubject, "field 'tvAddTaskSubject'", TextView.class);
    tvAddTaskSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvAddTaskSubjectClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvCenterTitle = null;
    target.tvRightTitle = null;
    target.llSubject = null;
    target.tvTaskSubject = null;
    target.etTaskContent = null;
    target.llTaskContainer = null;
    target.tvAddTaskSubject = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    tvAddTaskSubjectView.setOnClickListener(null);
    tvAddTaskSubjectView = null;

    this.target = null;
  }
}
