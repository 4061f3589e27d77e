/*
 * Finds the order screen's refresh layout and list in the inflated view and stores them in
 * MyOrderFragment's fields; unbind clears both and may be called only once.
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
 * Binds the refresh layout and the order list; no click handlers are wired here.
 */
public class MyOrderFragment_ViewBinding<T extends MyOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required and throw if the id is missing from the layout.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.sm_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rvOrderInfo = Utils.findRequiredViewAsType(source, R.id.rv_order_info, "field 'rvOrderInfo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.smartRefresh = null;
    target.rvOrderInfo = null;

    this.target = null;
  }
}
