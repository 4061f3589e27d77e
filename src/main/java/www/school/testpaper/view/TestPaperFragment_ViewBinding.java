/*
 * Wires the fragment's annotated fields and click methods to views found in the inflated layout,
 * and undoes that wiring in unbind. The constructor looks up each required view by id, casts it to
 * the field's type and, for clickable views, keeps the view and sets a debouncing listener that
 * calls the matching fragment method. unbind nulls the fragment's fields and the kept views and
 * removes their listeners; it can run only once.
 */
package www.school.testpaper.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import www.school.testpaper.R;

public class TestPaperFragment_ViewBinding<T extends TestPaperFragment> implements Unbinder {
  protected T target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View ivBackView;

  private View tvRightTitleView;

  private View rlForeignView;

  private View rlTheView;

  private View rgTabContainer1View;

  @UiThread
  public TestPaperFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing from the layout, so
    // a layout change fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // A debouncing listener drops further clicks that arrive before the current one has been
    // handled, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onTvRightTitleClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRightTitleClicked();
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_foreign, "field 'rlForeign' and method 'onRlForeignClicked'");
    target.rlForeign = Utils.castView(view, R.id.rl_foreign, "field 'rlForeign'", RadioButton.class);
    rlForeignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlForeignClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_the, "field 'rlThe' and method 'onRlTheClicked'");
    target.rlThe = Utils.castView(view, R.id.rl_the, "field 'rlThe'", RadioButton.class);
    rlTheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlTheClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rg_tab_container1, "field 'rgTabContainer1' and method 'onRgTabContainer1Clicked'");
    target.rgTabContainer1 = Utils.castView(view, R.id.rg_tab_container1, "field 'rgTabContainer1'", RadioGroup.class);
    rgTabContainer1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRgTabContainer1Clicked();
      }
    });
    target.rlTestpaperlist = Utils.findRequiredViewAsType(source, R.id.rl_testpaperlist, "field 'rlTestpaperlist'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind call throws here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvCenterTitle = null;
    target.tvRightTitle = null;
    target.rlTitleBar = null;
    target.rlForeign = null;
    target.rlThe = null;
    target.rgTabContainer1 = null;
    target.rlTestpaperlist = null;
    target.smartRefresh = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // handlers that call into the fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    rlForeignView.setOnClickListener(null);
    rlForeignView = null;
    rlTheView.setOnClickListener(null);
    rlTheView = null;
    rgTabContainer1View.setOnClickListener(null);
    rgTabContainer1View = null;

    this.target = null;
  }
}
