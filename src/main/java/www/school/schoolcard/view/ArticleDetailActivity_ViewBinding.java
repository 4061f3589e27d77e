/*
 * Connects the activity's ten view fields to views found by resource id in a source view, and
 * clears them again on unbind. The constructor uses findRequiredViewAsType for each id, which
 * checks that the view exists and has the expected class. unbind nulls the same fields and then
 * the stored target.
 */
package www.school.schoolcard.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.school.schoolcard.R;

/**
 * 文章详情
 */

public class ArticleDetailActivity_ViewBinding<T extends ArticleDetailActivity> implements Unbinder {
    /**
     * Held from construction until unbind; null means the bindings are already cleared.
     */
    protected T target;

    @UiThread
    public ArticleDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.ivRightImg = Utils.findRequiredViewAsType(source, R.id.iv_rightImg, "field 'ivRightImg'", ImageView.class);
        target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detailTitle, "field 'tvDetailTitle'", TextView.class);
        target.tvDetailViewNum = Utils.findRequiredViewAsType(source, R.id.tv_detailViewNum, "field 'tvDetailViewNum'", TextView.class);
        target.tvDetailCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_detailCollectNum, "field 'tvDetailCollectNum'", TextView.class);
        target.tvDetailDate = Utils.findRequiredViewAsType(source, R.id.tv_detailDate, "field 'tvDetailDate'", TextView.class);
        target.tvDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_detailContent, "field 'tvDetailContent'", TextView.class);
        target.cbDetailCollect = Utils.findRequiredViewAsType(source, R.id.cb_detailCollect, "field 'cbDetailCollect'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind reaches this check and throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvCenterTitle = null;
        target.tvRightTitle = null;
        target.ivRightImg = null;
        target.tvDetailTitle = null;
        target.tvDetailViewNum = null;
        target.tvDetailCollectNum = null;
        target.tvDetailDate = null;
        target.tvDetailContent = null;
        target.cbDetailCollect = null;

        // Dropping the target reference is what lets the guard above detect a repeated unbind.
        this.target = null;
    }
}
