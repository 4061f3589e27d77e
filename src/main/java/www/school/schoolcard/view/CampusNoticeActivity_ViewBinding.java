/*
 * Binds the campus notice screen's views into a CampusNoticeActivity and releases them again. The
 * constructor looks up eight views by id and assigns them to the target's fields. It gives only
 * the back arrow a debounced listener, which calls onViewClicked. unbind clears those fields, then
 * that listener, then the target, so a second unbind throws IllegalStateException.
 */
package www.school.schoolcard.view;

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

import www.school.schoolcard.R;

public class CampusNoticeActivity_ViewBinding<T extends CampusNoticeActivity> implements Unbinder {
  protected T target;

  /**
   * The back-arrow view is kept so that unbind can remove its listener.
   */
  private View ivBackClickView;

  @UiThread
  public CampusNoticeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up once because the view serves both the ivBack field and the click handler;
    // findRequiredView throws, naming both, if the id is missing from source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    // The two tab radio buttons and their group are only bound here; no listeners are attached to
    // them.
    target.rlSchool = Utils.findRequiredViewAsType(source, R.id.rl_school, "field 'rlSchool'", RadioButton.class);
    target.rlHoliday = Utils.findRequiredViewAsType(source, R.id.rl_holiday, "field 'rlHoliday'", RadioButton.class);
    target.rgTabContainer = Utils.findRequiredViewAsType(source, R.id.rg_tab_container, "field 'rgTabContainer'", RadioGroup.class);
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
    target.rlSchool = null;
    target.rlHoliday = null;
    target.rgTabContainer = null;
    target.rlTab = null;

    // Removing the listener drops the anonymous class's captured reference to target, which the
    // view would otherwise keep holding.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;

    this.target = null;
  }
}
