/*
 * Fills the four view fields of a PushArticleListActivity from the layout under source and clears
 * them again in unbind; unlike the other bindings it wires no click listeners, so unbind only has
 * fields to null.
 */
package www.school.schoolcard.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import www.school.schoolcard.R;

public class PushArticleListActivity_ViewBinding<T extends PushArticleListActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is absent or its view is not of the named class, quoting the
   * field description.
   */
  @UiThread
  public PushArticleListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    target.rvPushArticle = Utils.findRequiredViewAsType(source, R.id.rv_pushArticle, "field 'rvPushArticle'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvCenterTitle = null;
    target.rvPushArticle = null;
    target.smartRefresh = null;

    // Marks this binding as spent so a second unbind throws.
    this.target = null;
  }
}
