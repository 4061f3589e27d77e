/*
 * Assigns MapTrackActivity's three view fields from a source tree by required id lookup and cast.
 * unbind nulls them and clears target, so a second unbind throws. No listeners are installed, so
 * the binding keeps no extra view references to release.
 */
package www.school.schoolcard.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import www.school.schoolcard.R;

public class MapTrackActivity_ViewBinding<T extends MapTrackActivity> implements Unbinder {
    /**
     * Null after unbind; serves as the already-released marker checked there.
     */
    protected T target;

    @UiThread
    public MapTrackActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
        target.wbMapTrack = Utils.findRequiredViewAsType(source, R.id.wb_mapTrack, "field 'wbMapTrack'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvCenterTitle = null;
        target.wbMapTrack = null;

        this.target = null;
    }
}
