/*
 * Connects a CommentDetailActivity's annotated fields and click methods to the views under a given
 * root. The constructor resolves every required id, casting each to its field type. It attaches
 * debounced listeners that call onIvBackClicked for the back button and onTvInputClicked for the
 * input box. The two clickable views are also held in private fields, because unbind, which nulls
 * every bound field and the target, must detach their listeners too. Listeners the activity sets
 * itself, such as those on the collect count and report icon, are not handled here.
 */
package www.school.vitasphere.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvero.yunmall.projectcore.widget.CircularImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import www.school.vitasphere.R;

public class CommentDetailActivity_ViewBinding<T extends CommentDetailActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    private View tvInputView;

    @UiThread
    public CommentDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the method, and findRequiredView uses it
        // in the error it throws when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onIvBackClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops a click that arrives while a previous one is still being
        // handled, so a fast double tap calls onIvBackClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvBackClicked();
            }
        });
        target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'tvLeftTitle'", TextView.class);
        target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.ivRightImg = Utils.findRequiredViewAsType(source, R.id.iv_rightImg, "field 'ivRightImg'", ImageView.class);
        target.ivCommentHead = Utils.findRequiredViewAsType(source, R.id.iv_commentHead, "field 'ivCommentHead'", CircularImageView
                .class);
        target.tvCommentUserName = Utils.findRequiredViewAsType(source, R.id.tv_commentUserName, "field 'tvCommentUserName'", TextView
                .class);
        target.tvCommentSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_commentSchoolName, "field 'tvCommentSchoolName'",
                TextView.class);
        target.ivHot = Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'ivHot'", ImageView.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'tvCommentNum'", TextView.class);
        target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collectNum, "field 'tvCollectNum'", TextView.class);
        target.ivReport = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'ivReport'", ImageView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_commentContent, "field 'tvCommentContent'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", ConstraintLayout.class);
        target.rvReplyDetail = Utils.findRequiredViewAsType(source, R.id.rv_replyDetail, "field 'rvReplyDetail'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        // The input box has a click method but no field, so only the private view reference keeps
        // it for unbind.
        view = Utils.findRequiredView(source, R.id.tv_input, "method 'onTvInputClicked'");
        tvInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvInputClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws here, because the first call sets target to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivBack = null;
        target.tvLeftTitle = null;
        target.tvCenterTitle = null;
        target.tvRightTitle = null;
        target.ivRightImg = null;
        target.ivCommentHead = null;
        target.tvCommentUserName = null;
        target.tvCommentSchoolName = null;
        target.ivHot = null;
        target.tvCommentNum = null;
        target.tvCollectNum = null;
        target.ivReport = null;
        target.tvDate = null;
        target.tvCommentContent = null;
        target.llContent = null;
        target.rvReplyDetail = null;
        target.smartRefresh = null;

        // Clearing the listeners matters because each anonymous listener captures the activity as
        // target and would otherwise keep it reachable through the views.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvInputView.setOnClickListener(null);
        tvInputView = null;

        this.target = null;
    }
}
