/*
 * Connects cardFragment's annotated view fields and its close-icon handler to an inflated layout,
 * and undoes that on unbind. The constructor finds each view by id and throws if a required view
 * is missing or of the wrong type. It then wires the close icon to onIvNoticeCloseClicked. unbind
 * nulls the same fields, detaches the listener and drops the target, so a second call throws.
 */
package www.school.schoolcard.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import www.school.schoolcard.R;

public class cardFragment_ViewBinding<T extends cardFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from this same view.
   */
  private View ivNoticeCloseView;

  @UiThread
  public cardFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.liNotice = Utils.findRequiredViewAsType(source, R.id.li_notice, "field 'liNotice'", LinearLayout.class);
    target.bannerHome = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'bannerHome'", Banner.class);
    target.rcModulelist = Utils.findRequiredViewAsType(source, R.id.rc_modulelist, "field 'rcModulelist'", RecyclerView.class);
    target.rcNewslist = Utils.findRequiredViewAsType(source, R.id.rc_newslist, "field 'rcNewslist'", RecyclerView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_notice_close, "field 'ivNoticeClose' and method 'onIvNoticeCloseClicked'");
    target.ivNoticeClose = Utils.castView(view, R.id.iv_notice_close, "field 'ivNoticeClose'", ImageView.class);
    ivNoticeCloseView = view;
    // The debouncing listener ignores further taps that arrive before the current click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvNoticeCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNotice = null;
    target.liNotice = null;
    target.bannerHome = null;
    target.rcModulelist = null;
    target.rcNewslist = null;
    target.tvCenterTitle = null;
    target.smartRefresh = null;
    target.ivNoticeClose = null;

    ivNoticeCloseView.setOnClickListener(null);
    ivNoticeCloseView = null;

    this.target = null;
  }
}
