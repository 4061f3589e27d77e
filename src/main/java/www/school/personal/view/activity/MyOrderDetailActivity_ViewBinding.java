/*
 * Wires MyOrderDetailActivity to its inflated layout for ButterKnife. The constructor looks up
 * each view by id inside source, casts it to the declared field type and stores it in the
 * activity's field. It also gives the back and payment views click listeners that forward to
 * onViewClicked. unbind reverses all of it, nulling the fields and removing the two listeners, and
 * may be called only once per binding.
 */
package www.school.personal.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.school.personal.R;

/**
 * The type parameter lets the same binding serve MyOrderDetailActivity or a subclass of it.
 */
public class MyOrderDetailActivity_ViewBinding<T extends MyOrderDetailActivity> implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener set on this view.
   */
  private View ivBackClickView;

  private View tvPaymentClickView;

  @UiThread
  public MyOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back view is looked up once with findRequiredView because it needs both a field and a
    // click listener. The description text appears in the exception thrown if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener suppresses clicks that arrive before the previous one has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType both requires the view and checks that it is of the given class,
    // failing with the field name in the message otherwise.
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvEdition = Utils.findRequiredViewAsType(source, R.id.tv_edition, "field 'tvEdition'", TextView.class);
    target.tvTestPagerNumber = Utils.findRequiredViewAsType(source, R.id.tv_test_pager_number, "field 'tvTestPagerNumber'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPaymentWay = Utils.findRequiredViewAsType(source, R.id.tv_payment_way, "field 'tvPaymentWay'", TextView.class);
    target.rlPaymentWay = Utils.findRequiredViewAsType(source, R.id.rl_payment_way, "field 'rlPaymentWay'", RelativeLayout.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.rlOrderStatus = Utils.findRequiredViewAsType(source, R.id.rl_order_status, "field 'rlOrderStatus'", RelativeLayout.class);
    target.tvPaymentTime = Utils.findRequiredViewAsType(source, R.id.tv_payment_time, "field 'tvPaymentTime'", TextView.class);
    target.rlPaymentTime = Utils.findRequiredViewAsType(source, R.id.rl_payment_time, "field 'rlPaymentTime'", RelativeLayout.class);
    target.tvGoodsTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_total_money, "field 'tvGoodsTotalMoney'", TextView.class);
    // This follows the same pattern as the back view: one lookup serves the tvPayment field and
    // its click listener.
    view = Utils.findRequiredView(source, R.id.tv_payment, "field 'tvPayment' and method 'onViewClicked'");
    target.tvPayment = Utils.castView(view, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    tvPaymentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_orderName, "field 'tvOrderName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvCenterTitle = null;
    target.tvSchoolName = null;
    target.tvSubject = null;
    target.tvGrade = null;
    target.tvEdition = null;
    target.tvTestPagerNumber = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvPaymentWay = null;
    target.rlPaymentWay = null;
    target.tvOrderStatus = null;
    target.rlOrderStatus = null;
    target.tvPaymentTime = null;
    target.rlPaymentTime = null;
    target.tvGoodsTotalMoney = null;
    target.tvPayment = null;
    target.tvOrderName = null;

    // Removing the listeners drops the views' references to the activity, which the anonymous
    // listener classes hold.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvPaymentClickView.setOnClickListener(null);
    tvPaymentClickView = null;

    this.target = null;
  }
}
