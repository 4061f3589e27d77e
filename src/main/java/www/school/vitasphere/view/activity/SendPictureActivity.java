/*
 * Screen for writing a titled text post with up to nine images, emoji, a topic and a public or
 * anonymous choice, then sending it to the server. On publish, the text is checked first. Each
 * chosen image then goes through getimage and compressImage, and compressPicture writes a JPEG
 * copy. Each file is uploaded through uploadFile, and every successful upload adds its URL to
 * uploadFileUrlList. When that list is as long as mEssFileList, publish posts the form. It edits
 * an existing entry when the injected id_2 is set and adds a new one otherwise. The emoji panel,
 * the topic picker and the file picker all write into the shared fields that publish later reads.
 */
package www.school.vitasphere.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.fenvero.yunmall.projectcore.helper.ImageLoaderHelper;
import com.fenvero.yunmall.projectcore.util.Constant;
import com.fenvero.yunmall.projectcore.util.ConvertUtils;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.school.vitasphere.R;
import www.school.vitasphere.R2;

/**
 * Callers that route here may pass an "id" extra, which the generated injector puts in id_2 and
 * which turns publishing into an edit of that entry.
 */
@Route(path = "/vitaspic/vitasphere")
public class SendPictureActivity extends BaseActivity {


    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R2.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R2.id.et_picture_content)
    EditText etPictureContent;
    @BindView(R2.id.rv_upload_picture)
    RecyclerView rvUploadPicture;

    @BindView(R2.id.et_picture_title)
    EditText etPictureTitle;

    @BindView(R2.id.vp_emoj)
    ViewPager vpEmoj;
    @BindView(R2.id.iv_dot1)
    ImageView ivDot1;
    @BindView(R2.id.iv_dot2)
    ImageView ivDot2;
    @BindView(R2.id.iv_dot3)
    ImageView ivDot3;
    @BindView(R2.id.iv_emojDelete)
    ImageView ivEmojDelete;
    @BindView(R2.id.ll_emoj)
    RelativeLayout llEmoj;

    @BindView(R2.id.iv_open)
    ImageView ivOpen;
    @BindView(R2.id.tv_open)
    TextView tvOpen;
    /**
     * True means public and is sent as is_anonymous "0"; false sends "1".
     */
    private boolean isOpen = true;
    /**
     * Images returned by the picker for request code 1, replaced whole on each pick; its size is
     * the number of upload URLs that must arrive before publish runs.
     */
    private ArrayList<EssFile> mEssFileList = new ArrayList<>();
    /**
     * URLs are added in the order uploads complete, not in selection order; the list is cleared at
     * every publish attempt and sent as "url".
     */
    private List<String> uploadFileUrlList = new ArrayList<>();
    @BindView(R2.id.tv_send_picture_topic)
    TextView tvSendPictureTopic;
    /**
     * Set from the TopicListActivity result; while null, publish sends category_id "0".
     */
    private XKLifeCircleCateBean selectTopicBean;
    /**
     * A non-empty value makes publish call the edit API with this id instead of the add API.
     */
    @Autowired(name = "id")
    String id_2;

    @Override
    protected int getLayoutId() {
        return R.layout.vitasphere_activity_send_picture;
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText(getString(R.string.vitasphere_picture_send_picture));
        tvRightTitle.setText(getString(R.string.vitasphere_picture_publish));
    }

    @Override
    protected void initListenerAddData() {
        // Spacing is laid out for five columns, with 12dp gaps that include the outer edges.
        rvUploadPicture.addItemDecoration(
                new GridSpacingItemDecoration(5, CommonUtil.dpToPixel(12,SendPictureActivity.this),true)
        );
        vpEmoj.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // All three dots are reset first so that only the dot of the selected page ends up
                // highlighted.
                ivDot1.setImageResource(R.drawable.shape_5dp_dot);
                ivDot2.setImageResource(R.drawable.shape_5dp_dot);
                ivDot3.setImageResource(R.drawable.shape_5dp_dot);
                switch (position) {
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
        // Until this bind call, the @BindView fields stay null and the @OnClick methods are not
        // wired.
        ButterKnife.bind(this);
    }

    @Override
    protected IPresenter getPresenter() {
        // No presenter is used; network calls go directly through ModelService in publish.
        return null;
    }

    @OnClick({R2.id.iv_back, R2.id.tv_right_title, R2.id.ll_picture, R2.id.ll_smile_face, R2.id.ll_open, R2.id.ll_topic, R2.id.tv_send_picture_topic})
    public void onViewClicked(View view) {
        // The annotation lists R2 ids, but the branches below compare against R ids.
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_right_title) {
            publishPicture();
        } else if (id == R.id.ll_picture) {//图片列表
            // The picker allows up to nine images, with no camera capture and only png as a file
            // type; its result comes back under request code 1.
            FilePicker.from(SendPictureActivity.this)
                    .chooseMedia()
                    .setMaxCount(9)
                    .enabledCapture(false)
                    .onlyShowImages()
                    .setFileTypes("png")
                    .requestCode(1)
                    .start();
        } else if (id == R.id.ll_smile_face) {//笑脸
            // The dots are reset to the first page because showFaceView installs a new adapter,
            // which starts the pager at page 0.
            ivDot1.setImageResource(R.drawable.iv_dot_select);
            ivDot2.setImageResource(R.drawable.shape_5dp_dot);
            ivDot3.setImageResource(R.drawable.shape_5dp_dot);
            if (llEmoj.getVisibility() == View.VISIBLE) {
                llEmoj.setVisibility(View.GONE);
            } else {
                llEmoj.setVisibility(View.VISIBLE);
                showFaceView();
            }

        } else if (id == R.id.ll_open) {
            // Switches between public and anonymous and updates the label and icon to match;
            // publish reads isOpen only when it sends the form.
            isOpen = !isOpen;
            tvOpen.setText(isOpen ? "公开" : "匿名");
            ivOpen.setBackgroundResource(isOpen ? R.drawable.vitasphere_ic_open : R.drawable.vitasphere_icon_hidden);
        } else if (id == R.id.ll_topic) {
            // The chosen topic comes back under request code 2 in onActivityResult.
            startActivityForResult(new Intent(SendPictureActivity.this, TopicListActivity.class), 2);
        } else if (id == R.id.tv_send_picture_topic) {
            // Tapping the topic label removes the selection, so the next publish sends category_id
            // "0".
            selectTopicBean = null;
            tvSendPictureTopic.setVisibility(View.GONE);
        }
    }

    @OnClick(R2.id.iv_emojDelete)
    public void onIvEmojDeleteClicked() {

        // The delete key works on the content field when it has focus, and on the title field in
        // every other case, even when neither field has focus.
        if (etPictureContent.isFocused()) {
            //内容输入框
            String content = etPictureContent.getText().toString();
            // For each emoji whose name ends the text, with or without one trailing space, the
            // text is cut from the last occurrence of that name to the end. For example, with a
            // name "[x]" and content "ab[x] " (6 chars), lastIndexOf gives 2 and delete(2, 6)
            // leaves "ab".
            List<EmojBean> emojList = CoreCommonUtil.getEmojList(-1);
            for (int i = 0; i < emojList.size(); i++) {
                String emojName = emojList.get(i).getEmojName();
                boolean isDelete = content.endsWith(emojName) || content.endsWith(emojName + " ");
                if (isDelete) {
                    etPictureContent.getText().delete(content.lastIndexOf(emojName), content.length());
                }
            }
        } else {
            String title = etPictureTitle.getText().toString();
            List<EmojBean> emojList = CoreCommonUtil.getEmojList(-1);
            for (int i = 0; i < emojList.size(); i++) {
                String emojName = emojList.get(i).getEmojName();
                boolean isDelete = title.endsWith(emojName) || title.endsWith(emojName + " ");
                if (isDelete) {
                    etPictureTitle.getText().delete(title.lastIndexOf(emojName), title.length());
                }
            }
        }

    }

    /**
     * Builds a new three-page adapter on each call. Each page is a seven-column grid of the emoji
     * returned by getEmojList for that page index, and tapping one appends it to the focused
     * field.
     */
    private void showFaceView() {
        vpEmoj.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Three pages match the three indicator dots handled in onPageSelected.
                return 3;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                // Each page object is the RecyclerView that instantiateItem returns.
                return view == o;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                RecyclerView recyclerView = new RecyclerView(SendPictureActivity.this);
                recyclerView.setLayoutManager(new GridLayoutManager(SendPictureActivity.this, 7, GridLayoutManager.VERTICAL, false));
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(7, ConvertUtils.dip2px(SendPictureActivity.this, 14), true));
                BaseQuickAdapter<EmojBean, BaseViewHolder> emojAdapter = new BaseQuickAdapter<EmojBean, BaseViewHolder>(R.layout.core_item_emoj, CoreCommonUtil.getEmojList(position)) {
                    @Override
                    protected void convert(BaseViewHolder helper, EmojBean item) {
                        helper.setImageResource(R.id.iv_emoj, item.getEmojDrawableId());
                    }
                };
                // The click callback's own position parameter hides the page position, so the
                // index here selects an item inside this page's list.
                emojAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        boolean isFocus = etPictureContent.isFocused();
                        EmojBean item = emojAdapter.getData().get(position);
                        // The trailing space matches the name + " " suffix that the delete button
                        // recognises.
                        String emojName = item.getEmojName() + " ";
                        if (isFocus) {
                            // The whole field is rebuilt from its plain text by getTextWithEmoj,
                            // and the cursor is moved to the end because setText resets the
                            // selection.
                            etPictureContent.setText(CoreCommonUtil.getTextWithEmoj(SendPictureActivity.this, etPictureContent.getText() + emojName));
                            etPictureContent.setSelection(etPictureContent.getText().length());
                        } else {
                            etPictureTitle.setText(CoreCommonUtil.getTextWithEmoj(SendPictureActivity.this, etPictureTitle.getText() + emojName));
                            etPictureTitle.setSelection(etPictureTitle.getText().length());
                        }
                    }
                });
                recyclerView.setAdapter(emojAdapter);
                container.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                container.addView(new ImageView(SendPictureActivity.this));
                return recyclerView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes only the view that instantiateItem returned for this page.
                container.removeView((View) object);
            }
        });
    }

    /**
     * 发布图文
     */
    private void publishPicture() {
        // Content is required and must have at least 6 chars, counted as Java string length, so an
        // emoji name counts as all of its characters; the title is not checked.
        if (TextUtils.isEmpty(etPictureContent.getText().toString())) {
            showToast("发布内容不能为空");
            return;
        }
        if (etPictureContent.getText().toString().length() < 6) {
            showToast("内容不能少于6个字");
            return;
        }
        // Clearing here stops URLs from an earlier attempt from counting toward the completion
        // check in uploadFile.
        uploadFileUrlList.clear();
        if (mEssFileList.isEmpty()) {
            // With no images, the form is sent right away with an empty url list.
            publish();
        } else {
            // The HUD is dismissed by the last successful upload or by the first failed one.
            showHUD("上传中...");
            List<String> pathList = new ArrayList<>();
            for (EssFile essFile : mEssFileList) {
                // When compressPicture returns "" (no decodable bitmap, a failed write, or a copy
                // larger than the source), the original file is uploaded instead.
                String compressedPath = compressPicture(essFile.getFile().getAbsolutePath());
                if (!TextUtils.isEmpty(compressedPath)) {
                    pathList.add(compressedPath);
                } else {
                    pathList.add(essFile.getFile().getAbsolutePath());
                }
            }
            // One upload starts per path without waiting for the others, so completion order
            // decides the order of the URLs.
            for (String path : pathList) {
                //文件名
                String[] split = path.split("/");
                String fileName = "";
                if (!TextUtils.isEmpty(split[split.length - 1])) {
                    fileName = split[split.length - 1];
                }
                uploadFile(path, fileName);
            }
        }
    }

    /**
     * Returns the path of a re-encoded copy in a temp folder under external storage, or "" when no
     * copy is kept. The copy keeps the source file name even though it is written as JPEG, so two
     * sources with the same name share one temp path.
     */
    private String compressPicture(String path) {
        Bitmap bitmap = getimage(path);
        if (bitmap == null) {
            return "";
        }
        String dirPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "temp" + File.separator;
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        //文件名
        String[] split = path.split("/");
        String fileName = "";
        if (!TextUtils.isEmpty(split[split.length - 1])) {
            fileName = split[split.length - 1];
            //保存图片
            try (FileOutputStream fos = new FileOutputStream(dirPath + fileName)) {
                // The bitmap is encoded again at quality 90, so the size of the written file is
                // not the size reached in compressImage's loop.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
                // A copy that could not be written whole is dropped, and the source is uploaded.
                new File(dirPath + fileName).delete();
                return "";
            }
            File imgFile = new File(dirPath + fileName);
            File file = new File(path);
            // The copy is kept only if it is no larger than the source; for example, an 80 KB
            // source with a 95 KB copy deletes the copy and returns "".
            if (file.length() < imgFile.length()) {
                imgFile.delete();
                return "";
            }
            return dirPath + fileName;
        }
        return "";
    }

    /**
     * Decodes the image twice: first for its size only, then downsampled, before handing the
     * result to compressImage for quality reduction.
     */
    private Bitmap getimage(String srcPath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true，即只读边不读内容
        newOpts.inJustDecodeBounds = true;
        // In bounds-only mode, no pixels are decoded; the call returns null and only fills
        // outWidth and outHeight.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        String suffix = srcPath.substring(srcPath.length() - 4);

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        //现在主流手机比较多是1280*720分辨率，所以高和宽我们设置为
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Landscape images scale by width against 480 and portrait images by height against 800.
        // For example, 4000x3000 gives (int)(4000/480) = 8 and 3000x4000 gives (int)(4000/800) =
        // 5. A square image matches neither branch and stays at 1.
        if (w > h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (newOpts.outHeight / hh);
        }
        // Images smaller than the limits give a ratio of 0, which is raised to 1 because
        // inSampleSize must be at least 1.
        if (be <= 0) {
            be = 1;
        }
        // The decoder treats this as a hint and may round it down to a power of two, so the 8
        // above may decode at one eighth or less of the full size.
        newOpts.inSampleSize = be;//设置缩放比例
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        // Scaling by inSampleSize first keeps the bitmap small before the slower quality loop runs
        // on it. A file that does not decode gives null, and no compressed copy is made.
        return bitmap == null ? null : compressImage(bitmap);//压缩好比例大小后再进行质量压缩
    }

    /**
     * Re-encodes at quality 100, then at 99, 89, 79 and so on down to 9 while the JPEG is still
     * over the limit, and decodes the last result back into a Bitmap.
     */
    private Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 99;//每次都减少10
        // Integer division means encoding stops only once the output is below 103,424 bytes (101
        // KB), not 100 KB. The options > 0 check ends the loop after quality 9 whatever the size.
        while (baos.toByteArray().length / 1024 > 100 && options > 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即让下一次的写入覆盖之前的内容
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//如果图片大于100k，则options递减10
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        return BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the images and the topic unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // A new pick replaces the earlier selection rather than adding to it, and the
                // preview grid is rebuilt on the new list.
                mEssFileList = data.getParcelableArrayListExtra("extra_result_selection");
                rvUploadPicture.setAdapter(new BaseQuickAdapter<EssFile, BaseViewHolder>(R.layout.vitasphere_item_picture_layout, mEssFileList) {
                    @Override
                    protected void convert(BaseViewHolder helper, EssFile item) {
                        ImageView pic = helper.getView(R.id.iv_vitasphere_picture);
                        ImageLoaderHelper.getInstance().load(SendPictureActivity.this, item.getFile(), pic);
                    }
                });
            } else if (requestCode == 2) {
                // The topic arrives as a Serializable under "COMMON_KEY"; the label is shown only
                // when one is present.
                selectTopicBean = (XKLifeCircleCateBean) data.getSerializableExtra("COMMON_KEY");
                if (selectTopicBean != null) {
                    tvSendPictureTopic.setVisibility(View.VISIBLE);
                    tvSendPictureTopic.setText(selectTopicBean.getName());
                }
            }
        }
    }

    /**
     * Starts one upload of path under fileName. Each call adds to the shared uploadFileUrlList,
     * and the call that brings its size up to mEssFileList's size triggers publish.
     */
    private void uploadFile(String path, String fileName) {
        MyOSSUtils.getInstance().upFile(SendPictureActivity.this, new MyOSSUtils.OssUpCallback() {
            @Override
            public void successFile(String url) {
                // A failed upload answers null: it ends the upload with a message and publishes
                // nothing.
                if (url == null) {
                    // HUD and toast calls are routed through postHandler rather than run directly
                    // in the callback.
                    postHandler(() -> {
                        dismissHUD();
                        showToast("上传失败，请重试");
                    });
                    return;
                }
                uploadFileUrlList.add(url);
                Logger.i("successFile---list=" + uploadFileUrlList);
                // For example, with three images the third successful callback publishes. After
                // one failure the count cannot reach the total in this round, so nothing is
                // published until the user publishes again, which clears the list.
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
        }, fileName, path);
    }

    /**
     * Sends the form with the values current at the time of the request: type "1", title, content,
     * upload URLs, anonymity flag and topic id.
     */
    private void publish() {
        ModelService.getRemoteDataWithLoadView(SendPictureActivity.this, new ModelService.SelectListener<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                Map<String, Object> map = new HashMap<>();
                map.put("type", "1");
                map.put("title", etPictureTitle.getText().toString());
                map.put("content", etPictureContent.getText().toString());
                map.put("url", uploadFileUrlList);
                map.put("is_anonymous", isOpen ? "0" : "1");
                map.put("category_id", selectTopicBean != null ? String.valueOf(selectTopicBean.getId()) : "0");
                // The edit call carries the injected id in the map; the add call omits it.
                if (!TextUtils.isEmpty(id_2)) {
                    map.put("id", id_2);
                    return apiService.editPublishLifeCircleApi(CommonUtil.getLoginToken(), map);
                } else {
                    return apiService.addPublishLifeCircleApi(CommonUtil.getLoginToken(), map);
                }
            }
        }, new INetCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Stores true under Constant.PUBLISH_LIFECIRCLE through SPUtil before the screen
                // closes.
                SPUtil.put(SendPictureActivity.this, Constant.PUBLISH_LIFECIRCLE, true);
                showToast("发布图文成功");
                finish();
            }
        });
    }

    @OnClick(R2.id.ll_root)
    public void onLlRootClicked() {
        // A tap on the root layout hides the emoji panel without touching the fields or the pager.
        llEmoj.setVisibility(View.GONE);
    }
}
