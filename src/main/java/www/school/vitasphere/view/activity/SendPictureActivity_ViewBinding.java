/*
 * Connects a SendPictureActivity to the views under a given root view, using ButterKnife's Utils
 * and DebouncingOnClickListener. The constructor looks up each required view by resource id,
 * stores it in the activity's matching field, and attaches a click listener where a handler is
 * needed. Clicks on seven of the views go to onViewClicked with the view that was tapped; the
 * emoji-delete and root views call their own no-argument handlers. unbind reverses all of this: it
 * clears the activity's fields, removes every listener and then drops the target, so a second call
 * throws.
 */
package www.school.vitasphere.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.school.vitasphere.R;

/**
 * T may be SendPictureActivity or any subclass of it; the binding keeps a reference to it until
 * unbind.
 */
public class SendPictureActivity_ViewBinding<T extends SendPictureActivity> implements Unbinder {
    /**
     * unbind sets this to null, and its null check uses that to detect bindings that were already
     * cleared.
     */
    protected T target;

    /**
     * These fields keep each clickable view only so that unbind can remove its listener later.
     */
    private View ivBackView;
    private View tvRightTitleView;
    private View tvSendPictureTopicView;
    private View ivEmojDeleteView;
    private View llPictureView;
    private View llSmileFaceView;
    private View llOpenView;
    private View llTopicView;
    private View llRootView;

    @UiThread
    public SendPictureActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener suppresses rapid repeat clicks. The anonymous class captures
        // target, so the view holds a reference to the activity until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed so that onViewClicked can tell by its id which of the
                // seven views sharing this handler was tapped.
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in a single call. This view has no
        // listener, so the binding keeps no reference to it.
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
        target.etPictureTitle = Utils.findRequiredViewAsType(source, R.id.et_picture_title, "field 'etPictureTitle'", EditText.class);
        target.etPictureContent = Utils.findRequiredViewAsType(source, R.id.et_picture_content, "field 'etPictureContent'", EditText.class);
        target.rvUploadPicture = Utils.findRequiredViewAsType(source, R.id.rv_upload_picture, "field 'rvUploadPicture'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_send_picture_topic, "field 'tvSendPictureTopic' and method 'onViewClicked'");
        target.tvSendPictureTopic = Utils.castView(view, R.id.tv_send_picture_topic, "field 'tvSendPictureTopic'", TextView.class);
        tvSendPictureTopicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vpEmoj = Utils.findRequiredViewAsType(source, R.id.vp_emoj, "field 'vpEmoj'", ViewPager.class);
        target.ivDot1 = Utils.findRequiredViewAsType(source, R.id.iv_dot1, "field 'ivDot1'", ImageView.class);
        target.ivDot2 = Utils.findRequiredViewAsType(source, R.id.iv_dot2, "field 'ivDot2'", ImageView.class);
        target.ivDot3 = Utils.findRequiredViewAsType(source, R.id.iv_dot3, "field 'ivDot3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_emojDelete, "field 'ivEmojDelete' and method 'onIvEmojDeleteClicked'");
        target.ivEmojDelete = Utils.castView(view, R.id.iv_emojDelete, "field 'ivEmojDelete'", ImageView.class);
        ivEmojDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike onViewClicked, this handler takes no argument, so the clicked view is not
                // passed.
                target.onIvEmojDeleteClicked();
            }
        });
        target.llEmoj = Utils.findRequiredViewAsType(source, R.id.ll_emoj, "field 'llEmoj'", RelativeLayout.class);
        target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
        target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
        // The activity has no field for ll_picture, only a handler. This private field is
        // therefore the only reference that lets unbind detach the listener.
        view = Utils.findRequiredView(source, R.id.ll_picture, "method 'onViewClicked'");
        llPictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_smile_face, "method 'onViewClicked'");
        llSmileFaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_open, "method 'onViewClicked'");
        llOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_topic, "method 'onViewClicked'");
        llTopicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A click on the root layout goes to its own no-argument handler rather than to
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_root, "method 'onLlRootClicked'");
        llRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLlRootClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time ends here, because the target is cleared at the end of the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's fields stops it from holding views after they are unbound.
        target.ivBack = null;
        target.tvCenterTitle = null;
        target.tvRightTitle = null;
        target.etPictureTitle = null;
        target.etPictureContent = null;
        target.rvUploadPicture = null;
        target.tvSendPictureTopic = null;
        target.vpEmoj = null;
        target.ivDot1 = null;
        target.ivDot2 = null;
        target.ivDot3 = null;
        target.ivEmojDelete = null;
        target.llEmoj = null;
        target.tvOpen = null;
        target.ivOpen = null;

        // Removing each listener drops the reference it captured to target, and nulling the field
        // releases the view.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvRightTitleView.setOnClickListener(null);
        tvRightTitleView = null;
        tvSendPictureTopicView.setOnClickListener(null);
        tvSendPictureTopicView = null;
        ivEmojDeleteView.setOnClickListener(null);
        ivEmojDeleteView = null;
        llPictureView.setOnClickListener(null);
        llPictureView = null;
        llSmileFaceView.setOnClickListener(null);
        llSmileFaceView = null;
        llOpenView.setOnClickListener(null);
        llOpenView = null;
        llTopicView.setOnClickListener(null);
        llTopicView = null;
        llRootView.setOnClickListener(null);
        llRootView = null;

        // This runs last so that the guard above sees every completed unbind.
        this.target = null;
    }
}
