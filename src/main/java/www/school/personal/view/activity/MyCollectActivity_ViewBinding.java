/*
 * Binds the fields of MyCollectActivity to its layout: a back icon, a title, six text views, six
 * RecyclerViews and six SmartRefreshLayouts, named in matching sets such as tvArticle,
 * rvArticleList and srlArticle. The back icon and all six text views get debouncing listeners that
 * call the same onViewClicked with the clicked view, so the activity has to tell them apart by id.
 * The lists and refresh layouts are only looked up and assigned; no listener is set on them here.
 * unbind reverses the constructor by nulling all twenty target fields, detaching the seven
 * listeners and clearing target, so a second call throws.
 */
package www.school.personal.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import www.school.personal.R;

public class MyCollectActivity_ViewBinding<T extends MyCollectActivity> implements Unbinder {
  protected T target;

  /**
   * There is one field per clickable view, seven in total, kept only so that unbind can remove the
   * listeners; the lists and refresh layouts have no counterpart here.
   */
  private View ivBackView;

  private View tvTestPagerView;

  private View tvCourseWareView;

  private View tvArticleView;

  private View tvLifeCircleView;

  private View tvNoticeView;

  private View tvCommentView;

  @UiThread
  public MyCollectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent from the layout, so the layout must contain all
    // twenty ids for the constructor to finish; a failure part-way leaves the fields assigned
    // before it in place.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The clicked view is passed through unchanged, so onViewClicked can identify the source by
    // the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    // The same steps repeat for each of the six text views: find the view, cast it to TextView,
    // keep it for unbind, and attach a listener to the shared handler.
    view = Utils.findRequiredView(source, R.id.tv_test_pager, "field 'tvTestPager' and method 'onViewClicked'");
    target.tvTestPager = Utils.castView(view, R.id.tv_test_pager, "field 'tvTestPager'", TextView.class);
    tvTestPagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_ware, "field 'tvCourseWare' and method 'onViewClicked'");
    target.tvCourseWare = Utils.castView(view, R.id.tv_course_ware, "field 'tvCourseWare'", TextView.class);
    tvCourseWareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article, "field 'tvArticle' and method 'onViewClicked'");
    target.tvArticle = Utils.castView(view, R.id.tv_article, "field 'tvArticle'", TextView.class);
    tvArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ids mix underscores and camel case, e.g. tv_lifeCircle, and must match the layout
    // exactly; the quoted field names appear only in the exception text when a lookup fails.
    view = Utils.findRequiredView(source, R.id.tv_lifeCircle, "field 'tvLifeCircle' and method 'onViewClicked'");
    target.tvLifeCircle = Utils.castView(view, R.id.tv_lifeCircle, "field 'tvLifeCircle'", TextView.class);
    tvLifeCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClicked'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    tvNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The six RecyclerViews are only assigned; no adapter or layout manager is set here.
    target.rvTestPagerList = Utils.findRequiredViewAsType(source, R.id.rv_test_pager_list, "field 'rvTestPagerList'", RecyclerView.class);
    target.rvCourseWareList = Utils.findRequiredViewAsType(source, R.id.rv_course_ware_list, "field 'rvCourseWareList'", RecyclerView.class);
    target.rvArticleList = Utils.findRequiredViewAsType(source, R.id.rv_article_list, "field 'rvArticleList'", RecyclerView.class);
    target.rvLifeCircleList = Utils.findRequiredViewAsType(source, R.id.rv_lifeCircle_list, "field 'rvLifeCircleList'", RecyclerView.class);
    target.rvNoticeList = Utils.findRequiredViewAsType(source, R.id.rv_notice_list, "field 'rvNoticeList'", RecyclerView.class);
    target.rvCommentList = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'rvCommentList'", RecyclerView.class);
    // These views are typed as SmartRefreshLayout, so a layout that puts a different widget under
    // these ids fails at this cast.
    target.srlTestpaper = Utils.findRequiredViewAsType(source, R.id.srl_testpaper, "field 'srlTestpaper'", SmartRefreshLayout.class);
    target.srlCourseware = Utils.findRequiredViewAsType(source, R.id.srl_courseware, "field 'srlCourseware'", SmartRefreshLayout.class);
    target.srlArticle = Utils.findRequiredViewAsType(source, R.id.srl_article, "field 'srlArticle'", SmartRefreshLayout.class);
    target.srlLifeCircle = Utils.findRequiredViewAsType(source, R.id.srl_lifeCircle, "field 'srlLifeCircle'", SmartRefreshLayout.class);
    target.srlNotice = Utils.findRequiredViewAsType(source, R.id.srl_notice, "field 'srlNotice'", SmartRefreshLayout.class);
    target.srlComment = Utils.findRequiredViewAsType(source, R.id.srl_comment, "field 'srlComment'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments, any code in the activity that still touches these fields sees null.
    target.ivBack = null;
    target.tvCenterTitle = null;
    target.tvTestPager = null;
    target.tvCourseWare = null;
    target.tvArticle = null;
    target.tvLifeCircle = null;
    target.tvNotice = null;
    target.tvComment = null;
    target.rvTestPagerList = null;
    target.rvCourseWareList = null;
    target.rvArticleList = null;
    target.rvLifeCircleList = null;
    target.rvNoticeList = null;
    target.rvCommentList = null;
    target.srlTestpaper = null;
    target.srlCourseware = null;
    target.srlArticle = null;
    target.srlLifeCircle = null;
    target.srlNotice = null;
    target.srlComment = null;

    // Only the seven views that received listeners are detached, and the order among them has no
    // effect.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTestPagerView.setOnClickListener(null);
    tvTestPagerView = null;
    tvCourseWareView.setOnClickListener(null);
    tvCourseWareView = null;
    tvArticleView.setOnClickListener(null);
    tvArticleView = null;
    tvLifeCircleView.setOnClickListener(null);
    tvLifeCircleView = null;
    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;

    // Clearing target last is what makes the guard at the top reject a repeated call.
    this.target = null;
  }
}
