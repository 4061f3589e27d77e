/*
 * Connects the activity's annotated fields and click methods to the views of its layout, in
 * ButterKnife's generated form. The constructor looks up each view by id in the source view and
 * attaches click listeners to the back and submit views. A lookup fails with a message naming the
 * field if the view is missing or of the wrong type. unbind reverses this: it clears every field
 * and both listeners and drops the target, so a second call fails.
 */
package www.school.courseware.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import www.school.courseware.R;

public class CourserWarePlayActivity_ViewBinding<T extends CourserWarePlayActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * ivBackView and tvSubmitView keep the clicked views so that unbind can remove their listeners.
   */
  private View ivBackView;

  private View tvSubmitView;

  @UiThread
  public CourserWarePlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method for the error raised when the id
    // is absent; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onIvBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back or submit calls
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClicked();
      }
    });
    // Views without click methods are looked up and type-checked in a single call.
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.tvCourseWareName = Utils.findRequiredViewAsType(source, R.id.tv_courseWare_name, "field 'tvCourseWareName'", TextView.class);
    target.tvCourseWareCollect = Utils.findRequiredViewAsType(source, R.id.tv_courseWare_collect, "field 'tvCourseWareCollect'", CheckBox.class);
    target.tvCourseWareSchoolname = Utils.findRequiredViewAsType(source, R.id.tv_courseWare_schoolname, "field 'tvCourseWareSchoolname'", TextView.class);
    target.tvCourseWareSubject = Utils.findRequiredViewAsType(source, R.id.tv_courseWare_subject, "field 'tvCourseWareSubject'", TextView.class);
    target.tvCourseWareGrade = Utils.findRequiredViewAsType(source, R.id.tv_courseWare_grade, "field 'tvCourseWareGrade'", TextView.class);
    target.tvCourseWareEdition = Utils.findRequiredViewAsType(source, R.id.tv_courseWare_edition, "field 'tvCourseWareEdition'", TextView.class);
    target.tvCourseWareTeacher = Utils.findRequiredViewAsType(source, R.id.tv_courseWare_teacher, "field 'tvCourseWareTeacher'", TextView.class);
    target.jiecaoPlayer = Utils.findRequiredViewAsType(source, R.id.jiecao_Player, "field 'jiecaoPlayer'", JCVideoPlayerStandard.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onTvSubmitClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSubmitClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvCenterTitle = null;
    target.tvRightTitle = null;
    target.rlTitleBar = null;
    target.tvCourseWareName = null;
    target.tvCourseWareCollect = null;
    target.tvCourseWareSchoolname = null;
    target.tvCourseWareSubject = null;
    target.tvCourseWareGrade = null;
    target.tvCourseWareEdition = null;
    target.tvCourseWareTeacher = null;
    target.jiecaoPlayer = null;
    target.tvSubmit = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the released target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    this.target = null;
  }
}
