/*
 * Connects the course-issuing activity's fields to views in the source hierarchy and routes clicks
 * on seven of those views to the activity's handler methods. The constructor looks up each view by
 * id and casts it into the matching activity field. For each clickable view it also keeps the raw
 * View in a private field and attaches a debouncing listener that calls the handler. unbind()
 * later clears every activity field, detaches the seven listeners through the kept references and
 * drops the target, so it can succeed only once per binding.
 */
package www.school.courseware.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.school.courseware.R;

public class TeacherIssueCourserWareActivity_ViewBinding<T extends TeacherIssueCourserWareActivity> implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and nulled as the last step of
   * unbind(), which is how a second unbind() is detected.
   */
  protected T target;

  /**
   * Raw view references are kept only for clickable views, so unbind() can still remove their
   * listeners after the typed fields on the target have been nulled.
   */
  private View ivBackView;

  private View tvRightTitleView;

  private View tvSubjectView;

  private View tvGradeView;

  private View tvTeachVersionView;

  private View tvReceiveObjectView;

  private View tvSelectFileView;

  @UiThread
  public TeacherIssueCourserWareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched untyped first, so the same reference can be cast into the field,
    // stored for unbind() and given its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onIvBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the next main-thread pass, so a quick double tap calls onIvBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvBackClicked();
      }
    });
    target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'tvLeftTitle'", TextView.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onTvRightTitleClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvRightTitleClicked();
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.etTestcoursename = Utils.findRequiredViewAsType(source, R.id.et_testcoursename, "field 'etTestcoursename'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_subject, "field 'tvSubject' and method 'onTvSubjectClicked'");
    target.tvSubject = Utils.castView(view, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    tvSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvSubjectClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grade, "field 'tvGrade' and method 'onTvGradeClicked'");
    target.tvGrade = Utils.castView(view, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    tvGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvGradeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teachVersion, "field 'tvTeachVersion' and method 'onTvTeachVersionClicked'");
    target.tvTeachVersion = Utils.castView(view, R.id.tv_teachVersion, "field 'tvTeachVersion'", TextView.class);
    tvTeachVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvTeachVersionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receiveObject, "field 'tvReceiveObject' and method 'onTvReceiveObjectClicked'");
    target.tvReceiveObject = Utils.castView(view, R.id.tv_receiveObject, "field 'tvReceiveObject'", TextView.class);
    tvReceiveObjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvReceiveObjectClicked();
      }
    });
    // tv_charge is bound as an EditText, so the layout must declare an EditText or a subclass at
    // that id, or the cast check throws.
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tvCharge'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_selectFile, "field 'tvSelectFile' and method 'onTvSelectFileClicked'");
    target.tvSelectFile = Utils.castView(view, R.id.tv_selectFile, "field 'tvSelectFile'", TextView.class);
    tvSelectFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvSelectFileClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the clears below all act on one reference. A second
    // unbind() finds null here and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvLeftTitle = null;
    target.tvCenterTitle = null;
    target.tvRightTitle = null;
    target.rlTitleBar = null;
    target.etTestcoursename = null;
    target.tvSubject = null;
    target.tvGrade = null;
    target.tvTeachVersion = null;
    target.tvReceiveObject = null;
    target.tvCharge = null;
    target.etMoney = null;
    target.tvSelectFile = null;

    // Each anonymous listener captures the target, so removing them through the kept references
    // stops the views from keeping the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    tvSubjectView.setOnClickListener(null);
    tvSubjectView = null;
    tvGradeView.setOnClickListener(null);
    tvGradeView = null;
    tvTeachVersionView.setOnClickListener(null);
    tvTeachVersionView = null;
    tvReceiveObjectView.setOnClickListener(null);
    tvReceiveObjectView = null;
    tvSelectFileView.setOnClickListener(null);
    tvSelectFileView = null;

    this.target = null;
  }
}
