/*
 * Connects a MyPublishActivity to the views in its layout and later disconnects them. The
 * constructor looks up each required view under the source view, casts it and stores it in the
 * target's field. The back button and the three tab texts also get a debouncing click listener
 * that forwards to target.onViewClicked. unbind clears those fields, detaches the four listeners
 * and drops the target, so it can succeed only once; a second call throws IllegalStateException.
 */
package www.school.personal.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import www.school.personal.R;

public class MyPublishActivity_ViewBinding<T extends MyPublishActivity> implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * This and the next three View fields exist only so unbind can remove the click listeners it
   * installed.
   */
  private View ivBackView;

  private View tvTestPagerView;

  private View tvCourseWareView;

  private View tvLifeCircleView;

  @UiThread
  public MyPublishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the quoted field and method if the id is absent
    // from the layout, so binding stops at the first missing view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // A debouncing listener drops extra clicks that arrive before the first one has been handled,
    // so one quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title has no click handler, so it is found and cast in one call and no View is kept for
    // unbind.
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_test_pager, "field 'tvTestPager' and method 'onViewClicked'");
    target.tvTestPager = Utils.castView(view, R.id.tv_test_pager, "field 'tvTestPager'", TextView.class);
    tvTestPagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_ware, "field 'tvCourseWare' and method 'onViewClicked'");
    target.tvCourseWare = Utils.castView(view, R.id.tv_course_ware, "field 'tvCourseWare'", TextView.class);
    tvCourseWareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lifeCircle, "field 'tvLifeCircle' and method 'onViewClicked'");
    target.tvLifeCircle = Utils.castView(view, R.id.tv_lifeCircle, "field 'tvLifeCircle'", TextView.class);
    tvLifeCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMyPublishList = Utils.findRequiredViewAsType(source, R.id.tv_my_publish_list, "field 'tvMyPublishList'", ListView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on views already set to
    // null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvCenterTitle = null;
    target.tvTestPager = null;
    target.tvCourseWare = null;
    target.tvLifeCircle = null;
    target.tvMyPublishList = null;
    target.smartRefresh = null;
    target.llEmpty = null;

    // The anonymous listeners capture target, so removing them stops detached views from calling
    // into the activity after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTestPagerView.setOnClickListener(null);
    tvTestPagerView = null;
    tvCourseWareView.setOnClickListener(null);
    tvCourseWareView = null;
    tvLifeCircleView.setOnClickListener(null);
    tvLifeCircleView = null;

    this.target = null;
  }
}
