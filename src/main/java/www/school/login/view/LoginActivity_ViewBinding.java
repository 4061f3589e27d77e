/*
 * Binds the login screen's eight views into the activity's fields. Clicks on the login button and
 * the agreement text go through debouncing listeners to onBtLoginClicked and onTvTcClicked. Only
 * those two views are also kept as raw references, so unbind() can detach their listeners after
 * nulling all eight fields. unbind() then clears the target, and a second call throws
 * IllegalStateException.
 */
package www.school.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.school.login.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View tvTcView;

  private View btLoginView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onBtLoginClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    btLoginView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables on the next
    // main-thread pass, so a quick double tap runs onBtLoginClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtLoginClicked();
      }
    });
    target.ckTc = Utils.findRequiredViewAsType(source, R.id.ck_tc, "field 'ckTc'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_tc, "field 'tvTc' and method 'onTvTcClicked'");
    target.tvTc = Utils.castView(view, R.id.tv_tc, "field 'tvTc'", TextView.class);
    tvTcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvTcClicked();
      }
    });
    target.rbGenearch = Utils.findRequiredViewAsType(source, R.id.rb_genearch, "field 'rbGenearch'", RadioButton.class);
    target.rbTeacher = Utils.findRequiredViewAsType(source, R.id.rb_teacher, "field 'rbTeacher'", RadioButton.class);
    target.rgSelect = Utils.findRequiredViewAsType(source, R.id.rg_select, "field 'rgSelect'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPwd = null;
    target.etUsername = null;
    target.btLogin = null;
    target.ckTc = null;
    target.tvTc = null;
    target.rbGenearch = null;
    target.rbTeacher = null;
    target.rgSelect = null;

    // Detaching these listeners releases the target they capture, so the views no longer keep the
    // activity reachable.
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    tvTcView.setOnClickListener(null);
    tvTcView = null;

    this.target = null;
  }
}
