/*
 * Lets the user pick one mp4 video, preview it, write a title and content with emoji, choose a
 * topic and a public or anonymous mode, then upload the video and publish the post. Control runs
 * from onViewClicked into the file picker and topic screen, whose results onActivityResult stores
 * in mEssFileList and selectTopicBean. publishVideo validates the form and starts uploadFile for
 * each picked file. The upload callback collects URLs in uploadFileUrlList and calls publish once
 * there is one per file. publish sends the first URL with the form fields, editing the post named
 * by id_2 when it is set and adding a new one otherwise.
 */
package www.school.vitasphere.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ess.filepicker.FilePicker;
import com.ess.filepicker.model.EssFile;
import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.core.util.SPUtil;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKLifeCircleCateBean;
import com.fenvero.yunmall.projectcore.base.util.MyOSSUtils;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.helper.CoreCommonUtil;
import com.fenvero.yunmall.projectcore.helper.EmojBean;
import com.fenvero.yunmall.projectcore.util.Constant;
import com.fenvero.yunmall.projectcore.util.ConvertUtils;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.orhanobut.logger.Logger;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.school.vitasphere.R;
import www.school.vitasphere.R2;

/**
 * 描述: 发布视频
 */
@Route(path = "/vitasvideo/vitasphere")
public class SendVideoActivity extends BaseActivity {
    @BindView(R2.id.ll_emoj)
    RelativeLayout llEmoj;
    @BindView(R2.id.et_picture_content)
    EditText etPictureContent;
    @BindView(R2.id.et_picture_title)
    EditText etPictureTitle;
    @BindView(R2.id.ll_topic)
    LinearLayout llTopic;
    @BindView(2131493319)
    TextView tvCenterTitle;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.jc_videoPlayer)
    JCVideoPlayerStandard jcVideoPlayer;
    @BindView(R2.id.iv_delete)
    ImageView ivDelete;
    @BindView(R2.id.iv_emojDelete)
    ImageView ivEmojDelete;
    @BindView(R2.id.iv_dot3)
    ImageView ivDot3;
    @BindView(R2.id.iv_dot2)
    ImageView ivDot2;
    @BindView(R2.id.iv_dot1)
    ImageView ivDot1;
    @BindView(2131493356)
    TextView tvOpen;
    @BindView(R2.id.iv_open)
    ImageView ivOpen;
    @BindView(2131493375)
    TextView tvSendPictureTopic;
    @BindView(2131493367)
    TextView tvRightTitle;
    @BindView(2131493442)
    ViewPager vpEmoj;
    @BindView(2131493321)
    TextView tvChooseVideo;
    @BindView(R2.id.ll_smile_face)
    LinearLayout llSmileFace;
    @BindView(R2.id.ll_open)
    LinearLayout llOpen;
    @BindView(R2.id.ll_picture)
    LinearLayout llPicture;
    @BindView(R2.id.fl_video_layout)
    FrameLayout flVideoLayout;


    /**
     * Filled from the "id" extra by the ARouter injector; a non-empty value makes publish call the
     * edit API with this id instead of the add API.
     */
    @Autowired(name = "id")
    String id_2;

    /**
     * Topic returned by TopicListActivity; null means no topic, which publish sends as category_id
     * "0".
     */
    private XKLifeCircleCateBean selectTopicBean;

    /**
     * Drives is_anonymous in publish: true sends "0" and false sends "1".
     */
    private boolean isOpen = true;//是否公开
    /**
     * Picked videos, replaced whole in onActivityResult and cleared by the delete icon; its size
     * is the number of uploaded URLs uploadFile waits for before publishing.
     */
    private ArrayList<EssFile> mEssFileList = new ArrayList<>();

    /**
     * Cleared at the start of each publishVideo, so a retry counts uploads from zero again.
     */
    private List<String> uploadFileUrlList = new ArrayList<>();

    private String videoCompressLocalPath;

    @Override
    protected IPresenter getPresenter() {
        // No presenter is used; publish goes through ModelService directly.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vitasphere_activity_send_video;
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText(getString(R.string.vitasphere_video_send_video));
        tvRightTitle.setText(getString(R.string.vitasphere_picture_publish));
    }

    @Override
    protected void initListenerAddData() {
        // Emptying the selection makes publishVideo refuse until a new video is picked, and swaps
        // the preview frame back for the choose prompt.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEssFileList.clear();
                tvChooseVideo.setVisibility(View.VISIBLE);
                flVideoLayout.setVisibility(View.GONE);
            }
        });
        vpEmoj.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int selectedPosition) {
                // All three dots are reset first so only the selected page's dot is highlighted;
                // getCount returns 3, so only positions 0 to 2 reach the switch.
                ivDot1.setImageResource(R.drawable.shape_5dp_dot);
                ivDot2.setImageResource(R.drawable.shape_5dp_dot);
                ivDot3.setImageResource(R.drawable.shape_5dp_dot);
                switch (selectedPosition) {
                    case 0:
                        ivDot1.setImageResource(R.drawable.iv_dot_select);
                        break;
                    case 1:
                        ivDot2.setImageResource(R.drawable.iv_dot_select);
                        break;
                    case 2:
                        ivDot3.setImageResource(R.drawable.iv_dot_select);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Single handler for the header, form and picker controls, branching on the clicked view's id.
     */
    @OnClick({2131493041, 2131493367, 2131493097, 2131493103, 2131493094, 2131493106, 2131493375, 2131493321})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {//返回
            finish();
        } else if (viewId == R.id.tv_right_title) {//发布
            publishVideo();
        } else if (viewId == R.id.ll_picture || viewId == R.id.tv_choose_video) {//选择视频
            // Request code 1 is the one onActivityResult treats as a video pick; the count limit
            // of 1 is why only the first file is previewed.
            FilePicker.from(this)
                    .chooseMedia()
                    .onlyShowVideos()
                    .setFileTypes("mp4")
                    .setMaxCount(1)
                    .requestCode(1)
                    .start();
        } else if (viewId == R.id.ll_smile_face) {//表情图标
            // The dot indicator is reset to the first page whether the panel opens or closes;
            // opening also sets a fresh adapter on the pager.
            ivDot1.setImageResource(R.drawable.iv_dot_select);
            ivDot2.setImageResource(R.drawable.shape_5dp_dot);
            ivDot3.setImageResource(R.drawable.shape_5dp_dot);
            if (llEmoj.getVisibility() == View.VISIBLE) {
                llEmoj.setVisibility(View.GONE);
            } else {
                llEmoj.setVisibility(View.VISIBLE);
                showFaceView();//加载表情数据
            }
        } else if (viewId == R.id.ll_open) {//切换公开/匿名
            // Label and icon are both set from the new value of isOpen, so they change together on
            // every tap.
            isOpen = !isOpen;
            tvOpen.setText(isOpen ? "公开" : "匿名");
            ivOpen.setBackgroundResource(isOpen ? R.drawable.vitasphere_ic_open : R.drawable.vitasphere_icon_hidden);
        } else if (viewId == R.id.ll_topic) {//选择话题
            // Request code 2 returns the chosen topic to onActivityResult.
            startActivityForResult(new Intent(this, TopicListActivity.class), 2);
        } else if (viewId == R.id.tv_send_picture_topic) {//删除话题
            // Tapping the shown topic removes it, so publish falls back to category_id "0".
            selectTopicBean = null;
            tvSendPictureTopic.setVisibility(View.GONE);
        }
    }


    /**
     * Checks in order that a video is picked, that the content is non-empty and that it has at
     * least 6 characters, showing a toast and stopping at the first failure. For example, content
     * "hello" passes the empty check but stops at the length check with 5 characters.
     */
    private void publishVideo() {
        if (mEssFileList.isEmpty()) {
            showToast("请选择视频");
            return;
        }
        if (TextUtils.isEmpty(etPictureContent.getText().toString())) {
            showToast("发布内容不能为空");
            return;
        }
        if (etPictureContent.getText().toString().length()<6) {
            showToast("内容不能少于6个字");
            return;
        }
        uploadFileUrlList.clear();
        // Each file gets its own thread, which only hands postHandler a runnable that closes the
        // HUD and starts that file's upload.
        for (EssFile file : mEssFileList) {
            showHUD("视频压缩中...");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        postHandler(new Runnable() {
                            @Override
                            public void run() {
                                dismissHUD();
                                uploadFile(file.getAbsolutePath(), file.getName());
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }).start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or topic screen changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            // The picker returns its selection under this extra key.
            ArrayList<EssFile> videoFileList = data.getParcelableArrayListExtra("extra_result_selection");
            // The list is replaced rather than appended to, so a new pick discards the earlier
            // one.
            mEssFileList = videoFileList;
            tvChooseVideo.setVisibility(View.GONE);
            flVideoLayout.setVisibility(View.VISIBLE);

            // Previews the first file: the player gets its path and name, and Glide decodes a
            // bitmap from the same path into the player's thumbnail.
            String path = videoFileList.get(0).getAbsolutePath();
            jcVideoPlayer.setUp(path, 0, videoFileList.get(0).getName());
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(path)
                    .into(jcVideoPlayer.thumbImageView);

        } else if (requestCode == 2) {
            // Assigned before the null check, so a result without a topic also clears an earlier
            // topic from selectTopicBean.
            selectTopicBean = (XKLifeCircleCateBean) data.getSerializableExtra("COMMON_KEY");
            if (selectTopicBean != null) {
                tvSendPictureTopic.setVisibility(View.VISIBLE);
                tvSendPictureTopic.setText(selectTopicBean.getName());
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video when the screen leaves the foreground.
        JCVideoPlayerStandard.releaseAllVideos();
    }

    /**
     * 上传
     */
    private void uploadFile(String path, String name) {
        // Uploads one file through MyOSSUtils by name and path; the callback either reports
        // failure, waits for more files, or publishes.
        showHUD("视频上传中...");
        MyOSSUtils.getInstance().upFile(this, new MyOSSUtils.OssUpCallback() {

            @Override
            public void successFile(String url) {
                // A failed upload answers null: it ends the upload with a message and publishes
                // nothing.
                if (url == null) {
                    postHandler(() -> {
                        dismissHUD();
                        showToast("上传失败，请重试");
                    });
                    return;
                }
                // Publishing waits until every picked file has a URL: with one picked video, the
                // first success makes the list size 1, which equals mEssFileList's size of 1, so
                // publish runs.
                uploadFileUrlList.add(url);
                Logger.i("successVideo---list=" + uploadFileUrlList);
                if (uploadFileUrlList.size() == mEssFileList.size()) {
                    postHandler(new Runnable() {
                        @Override
                        public void run() {
                            dismissHUD();
                            publish();
                        }
                    });

                }
            }

            @Override
            public void inProgress(long currentSize, long totalSize) {
            }
        }, name, path);
    }


    /**
     * 发布视频
     */
    private void publish() {
        //请求网络数据
        ModelService.getRemoteDataWithLoadView(
                this,
                new ModelService.SelectListener<Object>() {
                    // Builds the form when ModelService asks for the request. For example, an
                    // anonymous post with no topic sends is_anonymous "1" and category_id "0",
                    // together with type "2", title, content and the first uploaded URL.
                    @Override
                    public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("type", "2");
                        map.put("title", etPictureTitle.getText().toString());
                        map.put("content", etPictureContent.getText().toString());
                        map.put("url", uploadFileUrlList.get(0));
                        map.put("is_anonymous", isOpen ? "0" : "1");
                        map.put("category_id", selectTopicBean != null ? String.valueOf(selectTopicBean.getId()) : "0");

                        // Both APIs get the login token; only the edit call carries the extra "id"
                        // field.
                        if (!TextUtils.isEmpty(id_2)) {
                            map.put("id", id_2);
                            return apiService.editPublishLifeCircleApi(CommonUtil.getLoginToken(), map);

                        } else {
                            return apiService.addPublishLifeCircleApi(CommonUtil.getLoginToken(), map);

                        }
                    }
                }, new INetCallback<Object>() {
                    @Override
                    public void onSuccess(Object obj) {
                        // Runs only on a successful response: it stores true under
                        // Constant.PUBLISH_LIFECIRCLE through SPUtil, shows a toast and closes the
                        // screen.
                        SPUtil.put(SendVideoActivity.this, Constant.PUBLISH_LIFECIRCLE, true);
                        showToast("发布视频成功");
                        finish();

                    }
                });
    }

    /**
     * 删除输入框末尾的表情
     */
    @OnClick(2131493050)
    public void onIvEmojDeleteClicked() {
        // Edits the content field if it has focus, otherwise the title. For each known emoji name,
        // text ending in the name, optionally followed by a space, loses everything from the last
        // occurrence of that name to the end. Example: text "ab" followed by a 4-character name
        // and a space has length 7; lastIndexOf gives 2, so delete(2, 7) leaves "ab". The text is
        // read once before the loop, so every name is tested against the text as it was before any
        // deletion.
        if (etPictureContent.isFocused()) {
            String content = etPictureContent.getText().toString();
            List<EmojBean> emojList = CoreCommonUtil.getEmojList(-1);
            for (int i = 0; i < emojList.size(); i++) {
                String emojName = emojList.get(i).getEmojName();
                boolean isLastEmoj = content.endsWith(emojName) || content.endsWith(emojName + " ");
                if (isLastEmoj) {
                    etPictureContent.getText().delete(content.lastIndexOf(emojName), content.length());
                }
            }
        } else {
            String content = etPictureTitle.getText().toString();
            List<EmojBean> emojList = CoreCommonUtil.getEmojList(-1);
            for (int i = 0; i < emojList.size(); i++) {
                String emojName = emojList.get(i).getEmojName();
                boolean isLastEmoj = content.endsWith(emojName) || content.endsWith(emojName + " ");
                if (isLastEmoj) {
                    etPictureTitle.getText().delete(content.lastIndexOf(emojName), content.length());
                }
            }

        }
    }

    /**
     * 表情选择
     */
    private void showFaceView() {
        // Sets a new three-page adapter on each call; every page is a 7-column grid with 14dp
        // spacing showing CoreCommonUtil.getEmojList for that page's index.
        vpEmoj.setAdapter(new PagerAdapter() {
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                RecyclerView recyclerView = new RecyclerView(SendVideoActivity.this);
                recyclerView.setLayoutManager(new GridLayoutManager(SendVideoActivity.this, 7, GridLayoutManager.VERTICAL, false));
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(7, ConvertUtils.dip2px(SendVideoActivity.this, 14), true));
                BaseQuickAdapter<EmojBean, BaseViewHolder> emojAdapter = new BaseQuickAdapter<EmojBean, BaseViewHolder>(R.layout.core_item_emoj, CoreCommonUtil.getEmojList(position)) {
                    @Override
                    protected void convert(BaseViewHolder helper, EmojBean emojBean) {
                        helper.setImageResource(R.id.iv_emoj, emojBean.getEmojDrawableId());
                    }
                };
                emojAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        boolean isFocusText = etPictureContent.isFocused();
                        // Appends the tapped emoji's name plus a space to the focused field (the
                        // content field, otherwise the title), re-renders the whole text through
                        // getTextWithEmoj and moves the cursor to the end. The trailing space is
                        // one of the endings the delete handler accepts.
                        String emojName = emojAdapter.getData().get(position).getEmojName() + " ";
                        if (isFocusText) {
                            etPictureContent.setText(CoreCommonUtil.getTextWithEmoj(SendVideoActivity.this, etPictureContent.getText() + emojName));
                            etPictureContent.setSelection(etPictureContent.getText().length());
                        } else {
                            etPictureTitle.setText(CoreCommonUtil.getTextWithEmoj(SendVideoActivity.this, etPictureTitle.getText() + emojName));
                            etPictureTitle.setSelection(etPictureTitle.getText().length());
                        }
                    }
                });
                recyclerView.setAdapter(emojAdapter);
                container.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                container.addView(new ImageView(SendVideoActivity.this));
                return recyclerView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes only the page view returned by instantiateItem, which isViewFromObject
                // matches by identity.
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                // Three pages, one for each indicator dot.
                return 3;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
    }

    @OnClick(2131493099)
    public void onLlRootClicked() {
        // Tapping this bound view hides the emoji panel without changing the dots.
        llEmoj.setVisibility(View.GONE);
    }
}
