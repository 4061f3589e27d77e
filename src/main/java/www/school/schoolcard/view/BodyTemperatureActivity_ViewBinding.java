/*
 * Wires the body-temperature screen's views and click handlers into a BodyTemperatureActivity, and
 * later releases them. The constructor looks up views by id in the given source view and stores
 * fifteen of them in the target's fields. It also attaches debounced click listeners to five
 * views, and each listener forwards to one of the target's handler methods. unbind reverses all of
 * this: it nulls the target's view fields, removes the five listeners and clears the target, so it
 * can succeed only once after construction.
 */
package www.school.schoolcard.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.school.schoolcard.R;

public class BodyTemperatureActivity_ViewBinding<T extends BodyTemperatureActivity> implements Unbinder {
  /**
   * Activity whose fields receive the views; unbind sets it to null, which marks this binding as
   * cleared.
   */
  protected T target;

  private View ivBackClickView;

  private View rlSelectDateClickView;

  private View tvScanClickView;

  /**
   * tv_test_temperature and iv_hidden_scan have no field on the target, so these references are
   * the only way unbind can reach them to detach their listeners.
   */
  private View tvTestTemperatureClickView;

  private View ivHiddenScanClickView;

  @UiThread
  public BodyTemperatureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // requested class. The quoted description names the field in that error, so a missing layout
    // id fails here at bind time rather than later as a null.
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    // ivBack needs both a field and a click handler, so the view is found once, then cast for the
    // field and given a listener separately.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener drops a click that arrives too soon after another accepted click, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTestname = Utils.findRequiredViewAsType(source, R.id.tv_testname, "field 'tvTestname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_date, "field 'rlSelectDate' and method 'onRlSelectDateClicked'");
    target.rlSelectDate = Utils.castView(view, R.id.rl_select_date, "field 'rlSelectDate'", RelativeLayout.class);
    rlSelectDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlSelectDateClicked();
      }
    });
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RecyclerView.class);
    target.rootScanLayout = Utils.findRequiredViewAsType(source, R.id.rl_scan_root, "field 'rootScanLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_scan_card, "field 'tvScan' and method 'onStartScanClick'");
    target.tvScan = Utils.castView(view, R.id.tv_scan_card, "field 'tvScan'", TextView.class);
    tvScanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartScanClick();
      }
    });
    target.tvScanTitle = Utils.findRequiredViewAsType(source, R.id.tv_scan_title, "field 'tvScanTitle'", TextView.class);
    target.ivScanStatus = Utils.findRequiredViewAsType(source, R.id.iv_scan_status, "field 'ivScanStatus'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // Only a handler is bound here, which is why the description mentions just the method and no
    // target field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_test_temperature, "method 'onTestTemperatureClick'");
    tvTestTemperatureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTestTemperatureClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hidden_scan, "method 'onIvHiddenScanClick'");
    ivHiddenScanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvHiddenScanClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind lands here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCountDown = null;
    target.ivBack = null;
    target.tvCenterTitle = null;
    target.tvRightTitle = null;
    target.rlTitleBar = null;
    target.tvDate = null;
    target.tvTestname = null;
    target.rlSelectDate = null;
    target.tvNodata = null;
    target.rlTab = null;
    target.rootScanLayout = null;
    target.tvScan = null;
    target.tvScanTitle = null;
    target.ivScanStatus = null;
    target.tvTips = null;

    // Listeners are removed as well as references dropped, because each anonymous listener
    // captures target and would keep the activity reachable through its view.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    rlSelectDateClickView.setOnClickListener(null);
    rlSelectDateClickView = null;
    tvScanClickView.setOnClickListener(null);
    tvScanClickView = null;
    tvTestTemperatureClickView.setOnClickListener(null);
    tvTestTemperatureClickView = null;
    ivHiddenScanClickView.setOnClickListener(null);
    ivHiddenScanClickView = null;

    // Nulling target last makes the check above reject any further unbind.
    this.target = null;
  }
}
