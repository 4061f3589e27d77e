/*
 * Connects ScanResultActivity's annotated view fields to views found by id inside a source view,
 * and wires the upload button's click to onTvUploadTemperatureClick. The constructor fills every
 * field. unbind clears them and detaches the listener. unbind may run only once, because a second
 * call finds target null and throws IllegalStateException.
 */
package www.school.schoolcard.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.school.schoolcard.R;

public class ScanResultActivity_ViewBinding<T extends ScanResultActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the activity's own field has been nulled.
   */
  private View tvUploadTemperatureView;

  @UiThread
  public ScanResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.rlPrompt = Utils.findRequiredViewAsType(source, R.id.rl_prompt, "field 'rlPrompt'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    // Looked up as a plain View so one instance serves as both the field value and the click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_upload_temperature, "field 'tvUploadTemperature' and method 'onTvUploadTemperatureClick'");
    target.tvUploadTemperature = Utils.castView(view, R.id.tv_upload_temperature, "field 'tvUploadTemperature'", TextView.class);
    tvUploadTemperatureView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvUploadTemperatureClick();
      }
    });
    target.llScanSuccess = Utils.findRequiredViewAsType(source, R.id.ll_scan_success, "field 'llScanSuccess'", RelativeLayout.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDate1 = Utils.findRequiredViewAsType(source, R.id.tv_date1, "field 'tvDate1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTitleBar = null;
    target.rlPrompt = null;
    target.ivBack = null;
    target.tvCenterTitle = null;
    target.tvUploadTemperature = null;
    target.llScanSuccess = null;
    target.tvTemperature = null;
    target.tvDate = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvDate1 = null;

    // Uses the saved reference, because target.tvUploadTemperature is already null at this point.
    tvUploadTemperatureView.setOnClickListener(null);
    tvUploadTemperatureView = null;

    // A null target marks the binding as spent for the check at the top.
    this.target = null;
  }
}
