package www.school.testpaper.view;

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

import www.school.testpaper.R;

/**
 * Binds the views of TeacherIssueTestPaperActivity into its fields and wires seven click handlers.
 * One instance serves a single bind and unbind cycle.
 */
public class TeacherIssueTestPaperActivity_ViewBinding<T extends TeacherIssueTestPaperActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept here so unbind can detach its listener after the target's fields
   * have been nulled.
   */
  private View view2131493033;

  private View view2131493295;

  private View view2131493307;

  private View view2131493276;

  private View view2131493312;

  private View view2131493294;

  private View view2131493298;

  @UiThread
  public TeacherIssueTestPaperActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onIvBackClicked'");
    // castView throws if the view found is not an ImageView, so a layout type change fails at bind
    // time rather than at first use.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131493033 = view;
    // The debouncing listener suppresses repeat clicks in quick succession, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClicked();
      }
    });
    // Views without a handler are looked up and type-checked in one call and are not kept for
    // unbind.
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onTvRightTitleClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    view2131493295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvRightTitleClicked();
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.etTestpapername = Utils.findRequiredViewAsType(source, R.id.et_testpapername, "field 'etTestpapername'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_subject, "field 'tvSubject' and method 'onTvSubjectClicked'");
    target.tvSubject = Utils.castView(view, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    view2131493307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSubjectClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grade, "field 'tvGrade' and method 'onTvGradeClicked'");
    target.tvGrade = Utils.castView(view, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    view2131493276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvGradeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teachVersion, "field 'tvTeachVersion' and method 'onTvTeachVersionClicked'");
    target.tvTeachVersion = Utils.castView(view, R.id.tv_teachVersion, "field 'tvTeachVersion'", TextView.class);
    view2131493312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvTeachVersionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receiveObject, "field 'tvReceiveObject' and method 'onTvReceiveObjectClicked'");
    target.tvReceiveObject = Utils.castView(view, R.id.tv_receiveObject, "field 'tvReceiveObject'", TextView.class);
    view2131493294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvReceiveObjectClicked();
      }
    });
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_selectFile, "field 'tvSelectFile' and method 'onTvSelectFileClicked'");
    target.tvSelectFile = Utils.castView(view, R.id.tv_selectFile, "field 'tvSelectFile'", TextView.class);
    view2131493298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSelectFileClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call finds this null and throws rather than clearing twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvCenterTitle = null;
    target.tvRightTitle = null;
    target.rlTitleBar = null;
    target.etTestpapername = null;
    target.tvSubject = null;
    target.tvGrade = null;
    target.tvTeachVersion = null;
    target.tvReceiveObject = null;
    target.tvCharge = null;
    target.etMoney = null;
    target.tvSelectFile = null;

    // Listeners are removed through the saved references because the target fields were nulled
    // above.
    view2131493033.setOnClickListener(null);
    view2131493033 = null;
    view2131493295.setOnClickListener(null);
    view2131493295 = null;
    view2131493307.setOnClickListener(null);
    view2131493307 = null;
    view2131493276.setOnClickListener(null);
    view2131493276 = null;
    view2131493312.setOnClickListener(null);
    view2131493312 = null;
    view2131493294.setOnClickListener(null);
    view2131493294 = null;
    view2131493298.setOnClickListener(null);
    view2131493298 = null;

    // Cleared last; this null is what makes a repeated unbind throw.
    this.target = null;
  }
}
