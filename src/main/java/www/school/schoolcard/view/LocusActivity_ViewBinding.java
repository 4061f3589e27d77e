/*
 * Connects a LocusActivity's annotated fields and click handlers to views in a source tree, and
 * undoes that on unbind. The constructor looks up each required id and casts it to the field's
 * type. For the back icon and the date row it also installs debounced listeners that call the
 * activity's handlers, and keeps those two views so unbind can remove their listeners. unbind
 * nulls every bound field and listener, then clears target, so a second call throws.
 */
package www.school.schoolcard.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.school.schoolcard.R;

public class LocusActivity_ViewBinding<T extends LocusActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks a released binding.
     */
    protected T target;

    private View ivBackView;

    private View rlSelectDateView;

    @UiThread
    public LocusActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The assignment inside the call keeps the raw view in view, so the listener below is
        // attached to that same object. A missing id fails with the given description.
        target.ivBack = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onIvBackClicked'"), R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debounced listener forwards the tap to the activity's @OnClick method and ignores
        // the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvBackClicked();
            }
        });
        target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvTestname = Utils.findRequiredViewAsType(source, R.id.tv_testname, "field 'tvTestname'", TextView.class);
        target.rlSelectDate = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_select_date, "field 'rlSelectDate' and method 'onRlSelectDateClicked'"), R.id.rl_select_date, "field 'rlSelectDate'", RelativeLayout.class);
        rlSelectDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRlSelectDateClicked();
            }
        });
        target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RecyclerView.class);
        target.wbMapTrack = Utils.findRequiredViewAsType(source, R.id.wb_mapTrack, "field 'wbMapTrack'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of touching fields that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvCenterTitle = null;
        target.tvRightTitle = null;
        target.rlTitleBar = null;
        target.tvDate = null;
        target.tvTestname = null;
        target.rlSelectDate = null;
        target.rlTab = null;
        target.wbMapTrack = null;

        // Listeners are removed through the views kept by this binding, because the target's
        // fields were just nulled.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlSelectDateView.setOnClickListener(null);
        rlSelectDateView = null;

        this.target = null;
    }
}
