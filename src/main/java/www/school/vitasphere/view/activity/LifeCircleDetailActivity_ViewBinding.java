/*
 * Looks up views by id in a layout and stores them on an activity's fields, then connects eight
 * clickable views to the activity's handler methods. The constructor does all lookups and listener
 * wiring in one pass over the given source view. For each clickable view it also keeps a reference
 * in a private field of this binder, so the listener can be removed later. unbind reverses the
 * work: it nulls the activity's view fields, detaches each stored listener, then drops the target.
 * Construction must come first, and each instance can be unbound only once.
 */
package www.school.vitasphere.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvero.yunmall.projectcore.widget.CircularImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import www.school.vitasphere.R;

/**
 * The type bound on T lets this binder serve the activity or any subclass of it, and the protected
 * target lets a subclass binder reach the same instance.
 */
public class LifeCircleDetailActivity_ViewBinding<T extends LifeCircleDetailActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null is the marker unbind checks to reject a second
     * call.
     */
    protected T target;
    /**
     * Clickable views are held here as well as on the target, because tv_transmit has no target
     * field and unbind still needs each view to detach its listener.
     */
    private View ivRightImgView;
    private View tvTabAllView;
    private View tvTabHotView;
    private View tvCommentView;
    private View ivVideoLayoutView;
    private View tvReportView;
    private View tvCollectView;
    private View tvTransmitView;

    @UiThread
    public LifeCircleDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
        // iv_rightImg and tv_transmit both dispatch to onTvTransmitClicked, so changing that
        // handler changes what both views do.
        View view = Utils.findRequiredView(source, R.id.iv_rightImg, "field 'ivRightImg' and method 'onTvTransmitClicked'");
        target.ivRightImg = Utils.castView(view, R.id.iv_rightImg, "field 'ivRightImg'", ImageView.class);
        ivRightImgView = view;
        // DebouncingOnClickListener ignores a further click that arrives before it re-enables
        // itself, so a quick double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous listeners call the captured constructor parameter, not
                // this.target. Nulling this.target alone would not stop them, which is why unbind
                // also clears every listener.
                target.onTvTransmitClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircularImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
        target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_schoolName, "field 'tvSchoolName'", TextView.class);
        target.tvArticleDate = Utils.findRequiredViewAsType(source, R.id.tv_articleDate, "field 'tvArticleDate'", TextView.class);
        target.llHeadInfo = Utils.findRequiredViewAsType(source, R.id.ll_headInfo, "field 'llHeadInfo'", ConstraintLayout.class);
        target.tvArticleContent = Utils.findRequiredViewAsType(source, R.id.tv_articleContent, "field 'tvArticleContent'", TextView.class);
        // The same local view is reused for each clickable lookup, so its value must be copied
        // into the matching binder field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.tv_tabAll, "field 'tvTabAll' and method 'onTvTabAllClicked'");
        target.tvTabAll = Utils.castView(view, R.id.tv_tabAll, "field 'tvTabAll'", TextView.class);
        tvTabAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvTabAllClicked();
            }
        });
        target.ivTabAll = Utils.findRequiredViewAsType(source, R.id.iv_tabAll, "field 'ivTabAll'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_tabHot, "field 'tvTabHot' and method 'onTvTabHotClicked'");
        target.tvTabHot = Utils.castView(view, R.id.tv_tabHot, "field 'tvTabHot'", TextView.class);
        tvTabHotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvTabHotClicked();
            }
        });
        target.ivTabHot = Utils.findRequiredViewAsType(source, R.id.iv_tabHot, "field 'ivTabHot'", ImageView.class);
        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onTvCommentClicked'");
        target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
        tvCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvCommentClicked();
            }
        });
        target.rvArticlepic = Utils.findRequiredViewAsType(source, R.id.rv_article_pic, "field 'rvArticlepic'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_video_layout, "field 'ivVideoLayout' and method 'onIvVideoLayoutClicked'");
        // The cast is to FrameLayout, so the layout element with this id must be a FrameLayout or
        // a subclass of it.
        target.ivVideoLayout = Utils.castView(view, R.id.iv_video_layout, "field 'ivVideoLayout'", FrameLayout.class);
        ivVideoLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvVideoLayoutClicked();
            }
        });
        target.llVote = Utils.findRequiredViewAsType(source, R.id.ll_vote, "field 'llVote'", LinearLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onTvReportClicked'");
        target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
        tvReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvReportClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onTvCollectClicked'");
        target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
        tvCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvCollectClicked();
            }
        });
        // This lookup only wires a click, and no activity field receives the view. The description
        // therefore names just the method, and unbind has no target field to null for it.
        view = Utils.findRequiredView(source, R.id.tv_transmit, "method 'onTvTransmitClicked'");
        tvTransmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvTransmitClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After these assignments the activity's view fields are null, so activity code must not
        // read them once unbinding has happened.
        target.ivBack = null;
        target.tvCenterTitle = null;
        target.ivRightImg = null;
        target.tvTitle = null;
        target.ivHead = null;
        target.tvUserName = null;
        target.tvSchoolName = null;
        target.tvArticleDate = null;
        target.llHeadInfo = null;
        target.tvArticleContent = null;
        target.tvTabAll = null;
        target.ivTabAll = null;
        target.tvTabHot = null;
        target.ivTabHot = null;
        target.rvComment = null;
        target.smartRefresh = null;
        target.tvComment = null;
        target.rvArticlepic = null;
        target.ivVideoLayout = null;
        target.llVote = null;
        target.appbar = null;
        target.tvReport = null;
        target.tvCollect = null;

        // Each stored view is non-null here only because the constructor finished. Removing the
        // listener breaks the link from the view to the activity through the captured target.
        ivRightImgView.setOnClickListener(null);
        ivRightImgView = null;
        tvTabAllView.setOnClickListener(null);
        tvTabAllView = null;
        tvTabHotView.setOnClickListener(null);
        tvTabHotView = null;
        tvCommentView.setOnClickListener(null);
        tvCommentView = null;
        ivVideoLayoutView.setOnClickListener(null);
        ivVideoLayoutView = null;
        tvReportView.setOnClickListener(null);
        tvReportView = null;
        tvCollectView.setOnClickListener(null);
        tvCollectView = null;
        tvTransmitView.setOnClickListener(null);
        tvTransmitView = null;

        // Cleared last, so the null check at the start of this method sees a fully unbound state
        // only after every field and listener above has been released.
        this.target = null;
    }
}
