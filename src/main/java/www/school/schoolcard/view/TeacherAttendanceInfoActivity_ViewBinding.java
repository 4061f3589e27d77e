/*
 * Connects TeacherAttendanceInfoActivity's annotated view fields and its back-button method to the
 * views under a root view, and can undo that connection. The constructor finds each view by id and
 * casts it to the field's type; a missing view or a wrong type stops binding with an error that
 * names the field. Only iv_back gets a click listener, which calls onViewClicked. unbind nulls
 * every bound field, detaches that listener and clears target, so a second call throws.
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

public class TeacherAttendanceInfoActivity_ViewBinding<T extends TeacherAttendanceInfoActivity> implements Unbinder {
    /**
     * Null after unbind; unbind checks this to reject repeated calls.
     */
    protected T target;

    /**
     * Held only so unbind can remove the click listener from the back button.
     */
    private View ivBackView;

    @UiThread
    public TeacherAttendanceInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Rapid repeated taps are filtered out before onViewClicked runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
        target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        target.tvStudentID = Utils.findRequiredViewAsType(source, R.id.tv_studentID, "field 'tvStudentID'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.rlTabAttendance = Utils.findRequiredViewAsType(source, R.id.rl_tab_attendance, "field 'rlTabAttendance'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws if the bindings were already cleared by an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvCenterTitle = null;
        target.tvRightTitle = null;
        target.rlTitleBar = null;
        target.tvStudentID = null;
        target.tvName = null;
        target.rlTabAttendance = null;

        // Detaching the listener drops the closure that holds target.
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        this.target = null;
    }
}
