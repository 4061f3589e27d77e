/*
 * Ties an SOSActivity to its layout: the constructor assigns each required view to the activity's
 * field and routes clicks on the back button to onViewClicked and on the date row to
 * onSelectDateClick, and unbind undoes both. Each listener is a DebouncingOnClickListener, which
 * ignores rapid repeat clicks.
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

public class SOSActivity_ViewBinding<T extends SOSActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  /**
   * The two clickable views are kept here, beside the typed fields, because unbind must remove
   * their listeners after those fields are nulled.
   */
  private View rlSelectDateView;

  @UiThread
  public SOSActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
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
    // A missing rl_select_date view, or one that is not a RelativeLayout, makes the lookup throw
    // with the field and method named in the message.
    view = Utils.findRequiredView(source, R.id.rl_select_date, "field 'rlSelectDate' and method 'onSelectDateClick'");
    target.rlSelectDate = Utils.castView(view, R.id.rl_select_date, "field 'rlSelectDate'", RelativeLayout.class);
    rlSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDateClick();
      }
    });
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvCenterTitle = null;
    target.tvRightTitle = null;
    target.rlTitleBar = null;
    target.tvDate = null;
    target.tvTestname = null;
    target.rlSelectDate = null;
    target.tvNodata = null;
    target.rlTab = null;

    // Listeners are removed only after the target's fields are nulled, through these saved
    // references; a second unbind call throws from the null check above instead.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlSelectDateView.setOnClickListener(null);
    rlSelectDateView = null;

    this.target = null;
  }
}
