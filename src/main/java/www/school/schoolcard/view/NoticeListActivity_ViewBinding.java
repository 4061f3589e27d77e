/*
 * Connects a NoticeListActivity to the views of its inflated layout: the constructor looks up each
 * required view under source, writes it into the activity's field and wires the back button's
 * clicks to onViewClicked, while unbind reverses all of it. The constructor must run before
 * unbind, and unbind may run only once.
 */
package www.school.schoolcard.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import www.school.schoolcard.R;

public class NoticeListActivity_ViewBinding<T extends NoticeListActivity> implements Unbinder {
  /**
   * Cleared by unbind, and a null here is how a second unbind call is detected.
   */
  protected T target;

  private View ivBackView;

  @UiThread
  public NoticeListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first so it can be cast into ivBack and also kept in ivBackView,
    // whose listener unbind later removes; a missing id makes the lookup throw with this
    // description in the message.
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
    target.rvNoticeCate = Utils.findRequiredViewAsType(source, R.id.rv_noticeCate, "field 'rvNoticeCate'", RecyclerView.class);
    target.rvNoticeList = Utils.findRequiredViewAsType(source, R.id.rv_noticeList, "field 'rvNoticeList'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvCenterTitle = null;
    target.tvRightTitle = null;
    target.rvNoticeCate = null;
    target.rvNoticeList = null;
    target.smartRefresh = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
