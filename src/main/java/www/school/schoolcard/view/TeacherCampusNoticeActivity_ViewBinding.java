/*
 * Connects TeacherCampusNoticeActivity's view fields to views found under a given root view, and
 * routes two of those views' clicks to the activity's handlers. The constructor looks up each id,
 * checks its type, and assigns the result to the target's field. For the back arrow and the right
 * title it also keeps the view and installs a debouncing click listener. unbind reverses all of
 * this and then drops the target, so it can run only once per binding.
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

/**
 * T is the activity or a subclass, so the constructor can assign its package-visible fields
 * directly.
 */
public class TeacherCampusNoticeActivity_ViewBinding<T extends TeacherCampusNoticeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it installed, even after the target's field
   * is cleared.
   */
  private View ivBackView;

  private View tvRightTitleView;

  @UiThread
  public TeacherCampusNoticeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing under source. The description string names both the field and
    // the click method, for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onIvBackClicked'");
    // castView checks that the found view is an ImageView before assigning it. A mismatch fails
    // here rather than at first use.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not call finish
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClicked();
      }
    });
    // The remaining lookups only fill fields, with the same missing-view and type checks and no
    // listener.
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
    target.rlSchool = Utils.findRequiredViewAsType(source, R.id.rl_school, "field 'rlSchool'", RadioButton.class);
    target.rlHoliday = Utils.findRequiredViewAsType(source, R.id.rl_holiday, "field 'rlHoliday'", RadioButton.class);
    target.rlClassNotice = Utils.findRequiredViewAsType(source, R.id.rl_classNotice, "field 'rlClassNotice'", RadioButton.class);
    target.rgTabContainer = Utils.findRequiredViewAsType(source, R.id.rg_tab_container, "field 'rgTabContainer'", RadioGroup.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. Calling it twice is rejected instead of being
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvCenterTitle = null;
    target.tvRightTitle = null;
    target.rlTitleBar = null;
    target.rlSchool = null;
    target.rlHoliday = null;
    target.rlClassNotice = null;
    target.rgTabContainer = null;
    target.rlTab = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold onto the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;

    // Clearing target arms the double-unbind check above.
    this.target = null;
  }
}
