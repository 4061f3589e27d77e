/*
 * Wires the views of the TeacherIssueTestPaperActivity layout into the activity's fields and sends
 * clicks on seven of them to the activity's handler methods. The constructor looks up each view by
 * id under source, checks its class and assigns it to the target. Clickable views are also kept in
 * private fields here. unbind reverses this: it nulls the target's view fields, removes every
 * listener it set and drops the target, so one binding can be unbound only once.
 */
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
 * The type parameter lets the same binding serve the activity or a subclass; target is the
 * activity whose package-visible fields are filled in.
 */
public class TeacherIssueTestPaperActivity_ViewBinding<T extends TeacherIssueTestPaperActivity> implements Unbinder {
  protected T target;

  /**
   * Each of the *View fields keeps the raw view that got a click listener, only so unbind can
   * detach that listener later.
   */
  private View ivBackView;

  private View tvRightTitleView;

  private View tvSubjectView;

  private View tvGradeView;

  private View tvTeachVersionView;

  private View tvReceiveObjectView;

  private View tvSelectFileView;

  /**
   * Must run on the UI thread. A missing id or a view of the wrong class makes the ButterKnife
   * Utils lookups throw, with the quoted description naming the field and method that needed the
   * view.
   */
  @UiThread
  public TeacherIssueTestPaperActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every view that needs both a field and a click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onIvBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been handed
    // back to the main thread, so a fast double tap runs onIvBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClicked();
      }
    });
    // Views with no handler are found and cast in one call and are not kept here, since they have
    // no listener to remove.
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
    target.etTestpapername = Utils.findRequiredViewAsType(source, R.id.et_testpapername, "field 'etTestpapername'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_subject, "field 'tvSubject' and method 'onTvSubjectClicked'");
    target.tvSubject = Utils.castView(view, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    tvSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSubjectClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grade, "field 'tvGrade' and method 'onTvGradeClicked'");
    target.tvGrade = Utils.castView(view, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    tvGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvGradeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teachVersion, "field 'tvTeachVersion' and method 'onTvTeachVersionClicked'");
    target.tvTeachVersion = Utils.castView(view, R.id.tv_teachVersion, "field 'tvTeachVersion'", TextView.class);
    tvTeachVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvTeachVersionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receiveObject, "field 'tvReceiveObject' and method 'onTvReceiveObjectClicked'");
    target.tvReceiveObject = Utils.castView(view, R.id.tv_receiveObject, "field 'tvReceiveObject'", TextView.class);
    tvReceiveObjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvReceiveObjectClicked();
      }
    });
    // tvCharge and etMoney only get fields; this binding gives them no click handling.
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_selectFile, "field 'tvSelectFile' and method 'onTvSelectFileClicked'");
    target.tvSelectFile = Utils.castView(view, R.id.tv_selectFile, "field 'tvSelectFile'", TextView.class);
    tvSelectFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSelectFileClicked();
      }
    });
  }

  /**
   * A second call throws, because target is set to null at the end of the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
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

    // Each anonymous listener captures the activity, so removing them lets the activity be
    // collected even if the views outlive it.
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
