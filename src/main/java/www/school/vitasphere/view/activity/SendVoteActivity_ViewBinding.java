/*
 * Binds SendVoteActivity's layout: each required view id is looked up in the source root and cast
 * onto the activity's field. The back, publish and day-chooser views get debounced listeners that
 * forward to onViewClicked(View), while the topic row calls onLlTopicClicked(). The four clicked
 * views are also kept privately so that unbind() can detach their listeners. unbind() then nulls
 * every activity field and the target, so calling it again throws.
 */
package www.school.vitasphere.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import www.school.vitasphere.R;

public class SendVoteActivity_ViewBinding<T extends SendVoteActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View tvRightTitleView;

  private View tvChooseDaysView;

  private View llTopicView;

  /**
   * A missing view, or one of the wrong class, throws IllegalStateException naming the field from
   * the description string, so the vote layout must contain all ten views.
   */
  @UiThread
  public SendVoteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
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
    target.etPictureTitle = Utils.findRequiredViewAsType(source, R.id.et_picture_title, "field 'etPictureTitle'", EditText.class);
    // The day chooser shares onViewClicked, so that handler has to tell it apart from back and
    // publish by view id.
    view = Utils.findRequiredView(source, R.id.tv_choose_days, "field 'tvChooseDays' and method 'onViewClicked'");
    target.tvChooseDays = Utils.castView(view, R.id.tv_choose_days, "field 'tvChooseDays'", TextView.class);
    tvChooseDaysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVoteContent = Utils.findRequiredViewAsType(source, R.id.et_vote_content, "field 'etVoteContent'", EditText.class);
    target.llVoteOptionContainer = Utils.findRequiredViewAsType(source, R.id.ll_voteOptionContainer, "field 'llVoteOptionContainer'", LinearLayout.class);
    // The add-option and topic-label views get no listener here; their clicks are set in the
    // activity's initListenerAddData.
    target.tvSendVoteAddOption = Utils.findRequiredViewAsType(source, R.id.tv_sendVoteAddOption, "field 'tvSendVoteAddOption'", TextView.class);
    // The topic row passes no view, matching the no-argument onLlTopicClicked.
    view = Utils.findRequiredView(source, R.id.ll_topic, "field 'llTopic' and method 'onLlTopicClicked'");
    target.llTopic = Utils.castView(view, R.id.ll_topic, "field 'llTopic'", LinearLayout.class);
    llTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlTopicClicked();
      }
    });
    target.tvSendVoteTopic = Utils.findRequiredViewAsType(source, R.id.tv_send_vote_topic, "field 'tvSendVoteTopic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind fails here instead of touching fields that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvCenterTitle = null;
    target.tvRightTitle = null;
    target.etPictureTitle = null;
    target.tvChooseDays = null;
    target.etVoteContent = null;
    target.llVoteOptionContainer = null;
    target.tvSendVoteAddOption = null;
    target.llTopic = null;
    target.tvSendVoteTopic = null;

    // The listeners capture target, so they are detached before the view references are dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    tvChooseDaysView.setOnClickListener(null);
    tvChooseDaysView = null;
    llTopicView.setOnClickListener(null);
    llTopicView = null;

    this.target = null;
  }
}
