/*
 * Binds a VitasphereFragment's view fields to views found under a given root and wires two of
 * those views to its click handler. The constructor looks up each required id in the source view,
 * casts it and stores it on the target. It also keeps the two clickable views privately so that
 * unbind can later detach their listeners. unbind reverses all of this: it clears every bound
 * field on the target, removes both click listeners and drops the target, after which a second
 * unbind call throws.
 */
package www.school.vitasphere.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import www.school.vitasphere.R;

public class VitasphereFragment_ViewBinding<T extends VitasphereFragment> implements Unbinder {
    protected T target;

    private View ivBackView;

    private View tvRightTitleView;

    @UiThread
    public VitasphereFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The back button is both a bound field and a click source, so it is found once and then
        // cast, rather than looked up twice.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Back and right-title clicks both go to the same onViewClicked, which has to tell them
        // apart by the View it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
        target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        tvRightTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        target.rlTopic = Utils.findRequiredViewAsType(source, R.id.rl_topic, "field 'rlTopic'", RecyclerView.class);
        target.rlTopicInfo = Utils.findRequiredViewAsType(source, R.id.rl_topic_info, "field 'rlTopicInfo'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so it throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.ivBack = null;
        target.tvCenterTitle = null;
        target.tvRightTitle = null;
        target.rlTitleBar = null;
        target.rlTopic = null;
        target.rlTopicInfo = null;
        target.smartRefresh = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvRightTitleView.setOnClickListener(null);
        tvRightTitleView = null;

        this.target = null;
    }
}
