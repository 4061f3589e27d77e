/*
 * Finds the withdrawal record list and its refresh layout in the inflated view and stores them in
 * WithdrawRecordFragment's fields; unbind clears both and may be called only once.
 */
package www.school.personal.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import www.school.personal.R;

/**
 * Binds the record list and the refresh layout; no click handlers are wired here.
 */
public class WithdrawRecordFragment_ViewBinding<T extends WithdrawRecordFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WithdrawRecordFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required, so a layout missing either id fails at bind time rather than
    // later.
    target.rvWithdrawRecordInfo = Utils.findRequiredViewAsType(source, R.id.rv_withdraw_record_info, "field 'rvWithdrawRecordInfo'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sm_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvWithdrawRecordInfo = null;
    target.smartRefreshLayout = null;

    this.target = null;
  }
}
