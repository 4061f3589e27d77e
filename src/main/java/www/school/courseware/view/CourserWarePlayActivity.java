/*
 * Shows one courseware video and its details, and unlocks full playback once the course is bought.
 * initView reads the course item passed in the launching intent, fills the title bar and detail
 * labels, and sets up the player. The item's buy flag drives the rest. An unbought item gets a
 * visible purchase button, no fullscreen button, and a progress listener that halts playback once
 * the preview length is passed. The collect checkbox sends an add or remove request, and the
 * purchase button creates an order and routes to the order detail screen. onRestart reads a saved
 * payment flag to switch the screen into bought mode.
 */
package www.school.courseware.view;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.core.util.SPUtil;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKCourseResponseBean;
import com.fenvero.yunmall.projectcore.base.bean.XKOrderDetailBean;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.util.Constant;
import com.fenvero.yunmall.projectcore.util.L;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCUserAction;
import fm.jiecao.jcvideoplayer_lib.JCUtils;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import io.reactivex.Observable;

import java.util.Map;

import www.school.courseware.R;
import www.school.courseware.R2;
import www.school.courseware.contract.ICourserWarePlayContract;

/**
 * Reached through the router path "/courseware/video"; the caller must put a
 * XKCourseResponseBean.ListsBean under "COMMON_KEY", because initView dereferences it straight
 * away.
 */
@Route(path = "/courseware/video")
public class CourserWarePlayActivity extends BaseActivity<ICourserWarePlayContract.Presenter>
        implements ICourserWarePlayContract.View {
    @BindView(R2.id.iv_back)
    ImageView ivBack;

    @BindView(R2.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R2.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R2.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R2.id.tv_courseWare_name)
    TextView tvCourseWareName;
    @BindView(R2.id.tv_courseWare_collect)
    CheckBox tvCourseWareCollect;
    @BindView(R2.id.tv_courseWare_schoolname)
    TextView tvCourseWareSchoolname;
    @BindView(R2.id.tv_courseWare_subject)
    TextView tvCourseWareSubject;
    @BindView(R2.id.tv_courseWare_grade)
    TextView tvCourseWareGrade;
    @BindView(R2.id.tv_courseWare_edition)
    TextView tvCourseWareEdition;
    @BindView(R2.id.tv_courseWare_teacher)
    TextView tvCourseWareTeacher;
    @BindView(R2.id.jiecao_Player)
    JCVideoPlayerStandard jiecaoPlayer;
    @BindView(R2.id.tv_submit)
    TextView tvSubmit;

    /**
     * The course item for this screen, set in initView; the progress listener reads its buy flag
     * on every update, and onRestart sets that flag after a payment.
     */
    XKCourseResponseBean.ListsBean listsBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_courserwareplay;
    }

    @Override
    protected void initView() {
        listsBean = (XKCourseResponseBean.ListsBean) getIntent().getSerializableExtra("COMMON_KEY");
        ivBack.setVisibility(View.VISIBLE);
        // Bought items get the play title and no purchase button; trial items get the preview
        // title and keep the purchase button visible.
        tvCenterTitle.setText(listsBean.isBuy() ? "播放" : "试看");
        tvSubmit.setVisibility(listsBean.isBuy() ? View.GONE : View.VISIBLE);
        tvCourseWareName.setText(listsBean.getName());
        tvCourseWareCollect.setChecked(listsBean.isCollectStatus());

        // Each detail label is filled only when its nested object is present, so a missing school,
        // subject, grade, textbook or teacher leaves that label with its layout text.
        if (listsBean.getSchool_info() != null) {
            tvCourseWareSchoolname.setText("学校：" + listsBean.getSchool_info().getName());
        }
        if (listsBean.getSubject() != null) {
            tvCourseWareSubject.setText("科目：" + listsBean.getSubject().getName());

        }
        if (listsBean.getGrade() != null) {
            tvCourseWareGrade.setText("适用年级：" + listsBean.getGrade().getName());

        }
        if (listsBean.getTextbook() != null) {
            tvCourseWareEdition.setText("教材：" + listsBean.getTextbook().getName());

        }
        if (listsBean.getTeacher() != null) {
            tvCourseWareTeacher.setText("教师：" + listsBean.getTeacher().getName());
        }
        // The player gets the full URL even for trial viewers; the preview limit is enforced only
        // by the progress listener below.
        jiecaoPlayer.setUp(listsBean.getUrl(),JCVideoPlayer.SCREEN_LAYOUT_NORMAL,listsBean.getName());
        jiecaoPlayer.fullscreenButton.setVisibility(listsBean.isBuy() ? View.VISIBLE : View.GONE);
        // Trial viewers are stopped once playback passes the allowed preview minutes
        jiecaoPlayer.progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The check uses the player's playback position in milliseconds, not the seek
                // bar's progress value, so it applies whether the change came from playback or
                // from a drag.
                int currentPosition = jiecaoPlayer.getCurrentPositionWhenPlaying();
                L.d("onProgressChanged---" + currentPosition + "=" + JCUtils.stringForTime(currentPosition));
                // The preview limit is in minutes: with a let_time of 5 the cutoff is 5 * 60 *
                // 1000 = 300000 ms, so the lockout fires on the first update past five minutes.
                // Bought items never enter this branch.
                if (!listsBean.isBuy()&&currentPosition > listsBean.getLet_time() * 60 * 1000) {
                    // The seek bar and, below, the start button are disabled so the viewer cannot
                    // resume; onRestart re-enables both after payment.
                    seekBar.setEnabled(false);
                    showToast("试看时间到，继续观看请先购买");
                    jiecaoPlayer.onEvent(3);
                    // The media player is paused directly and the UI state is then set to paused,
                    // so the controls match the stopped playback.
                    JCMediaManager.instance().mediaPlayer.pause();
                    jiecaoPlayer.setUiWitStateAndScreen(JCVideoPlayer.CURRENT_STATE_PAUSE);

                    jiecaoPlayer.startButton.setEnabled(false);


                }
            }

            // Touch start and stop only log the progress; the limit itself is checked in
            // onProgressChanged.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                L.d("seekBar---onStartTrackingTouch---" + seekBar.getProgress());

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                L.d("seekBar---onStopTrackingTouch---" + seekBar.getProgress());

            }
        });
    }

    @Override
    protected void initListenerAddData() {
        // The checkbox has already toggled when the click arrives, so its new state picks the
        // request: checked adds the item to the collection, unchecked removes it.
        tvCourseWareCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured once so that the request choice and the success toast both use the
                // state at click time.
                final boolean checked = tvCourseWareCollect.isChecked();
                ModelService.getRemoteDataWithLoadView(CourserWarePlayActivity.this, new ModelService.SelectListener<Object>() {
                    @Override
                    public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                        if (checked) {
                            Map<String, String> params = CommonUtil.getMapString();
                            // Both branches send type "2" and the course id as collect_id with the
                            // login token, and differ only in the endpoint.
                            params.put("type", "2");
                            params.put("collect_id", listsBean.getId() + "");
                            return apiService.addCollectApi(CommonUtil.getLoginToken(), params);
                        } else {
                            Map<String, String> params = CommonUtil.getMapString();
                            params.put("type", "2");
                            params.put("collect_id", listsBean.getId() + "");
                            return apiService.removeCollectApi(CommonUtil.getLoginToken(), params);
                        }
                    }
                }, new INetCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        showToast(checked ? "收藏成功" : "取消收藏");
                    }

                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click methods through the generated
        // CourserWarePlayActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected ICourserWarePlayContract.Presenter getPresenter() {
        return null;
    }


    @OnClick(R2.id.iv_back)
    public void onIvBackClicked() {
        finish();
    }

    @OnClick(R2.id.tv_submit)
    public void onTvSubmitClicked() {
        requestCreateOrderApi(listsBean);
    }

    /**
     * Creates an order for the course at its listed price. On success it routes to
     * "/orderdetail/testpaper" with the returned order under "COMMON_KEY" and the course item
     * under "COMMON_KEY1".
     */
    private void requestCreateOrderApi(final XKCourseResponseBean.ListsBean itemBean) {
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<XKOrderDetailBean>() {
            @Override
            public Observable<BaseObj<XKOrderDetailBean>> selectApi(ApiService apiService) {
                Map<String, String> params = CommonUtil.getMapString();
                params.put("course_id", itemBean.getId() + "");
                params.put("order_money", itemBean.getPrice() + "");
                return apiService.createOrderApi(CommonUtil.getLoginToken(), params);
            }
        }, new INetCallback<XKOrderDetailBean>() {
            @Override
            public void onSuccess(XKOrderDetailBean data) {
                ARouter.getInstance().build("/orderdetail/testpaper").withSerializable("COMMON_KEY", data).withSerializable("COMMON_KEY1", itemBean).navigation();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // If the player consumes the back press, for example to leave fullscreen, the activity is
        // not closed.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Any exception from these pause calls is only printed, so super.onPause still runs.
        try {
            jiecaoPlayer.onEvent(JCUserAction.ON_CLICK_PAUSE);
            JCMediaManager.instance().mediaPlayer.pause();
            jiecaoPlayer.setUiWitStateAndScreen(JCVideoPlayer.CURRENT_STATE_PAUSE);
        }catch (Exception e){
            e.printStackTrace();
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the player's videos so playback does not outlive the screen.
        JCVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag under Constant.PAY_SUC_COURSE, false by default, marks a completed purchase.
        // When it is set the screen switches to bought mode in place: the purchase button is
        // hidden and fullscreen is shown. The buy flag is set so the progress listener stops
        // limiting, and the seek bar and start button are re-enabled in case the preview lockout
        // disabled them.
        boolean returnPaySuc = (boolean) SPUtil.get(this, Constant.PAY_SUC_COURSE, false);
        if (returnPaySuc) {
            tvSubmit.setVisibility(View.GONE);
            jiecaoPlayer.fullscreenButton.setVisibility(View.VISIBLE);
            listsBean.setBuy(true);

            jiecaoPlayer.progressBar.setEnabled(true);
            jiecaoPlayer.startButton.setEnabled(true);
        }

    }
}
