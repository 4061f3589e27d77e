/*
 * Binds TeacherPersonInfoActivity's view fields and click handlers from the inflated layout, and
 * unbind undoes them exactly once. The back arrow and the photo row both call target.onViewClicked
 * with the clicked view, and the right title calls target.onRightClick. Each of these three views
 * is also held in a private field so its listener can be removed later. Unlike the parent binding,
 * it binds no title bar field.
 */
package www.school.personal.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvero.yunmall.projectcore.widget.CircularImageView;

import www.school.personal.R;

public class TeacherPersonInfoActivity_ViewBinding<T extends TeacherPersonInfoActivity> implements Unbinder {
  /**
   * Set to null by unbind; that null is the guard against a second unbind.
   */
  protected T target;

  private View ivBackView;

  private View tvRightTitleView;

  private View llMyPhotoView;

  @UiThread
  public TeacherPersonInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming this field and method if the layout lacks the id, so a layout
    // change surfaces at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onRightClick'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
    // Cast to CircularImageView, so the layout's iv_portrait must be that widget or the cast
    // fails.
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", CircularImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_photo, "field 'llMyPhoto' and method 'onViewClicked'");
    target.llMyPhoto = Utils.castView(view, R.id.ll_my_photo, "field 'llMyPhoto'", LinearLayout.class);
    llMyPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvPersonInfo = Utils.findRequiredViewAsType(source, R.id.rv_person_info, "field 'rvPersonInfo'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here rather than clearing views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvCenterTitle = null;
    target.tvRightTitle = null;
    target.ivPortrait = null;
    target.llMyPhoto = null;
    target.rvPersonInfo = null;

    // Clearing the listeners removes the references these views hold to the activity through the
    // anonymous listener classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    llMyPhotoView.setOnClickListener(null);
    llMyPhotoView = null;

    this.target = null;
  }
}
