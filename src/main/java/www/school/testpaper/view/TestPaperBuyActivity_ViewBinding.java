/*
 * Connects the @BindView fields of TestPaperBuyActivity to the views in its layout and sends
 * clicks on the back icon and the submit text to the activity's handlers. The constructor finds
 * each view by id under source, checks its class and stores it in the target; the two clickable
 * views are also remembered here. unbind clears the target's fields, removes both listeners and
 * forgets the target, and may be called only once.
 */
package www.school.testpaper.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.school.testpaper.R;

public class TestPaperBuyActivity_ViewBinding<T extends TestPaperBuyActivity> implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * ivBackView and tvSubmitView hold the two clickable views only so unbind can detach their
   * listeners.
   */
  private View ivBackView;

  private View tvSubmitView;

  /**
   * A missing id or a view of the wrong class makes the lookups throw at once, with the
   * description string naming the field and handler that needed the view, so a layout mismatch
   * shows up here rather than as a later NullPointerException.
   */
  @UiThread
  public TestPaperBuyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onIvBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a second click delivered before the main thread has moved
    // on, so a quick double tap calls finish through onIvBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClicked();
      }
    });
    // The thirteen display-only views are found and cast in one call each and get no listener.
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.tvTestpaperName = Utils.findRequiredViewAsType(source, R.id.tv_testpaper_name, "field 'tvTestpaperName'", TextView.class);
    target.tvTestpaperPrice = Utils.findRequiredViewAsType(source, R.id.tv_testpaper_price, "field 'tvTestpaperPrice'", TextView.class);
    target.tvTestpaperSchoolname = Utils.findRequiredViewAsType(source, R.id.tv_testpaper_schoolname, "field 'tvTestpaperSchoolname'", TextView.class);
    target.tvTestpaperSubject = Utils.findRequiredViewAsType(source, R.id.tv_testpaper_subject, "field 'tvTestpaperSubject'", TextView.class);
    target.tvTestpaperGrade = Utils.findRequiredViewAsType(source, R.id.tv_testpaper_grade, "field 'tvTestpaperGrade'", TextView.class);
    target.tvTestpaperEdition = Utils.findRequiredViewAsType(source, R.id.tv_testpaper_edition, "field 'tvTestpaperEdition'", TextView.class);
    target.tvTestpaperNumber = Utils.findRequiredViewAsType(source, R.id.tv_testpaper_number, "field 'tvTestpaperNumber'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvSumMoney = Utils.findRequiredViewAsType(source, R.id.tv_sum_money, "field 'tvSumMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onTvSubmitClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // With the same debouncing, a fast double tap on submit reaches onTvSubmitClicked, and so the
    // pay dialog, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSubmitClicked();
      }
    });
  }

  /**
   * target is read first and nulled last, so a second call fails the null check before touching
   * any field.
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
    target.tvTestpaperName = null;
    target.tvTestpaperPrice = null;
    target.tvTestpaperSchoolname = null;
    target.tvTestpaperSubject = null;
    target.tvTestpaperGrade = null;
    target.tvTestpaperEdition = null;
    target.tvTestpaperNumber = null;
    target.tvOrderNumber = null;
    target.tvOrderMoney = null;
    target.tvSumMoney = null;
    target.tvSubmit = null;

    // Dropping the listeners breaks their reference to the activity, which each one holds through
    // the captured target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    this.target = null;
  }
}
