/*
 * Connects VipRechargeActivity's views to its fields for ButterKnife. The constructor finds each
 * required view in source, casts it and stores it on target. It also gives the back icon and the
 * recharge button debounced click listeners that call onBack and onBtnRechargeClick. unbind
 * reverses this: it nulls the fields, detaches both listeners and clears target, so a second call
 * throws.
 */
package www.school.personal.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvero.yunmall.projectcore.widget.CircularImageView;

import www.school.personal.R;

public class VipRechargeActivity_ViewBinding<T extends VipRechargeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the back icon's listener.
   */
  private View backView;

  /**
   * The recharge button has no field on the activity; this reference exists only for unbind.
   */
  private View rechargeView;

  @UiThread
  public VipRechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops repeat clicks that come in quick succession, so a rapid double
    // tap does not call the target twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvStatusXiaoxue = Utils.findRequiredViewAsType(source, R.id.tv_status_xiaoxue, "field 'tvStatusXiaoxue'", TextView.class);
    target.tvStatusChuzhong = Utils.findRequiredViewAsType(source, R.id.tv_status_chuzhong, "field 'tvStatusChuzhong'", TextView.class);
    target.tvStatusGaozhong = Utils.findRequiredViewAsType(source, R.id.tv_status_gaozhong, "field 'tvStatusGaozhong'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircularImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.ckAlipay = Utils.findRequiredViewAsType(source, R.id.ck_alipay, "field 'ckAlipay'", CheckBox.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    target.ckWechat = Utils.findRequiredViewAsType(source, R.id.ck_wechat, "field 'ckWechat'", CheckBox.class);
    target.rvVipPrice = Utils.findRequiredViewAsType(source, R.id.rv_vip_price, "field 'rvVipPrice'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onBtnRechargeClick'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRechargeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once; the null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvStatusXiaoxue = null;
    target.tvStatusChuzhong = null;
    target.tvStatusGaozhong = null;
    target.ivHeader = null;
    target.tvUsername = null;
    target.ivAlipay = null;
    target.ckAlipay = null;
    target.ivWechat = null;
    target.ckWechat = null;
    target.rvVipPrice = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;

    this.target = null;
  }
}
