/*
 * Fills ModifyAccountActivity's four view fields and attaches a debounced click to each side
 * title, both going to onViewClicked. Both title views are held here so unbind can detach their
 * listeners; unbind clears everything and throws if called again.
 */
package www.school.personal.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.school.personal.R;

/**
 * Wires the account screen's fields and its two title clicks to onViewClicked. unbind undoes this.
 */
public class ModifyAccountActivity_ViewBinding<T extends ModifyAccountActivity> implements Unbinder {
  protected T target;

  private View tvLeftTitleView;

  private View tvRightTitleView;

  @UiThread
  public ModifyAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click source, so it is found once, cast into the field and
    // also given the listener.
    view = Utils.findRequiredView(source, R.id.tv_left_title, "field 'tvLeftTitle' and method 'onViewClicked'");
    target.tvLeftTitle = Utils.castView(view, R.id.tv_left_title, "field 'tvLeftTitle'", TextView.class);
    tvLeftTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, because onViewClicked tells cancel from confirm by its
        // id.
        target.onViewClicked(p0);
      }
    });
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    // The view variable is reused for the right title after the left one has been stored in
    // tvLeftTitleView.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit field is bound last and has no click, so it needs no stored view for unbind.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeftTitle = null;
    target.tvCenterTitle = null;
    target.tvRightTitle = null;
    target.etAccount = null;

    // Detaching both listeners drops the handlers' references to the activity.
    tvLeftTitleView.setOnClickListener(null);
    tvLeftTitleView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;

    this.target = null;
  }
}
