/*
 * Binds WithdrawRecordActivity's views for ButterKnife. The constructor looks up the back icon,
 * title, tab layout and pager in source and stores them on target, with no click listeners, since
 * the activity sets the back click itself. unbind nulls the four fields and clears target, and a
 * second call throws IllegalStateException.
 */
package www.school.personal.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.school.personal.R;

public class WithdrawRecordActivity_ViewBinding<T extends WithdrawRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WithdrawRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is of another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    target.tlWithdrawRecordTabs = Utils.findRequiredViewAsType(source, R.id.tl_withdraw_record_tabs, "field 'tlWithdrawRecordTabs'", TabLayout.class);
    target.vpWithdrawRecord = Utils.findRequiredViewAsType(source, R.id.vp_withdraw_record, "field 'vpWithdrawRecord'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvCenterTitle = null;
    target.tlWithdrawRecordTabs = null;
    target.vpWithdrawRecord = null;

    this.target = null;
  }
}
