/*
 * Connects TeacherIssueCampusNoticeActivity's view fields to the views under a root view, and
 * sends clicks on the back arrow and the right title to the activity's two handlers. The
 * constructor finds each id, checks its type, and writes it into the target. It keeps the two
 * clickable views so unbind can detach their listeners. unbind then clears every field and the
 * target, so a second call throws.
 */
package www.school.schoolcard.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.school.schoolcard.R;

public class TeacherIssueCampusNoticeActivity_ViewBinding<T extends TeacherIssueCampusNoticeActivity> implements Unbinder {
  /**
   * Null after unbind. The guard in unbind relies on this.
   */
  protected T target;

  private View ivBackView;

  private View tvRightTitleView;

  /**
   * Must run on the UI thread, since it touches views and sets listeners.
   */
  @UiThread
  public TeacherIssueCampusNoticeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the root has no view with this id. The description names
    // the field and its click method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onIvBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The view is kept apart from target.ivBack so that unbind can still reach it after nulling
    // the field.
    ivBackView = view;
    // Debounced, so a quick double tap on the back arrow reaches onIvBackClicked only once.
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
    // Same wiring for the publish label. Clicks reach onTvRightTitleClicked on the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRightTitleClicked();
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    // The form's two text fields, the selector text and the add image are bound here without any
    // click handling.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvSelector = Utils.findRequiredViewAsType(source, R.id.tv_selector, "field 'tvSelector'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvCenterTitle = null;
    target.tvRightTitle = null;
    target.rlTitleBar = null;
    target.etTitle = null;
    target.tvSelector = null;
    target.etRemark = null;
    target.ivAdd = null;

    // Detaching the listeners releases the closures that capture the target activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;

    // From here on the binding holds no reference to the activity.
    this.target = null;
  }
}
