/*
 * Binds WithdrawActivity's views for ButterKnife. The constructor looks up the five required
 * views, stores them on target, and attaches debounced listeners to the back icon and the withdraw
 * button. Both listeners call onViewClicked with the clicked view, so the activity tells them
 * apart by id. unbind nulls the fields, detaches both listeners and clears target; a second call
 * throws IllegalStateException.
 */
package www.school.personal.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.school.personal.R;

public class WithdrawActivity_ViewBinding<T extends WithdrawActivity> implements Unbinder {
  protected T target;

  private View backView;

  /**
   * Held only so unbind can detach its listener; the withdraw button has no field on the activity.
   */
  private View withdrawView;

  @UiThread
  public WithdrawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked sees the back icon's id here.
        target.onViewClicked(p0);
      }
    });
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    target.tvMyBalance = Utils.findRequiredViewAsType(source, R.id.tv_my_balance, "field 'tvMyBalance'", TextView.class);
    target.etWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.et_withdraw_money, "field 'etWithdrawMoney'", EditText.class);
    target.etWithdrawAccount = Utils.findRequiredViewAsType(source, R.id.et_withdraw_account, "field 'etWithdrawAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClicked'");
    withdrawView = view;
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
    // target is cleared at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvCenterTitle = null;
    target.tvMyBalance = null;
    target.etWithdrawMoney = null;
    target.etWithdrawAccount = null;

    backView.setOnClickListener(null);
    backView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;

    this.target = null;
  }
}
