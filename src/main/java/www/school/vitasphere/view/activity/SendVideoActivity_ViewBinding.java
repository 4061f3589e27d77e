/*
 * Wires SendVideoActivity's layout to its fields and click handlers. The constructor looks up each
 * required view in the given root and casts it onto the activity's field. For clickable views it
 * also keeps a private reference and attaches a debounced listener that forwards to the activity.
 * Most clickable views share onViewClicked(View), so the activity must tell them apart by the
 * clicked view, while the emoji-delete and root views call their own no-argument methods. unbind()
 * reverses all of this once: it nulls the activity's fields, detaches every listener and drops the
 * target, so a second call fails.
 */
package www.school.vitasphere.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import www.school.vitasphere.R;

public class SendVideoActivity_ViewBinding<T extends SendVideoActivity> implements Unbinder {
  /**
   * Activity whose fields get filled. unbind() sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Each private View field holds a clicked view only so that unbind() can remove its listener
   * later. The activity's own field for the same view is cleared separately.
   */
  private View ivBackView;

  private View tvRightTitleView;

  private View tvChooseVideoView;

  private View llPictureView;

  private View llSmileFaceView;

  private View llOpenView;

  private View llTopicView;

  private View tvSendPictureTopicView;

  private View ivEmojDeleteView;

  private View llRootView;

  /**
   * Must run on the UI thread, and source is the root searched for every id. A missing id makes
   * the lookup throw an IllegalStateException naming the field or method from the description
   * string, and a view of the wrong class fails the same way at the cast, so the layout must hold
   * all of these views with these types.
   */
  @UiThread
  public SendVideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up untyped first so the same View can be stored for unbinding and then
    // cast onto the field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced listener: further clicks are ignored until the main thread runs the posted
    // re-enable, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound by type without a listener only fill the activity field, and unbind() just nulls
    // that field again.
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
    view = Utils.findRequiredView(source, R.id.tv_choose_video, "field 'tvChooseVideo' and method 'onViewClicked'");
    target.tvChooseVideo = Utils.castView(view, R.id.tv_choose_video, "field 'tvChooseVideo'", TextView.class);
    tvChooseVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPictureContent = Utils.findRequiredViewAsType(source, R.id.et_picture_content, "field 'etPictureContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_picture, "field 'llPicture' and method 'onViewClicked'");
    target.llPicture = Utils.castView(view, R.id.ll_picture, "field 'llPicture'", LinearLayout.class);
    llPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_smile_face, "field 'llSmileFace' and method 'onViewClicked'");
    target.llSmileFace = Utils.castView(view, R.id.ll_smile_face, "field 'llSmileFace'", LinearLayout.class);
    llSmileFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open, "field 'llOpen' and method 'onViewClicked'");
    target.llOpen = Utils.castView(view, R.id.ll_open, "field 'llOpen'", LinearLayout.class);
    llOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_topic, "field 'llTopic' and method 'onViewClicked'");
    target.llTopic = Utils.castView(view, R.id.ll_topic, "field 'llTopic'", LinearLayout.class);
    llTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_picture_topic, "field 'tvSendPictureTopic' and method 'onViewClicked'");
    target.tvSendPictureTopic = Utils.castView(view, R.id.tv_send_picture_topic, "field 'tvSendPictureTopic'", TextView.class);
    tvSendPictureTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The player must be a JCVideoPlayerStandard in the layout, or the cast fails while binding.
    target.jcVideoPlayer = Utils.findRequiredViewAsType(source, R.id.jc_videoPlayer, "field 'jcVideoPlayer'", JCVideoPlayerStandard.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.flVideoLayout = Utils.findRequiredViewAsType(source, R.id.fl_video_layout, "field 'flVideoLayout'", FrameLayout.class);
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
        // Unlike the shared handler, the emoji-delete click passes no view to the activity.
        target.onIvEmojDeleteClicked();
      }
    });
    target.llEmoj = Utils.findRequiredViewAsType(source, R.id.ll_emoj, "field 'llEmoj'", RelativeLayout.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    // The root layout gets only a click handler and no activity field, so unbind() just detaches
    // its listener.
    view = Utils.findRequiredView(source, R.id.ll_root, "method 'onLlRootClicked'");
    llRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlRootClicked();
      }
    });
  }

  /**
   * Call this once, on the UI thread that owns the views. Subclasses that override it must call
   * super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is nulled at the end, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields first means the activity no longer references any view of this layout.
    target.ivBack = null;
    target.tvCenterTitle = null;
    target.tvRightTitle = null;
    target.etPictureTitle = null;
    target.tvChooseVideo = null;
    target.etPictureContent = null;
    target.llPicture = null;
    target.llSmileFace = null;
    target.llOpen = null;
    target.llTopic = null;
    target.tvSendPictureTopic = null;
    target.jcVideoPlayer = null;
    target.ivDelete = null;
    target.flVideoLayout = null;
    target.vpEmoj = null;
    target.ivDot1 = null;
    target.ivDot2 = null;
    target.ivDot3 = null;
    target.ivEmojDelete = null;
    target.llEmoj = null;
    target.tvOpen = null;
    target.ivOpen = null;

    // Each listener is detached before its reference is dropped, because the anonymous listeners
    // capture target and would keep it reachable from the views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    tvChooseVideoView.setOnClickListener(null);
    tvChooseVideoView = null;
    llPictureView.setOnClickListener(null);
    llPictureView = null;
    llSmileFaceView.setOnClickListener(null);
    llSmileFaceView = null;
    llOpenView.setOnClickListener(null);
    llOpenView = null;
    llTopicView.setOnClickListener(null);
    llTopicView = null;
    tvSendPictureTopicView.setOnClickListener(null);
    tvSendPictureTopicView = null;
    ivEmojDeleteView.setOnClickListener(null);
    ivEmojDeleteView = null;
    llRootView.setOnClickListener(null);
    llRootView = null;

    this.target = null;
  }
}
