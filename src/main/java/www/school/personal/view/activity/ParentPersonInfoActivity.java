/*
 * Shows the signed-in user's profile as a portrait and a list of labelled rows, and lets the user
 * replace the portrait with one picked image. onResume fetches the profile each time the screen
 * becomes visible, and setPersonData loads the portrait and gives the adapter the rows built by
 * getOptionModelList. Tapping the photo row opens a picker for one png image. Its result is
 * uploaded through MyOSSUtils, the returned url is saved with the update-user-info request, and on
 * success the screen closes. The right title button opens ModifyPasswordActivity.
 */
package www.school.personal.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ess.filepicker.FilePicker;
import com.ess.filepicker.model.EssFile;
import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKPersonBean;
import com.fenvero.yunmall.projectcore.base.util.MyOSSUtils;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.helper.ImageLoaderHelper;
import com.fenvero.yunmall.projectcore.widget.CircularImageView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import www.school.personal.R;
import www.school.personal.R2;
import www.school.personal.adapter.PersonInfoAdapter;
import www.school.personal.bean.PersonalInfoBean;

public class ParentPersonInfoActivity extends BaseActivity {
  /**
   * Row kinds passed to PersonalInfoBean: only the nickname row uses NICK_NAME, and every other
   * row uses NORMAL.
   */
  public static final int NORMAL = 0;//普通item
  public static final int NICK_NAME = 1;
  @BindView(R2.id.iv_back)
  ImageView ivBack;
  @BindView(R2.id.tv_right_title)
  TextView tvRightTitle;
  @BindView(R2.id.ll_my_photo)
  LinearLayout llMyPhoto;
  @BindView(R2.id.iv_portrait)
  CircularImageView ivPortrait;
  @BindView(R2.id.rv_person_info)
  RecyclerView rvPersonInfo;
  @BindView(R2.id.rl_title_bar)
  RelativeLayout rlTitleBar;
  @BindView(R2.id.tv_center_title)
  TextView tvCenterTitle;
  private PersonInfoAdapter mAdapter;

  @Override
  protected int getLayoutId() {
    return R.layout.personal_activity_person_info;
  }

  @Override
  protected IPresenter getPresenter() {
    return null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  /**
   * Nothing is loaded here; the fetch happens in onResume so the data is refreshed on every return
   * to the screen.
   */
  @Override
  protected void initListenerAddData() {
  }

  @Override
  protected void initView() {
    ivBack.setVisibility(View.VISIBLE);
    tvCenterTitle.setText(getString(R.string.personal_personal_info));
    tvRightTitle.setVisibility(View.VISIBLE);
    tvRightTitle.setText("修改密码");
    LinearLayoutManager manager = new LinearLayoutManager(mContext);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    rvPersonInfo.setLayoutManager(manager);
    mAdapter = new PersonInfoAdapter(this, R.layout.personal_info_item);
    rvPersonInfo.setAdapter(mAdapter);
  }

  /**
   * Builds ten rows in display order. School, grade, class and teacher may be null, and their rows
   * then show an empty string. The number goes through String.valueOf, so it is never null, while
   * plain string fields pass through as returned. Only the nickname row is built with true.
   */
  private List<PersonalInfoBean> getOptionModelList(XKPersonBean data) {
    List<PersonalInfoBean> list = new ArrayList<>();
    list.add(new PersonalInfoBean("学校", data.getSchool() != null ? data.getSchool().getName() : "", false, NORMAL));
    list.add(new PersonalInfoBean("学号", String.valueOf(data.getNumber()), false, NORMAL));
    list.add(new PersonalInfoBean("昵称", data.getNickname(), true, NICK_NAME));
    list.add(new PersonalInfoBean("姓名", data.getName(), false, NORMAL));
    list.add(new PersonalInfoBean("性别", data.getSex(), false, NORMAL));
    list.add(new PersonalInfoBean("入学年份", data.getRegister_time(), false, NORMAL));
    list.add(new PersonalInfoBean("年级", data.getGrade() != null ? data.getGrade().getName() : "", false, NORMAL));
    list.add(new PersonalInfoBean("班级", data.getClass_alias() != null ? data.getClass_alias().getName() : "", false, NORMAL));
    list.add(new PersonalInfoBean("班主任", data.getTeacher() != null ? data.getTeacher().getName() : "", false, NORMAL));
    // The contact row shows the teacher's mobile, so it is empty whenever teacher is null.
    list.add(new PersonalInfoBean("联系方式", data.getTeacher() != null ? data.getTeacher().getMobile() : "", false, NORMAL));
    return list;
  }

  private void requestParentInfoApi() {
    // Success rebuilds the whole screen from the response through setPersonData.
    ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<XKPersonBean>() {
      @Override
      public Observable<BaseObj<XKPersonBean>> selectApi(ApiService service) {
        return service.getPersonInfoApi(CommonUtil.getLoginToken());
      }
    }, new INetCallback<XKPersonBean>() {
      @Override
      public void onSuccess(XKPersonBean data) {
        setPersonData(data);
      }
    });
  }

  private void setPersonData(XKPersonBean data) {
    // The portrait and the list are both replaced from the same response, so each re-fetch
    // overwrites what was shown before.
    ImageLoaderHelper.getInstance().load(getContext(), data.getHead_img(), ivPortrait);
    mAdapter.setNewData(getOptionModelList(data));
  }

  @Override
  protected void onResume() {
    super.onResume();
    // On return from the picker, onActivityResult runs before onResume, so the upload and this
    // re-fetch start together.
    requestParentInfoApi();
  }

  @OnClick({R2.id.iv_back, R2.id.ll_my_photo})
  public void onViewClicked(View view) {
    final int id = view.getId();
    if (id == R.id.iv_back) {
      finish();
    } else if (id == R.id.ll_my_photo) {
      // Asks for a single png image with capture off, under request code 1, which onActivityResult
      // checks.
      FilePicker.from(this)
              .chooseMedia()
              .enabledCapture(false)
              .onlyShowImages()
              .setFileTypes("png")
              .setMaxCount(1)
              .requestCode(1)
              .start();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick returns here, so data is read only after RESULT_OK.
    if (resultCode != RESULT_OK) {
      return;
    }
    if (requestCode == 1) {
      //获取返回结果
      List<EssFile> photos = data.getParcelableArrayListExtra("extra_result_selection");
      // Only the first entry is used; setMaxCount(1) limits the picker to one image.
      EssFile photo = photos.get(0);
      String path = photo.getAbsolutePath();
      // The upload gets the file's own name as well as its absolute path.
      uploadFile(path, photo.getFile().getName());
    }
  }

  private void uploadFile(String filePath, String fileName) {
    MyOSSUtils.getInstance().upFile(this, new MyOSSUtils.OssUpCallback() {
      @Override
      public void successFile(String url) {
        // Both upload callbacks hand their work to postHandler instead of touching the HUD and
        // views directly.
        ParentPersonInfoActivity.this.postHandler(new Runnable() {
          @Override
          public void run() {
            // A failed upload reports a null url: nothing is saved.
            if (url == null) {
              dismissHUD();
              showToast("上传失败");
              return;
            }
            // Only a non-null url is saved to the profile.
            requestUpdateUserInfoApi(url);
          }
        });
      }

      @Override
      public void inProgress(long currentSize, long totalSize) {
        ParentPersonInfoActivity.this.postHandler(new Runnable() {
          @Override
          public void run() {
            // Shows a float percentage; for example, 512 of 2048 bytes gives 上传中25.0%. A totalSize
            // of 0 would put NaN or Infinity in the text.
            showHUD("上传中" + String.valueOf(currentSize * 100f / totalSize) + "%");
          }
        });
      }
    }, fileName, filePath);
  }

  private void requestUpdateUserInfoApi(String head_img) {
    ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<Object>() {
      @Override
      public Observable<BaseObj<Object>> selectApi(ApiService service) {
        // Starts from the map that CommonUtil.getMapString returns and adds the uploaded url as
        // head_img.
        Map<String, String> mapString = CommonUtil.getMapString();
        mapString.put("head_img", head_img);
        return service.updateUserInfoApi(CommonUtil.getLoginToken(), mapString);
      }
    }, new INetCallback<Object>() {
      @Override
      public void onSuccess(Object data) {
        showToast("修改成功");
        // Closes right after saving, so the new portrait is not shown on this screen; the next
        // visit fetches it in onResume.
        finish();
      }

    });
  }

  @OnClick(R2.id.tv_right_title)
  public void onRightClick() {
    // This screen stays underneath the password screen and re-fetches the profile in onResume when
    // the user comes back.
    startActivity(new Intent(this, ModifyPasswordActivity.class));
  }
}
