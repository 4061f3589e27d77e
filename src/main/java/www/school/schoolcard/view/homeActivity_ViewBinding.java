/*
 * Binds homeActivity's layout views into its fields and releases them again. The constructor looks
 * up each view by id in source and casts it to the field's type, and unbind sets those same fields
 * and its own target reference to null. Only the eight fields listed here are touched.
 */
package www.school.schoolcard.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.school.schoolcard.R;

public class homeActivity_ViewBinding<T extends homeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public homeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException when the id is absent or the view has
    // a different type; the quoted text names the field in that message.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.rbCard = Utils.findRequiredViewAsType(source, R.id.rb_card, "field 'rbCard'", RadioButton.class);
    target.rbTestpaper = Utils.findRequiredViewAsType(source, R.id.rb_testpaper, "field 'rbTestpaper'", RadioButton.class);
    target.rbVitasphere = Utils.findRequiredViewAsType(source, R.id.rb_vitasphere, "field 'rbVitasphere'", RadioButton.class);
    target.rbCourseware = Utils.findRequiredViewAsType(source, R.id.rb_courseware, "field 'rbCourseware'", RadioButton.class);
    target.rbSpersonal = Utils.findRequiredViewAsType(source, R.id.rb_spersonal, "field 'rbSpersonal'", RadioButton.class);
    target.rgTabContainer1 = Utils.findRequiredViewAsType(source, R.id.rg_tab_container1, "field 'rgTabContainer1'", RadioGroup.class);
    target.layoutHomeFrag = Utils.findRequiredViewAsType(source, R.id.layout_home_frag, "field 'layoutHomeFrag'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flContent = null;
    target.rbCard = null;
    target.rbTestpaper = null;
    target.rbVitasphere = null;
    target.rbCourseware = null;
    target.rbSpersonal = null;
    target.rgTabContainer1 = null;
    target.layoutHomeFrag = null;

    this.target = null;
  }
}
