/*
 * Looks up StudyCircleFragment's title, list and refresh layout by id inside a source view and
 * assigns them to its fields. unbind nulls the fields and throws IllegalStateException if called
 * again after clearing.
 */
package www.school.schoolcard.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import www.school.schoolcard.R;

public class StudyCircleFragment_ViewBinding<T extends StudyCircleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StudyCircleFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or has another type, and the quoted text names the
    // field in the error.
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    target.rvStudyCircle = Utils.findRequiredViewAsType(source, R.id.rv_study_circle, "field 'rvStudyCircle'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCenterTitle = null;
    target.rvStudyCircle = null;
    target.smartRefreshLayout = null;

    this.target = null;
  }
}
