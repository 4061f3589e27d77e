/*
 * Connects ModifyNicknameActivity's annotated fields to views in its layout and forwards clicks;
 * ButterKnife.bind in the activity relies on this class. The constructor finds each view by id,
 * casts it into the target field, and gives the cancel, confirm and clear views a debouncing
 * listener that calls onViewClicked with the clicked view. Those three views are also kept in
 * private fields so that unbind can remove their listeners. unbind then nulls the target's fields,
 * and it can run only once.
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

public class ModifyNicknameActivity_ViewBinding<T extends ModifyNicknameActivity> implements Unbinder {
  protected T target;

  /**
   * Only clickable views are kept here; the center title and the edit text get no listener, so
   * they are stored only on the target.
   */
  private View tvLeftTitleView;

  private View tvRightTitleView;

  private View ivClearNicknameView;

  @UiThread
  public ModifyNicknameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception quoting this field and method text if the id is missing
    // from the layout, and castView does the same when the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_left_title, "field 'tvLeftTitle' and method 'onViewClicked'");
    target.tvLeftTitle = Utils.castView(view, R.id.tv_left_title, "field 'tvLeftTitle'", TextView.class);
    tvLeftTitleView = view;
    // The debouncing listener drops a second click that arrives before the main thread has
    // finished handling the first; it does not block a later tap while a request is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    // The clear icon has no field on the activity, so only its listener is wired.
    view = Utils.findRequiredView(source, R.id.iv_clear_nickname, "method 'onViewClicked'");
    ivClearNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLeftTitle = null;
    target.tvCenterTitle = null;
    target.tvRightTitle = null;
    target.etNickname = null;

    // Removing the listeners means the views no longer hold a reference back to the activity.
    tvLeftTitleView.setOnClickListener(null);
    tvLeftTitleView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    ivClearNicknameView.setOnClickListener(null);
    ivClearNicknameView = null;

    this.target = null;
  }
}
