/*
 * Connects TeacherAttendanceActivity's annotated view fields and click methods to the views under
 * a root view, and can undo that connection. The constructor finds each view by id and casts it to
 * the field's type. A missing view or a wrong type stops binding with an error that names the
 * field. It wires iv_back to onViewBacklicked and rl_select_date to onSelectDateClick. It keeps
 * both clickable views so that unbind can detach their listeners after nulling the activity's
 * fields. unbind works only once; a second call throws.
 */
package www.school.schoolcard.view;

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

import www.school.schoolcard.R;

public class TeacherAttendanceActivity_ViewBinding<T extends TeacherAttendanceActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the listener set on this view.
     */
    private View ivBackView;
    private View rlSelectDateView;

    @UiThread
    public TeacherAttendanceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewBacklicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener filters out rapid repeated taps before calling the activity
        // method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewBacklicked();
            }
        });
        target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_select_date, "field 'rlSelectDate' and method 'onSelectDateClick'");
        target.rlSelectDate = Utils.castView(view, R.id.rl_select_date, "field 'rlSelectDate'", RelativeLayout.class);
        rlSelectDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectDateClick();
            }
        });
        target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvCenterTitle = null;
        target.tvRightTitle = null;
        target.rlTitleBar = null;
        target.tvDate = null;
        target.tvDay = null;
        target.rlSelectDate = null;
        target.rlTab = null;

        // Removing the listeners drops the click closures, which hold target, so the views no
        // longer keep the activity reachable.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlSelectDateView.setOnClickListener(null);
        rlSelectDateView = null;

        this.target = null;
    }
}
