/*
 * Connects a GradeActivity to its layout. The constructor looks up each required view in source,
 * casts it to its field's type, assigns it to the target, and wires the back arrow and the date
 * selector to the activity's click handlers. unbind reverses this by clearing the fields and
 * detaching the listeners, and it may run only once.
 */
package www.school.schoolcard.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvero.yunmall.projectcore.widget.CustomRadarView;

import www.school.schoolcard.R;

public class GradeActivity_ViewBinding<T extends GradeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the click listeners after the target's fields have been
   * cleared.
   */
  private View ivBackView;

  private View rlSelectDateView;

  @UiThread
  public GradeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the view is missing. The description names
    // both the field and the method because this one view serves both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onIvBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls onIvBackClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClicked();
      }
    });
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTestname = Utils.findRequiredViewAsType(source, R.id.tv_testname, "field 'tvTestname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_date, "field 'rlSelectDate' and method 'onRlSelectDateClicked'");
    target.rlSelectDate = Utils.castView(view, R.id.rl_select_date, "field 'rlSelectDate'", RelativeLayout.class);
    rlSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlSelectDateClicked();
      }
    });
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RecyclerView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.crvGrade = Utils.findRequiredViewAsType(source, R.id.crv_grade, "field 'crvGrade'", CustomRadarView.class);
    target.tvClassOrder = Utils.findRequiredViewAsType(source, R.id.tv_classOrder, "field 'tvClassOrder'", TextView.class);
    target.classOrder = Utils.findRequiredViewAsType(source, R.id.classOrder, "field 'classOrder'", TextView.class);
    target.tvGradeOrder = Utils.findRequiredViewAsType(source, R.id.tv_gradeOrder, "field 'tvGradeOrder'", TextView.class);
    target.GradeOrder = Utils.findRequiredViewAsType(source, R.id.gradeOrder, "field 'GradeOrder'", TextView.class);
    target.llFlagTeacher = Utils.findRequiredViewAsType(source, R.id.ll_flagTeacher, "field 'llFlagTeacher'", LinearLayout.class);
    target.llFlagStudent = Utils.findRequiredViewAsType(source, R.id.ll_flagStudent, "field 'llFlagStudent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvCenterTitle = null;
    target.tvDate = null;
    target.tvTestname = null;
    target.rlSelectDate = null;
    target.rlTab = null;
    target.llRoot = null;
    target.crvGrade = null;
    target.tvClassOrder = null;
    target.classOrder = null;
    target.tvGradeOrder = null;
    target.GradeOrder = null;
    target.llFlagTeacher = null;
    target.llFlagStudent = null;

    // The saved views let the listeners be removed after the target's fields are nulled, so these
    // views no longer call back into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlSelectDateView.setOnClickListener(null);
    rlSelectDateView = null;

    this.target = null;
  }
}
