/*
 * Binds ModifyPasswordActivity's annotated fields to its layout and wires the back icon and the
 * confirm button to onBackClick and onBtnEnsureModifyClick. The constructor looks up each id,
 * casts it to the declared type and stores it in the target. The two clickable views are also kept
 * here so that unbind can detach their debouncing listeners. unbind clears all six target fields
 * and both listeners, and it throws if called a second time.
 */
package www.school.personal.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvero.yunmall.projectcore.widget.ClearEditText;

import www.school.personal.R;

public class ModifyPasswordActivity_ViewBinding<T extends ModifyPasswordActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View btnEnsureModifyView;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
    // castView checks that the view found is an ImageView; any other type in the layout stops
    // binding with an exception naming ivBack.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Each listener here calls a dedicated no-argument method, so the clicked view is not passed
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    // The password fields are typed as ClearEditText, while the activity reads their text through
    // EditText in isEmptyContent.
    target.edtPwdOrigin = Utils.findRequiredViewAsType(source, R.id.edt_pwd_origin, "field 'edtPwdOrigin'", ClearEditText.class);
    target.edtPwdNew = Utils.findRequiredViewAsType(source, R.id.edt_pwd_new, "field 'edtPwdNew'", ClearEditText.class);
    target.edtPwdNewEnsure = Utils.findRequiredViewAsType(source, R.id.edt_pwd_new_ensure, "field 'edtPwdNewEnsure'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ensure_modify, "field 'btnEnsureModify' and method 'onBtnEnsureModifyClick'");
    target.btnEnsureModify = Utils.castView(view, R.id.btn_ensure_modify, "field 'btnEnsureModify'", Button.class);
    btnEnsureModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnEnsureModifyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvCenterTitle = null;
    target.edtPwdOrigin = null;
    target.edtPwdNew = null;
    target.edtPwdNewEnsure = null;
    target.btnEnsureModify = null;

    // Detaching the listeners drops the references from these views to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnEnsureModifyView.setOnClickListener(null);
    btnEnsureModifyView = null;

    this.target = null;
  }
}
