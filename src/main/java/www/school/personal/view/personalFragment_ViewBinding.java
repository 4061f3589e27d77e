/*
 * Connects personalFragment's view fields to the inflated layout and forwards three clicks to its
 * handlers. The constructor looks up each id in source, stores it in the matching target field
 * and, for the portrait row, the logout text and the open-VIP text, attaches a listener calling
 * onViewClicked, onTvRightTitleClicked or onOpenVipClick. unbind undoes all of this and may run
 * only once.
 */
package www.school.personal.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvero.yunmall.projectcore.widget.CircularImageView;

import www.school.personal.R;

public class personalFragment_ViewBinding<T extends personalFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as the already-cleared marker.
   */
  protected T target;

  /**
   * Clickable views are kept separately so unbind can detach their listeners after the target
   * fields are nulled.
   */
  private View rlPortraitView;

  private View tvRightTitleView;

  private View tvOpenVipView;

  @UiThread
  public personalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time, naming the quoted field, if the layout lacks the id or
    // holds another view type.
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", CircularImageView.class);
    // For clickable views the raw View is fetched first and then cast, so the same object can
    // carry the listener.
    view = Utils.findRequiredView(source, R.id.rl_portrait, "field 'rlPortrait' and method 'onViewClicked'");
    target.rlPortrait = Utils.castView(view, R.id.rl_portrait, "field 'rlPortrait'", RelativeLayout.class);
    rlPortraitView = view;
    // ButterKnife's debouncing listener drops a rapid repeat click, so one tap opens one info
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlOption = Utils.findRequiredViewAsType(source, R.id.rl_option, "field 'rlOption'", RecyclerView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvSchoolname = Utils.findRequiredViewAsType(source, R.id.tv_schoolname, "field 'tvSchoolname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onTvRightTitleClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRightTitleClicked();
      }
    });
    target.tvVipTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_title, "field 'tvVipTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "field 'tvOpenVip' and method 'onOpenVipClick'");
    target.tvOpenVip = Utils.castView(view, R.id.tv_open_vip, "field 'tvOpenVip'", TextView.class);
    tvOpenVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenVipClick();
      }
    });
    target.tvVlidateTime = Utils.findRequiredViewAsType(source, R.id.tv_validate_time, "field 'tvVlidateTime'", TextView.class);
    target.rlVip = Utils.findRequiredViewAsType(source, R.id.rl_vip, "field 'rlVip'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing the nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCenterTitle = null;
    target.rlTitleBar = null;
    target.ivPortrait = null;
    target.rlPortrait = null;
    target.rlOption = null;
    target.tvUsername = null;
    target.tvSchoolname = null;
    target.tvRightTitle = null;
    target.tvVipTitle = null;
    target.tvOpenVip = null;
    target.tvVlidateTime = null;
    target.rlVip = null;

    // Removing the listeners drops the anonymous classes' captured reference to target.
    rlPortraitView.setOnClickListener(null);
    rlPortraitView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    tvOpenVipView.setOnClickListener(null);
    tvOpenVipView = null;

    this.target = null;
  }
}
