/*
 * Shows a teacher's profile as label/value rows, reloads it from the server whenever the screen
 * resumes, and lets the user replace the portrait. The adapter is first seeded with rows built
 * from a freshly constructed XKPersonBean. Each successful profile fetch rebuilds those rows from
 * the returned bean. Tapping the photo row opens a one-image PNG picker, and its result arrives in
 * onActivityResult. The file is sent to uploadFile, and the returned URL is saved as head_img by
 * requestUpdateUserInfoApi, which closes the screen on success.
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
import www.school.personal.adapter.TeacherInfoAdapter;
import www.school.personal.bean.PersonalInfoBean;

public class TeacherPersonInfoActivity extends BaseActivity {
  @BindView(R2.id.iv_back)
  ImageView ivBack;
  @BindView(R2.id.tv_center_title)
  TextView tvCenterTitle;
  @BindView(R2.id.tv_right_title)
  TextView tvRightTitle;
  @BindView(R2.id.iv_portrait)
  CircularImageView ivPortrait;
  @BindView(R2.id.ll_my_photo)
  LinearLayout llMyPhoto;
  @BindView(R2.id.rv_person_info)
  RecyclerView rvPersonInfo;

  /**
   * Created in initView and used again by every successful profile fetch, which swaps its whole
   * data list.
   */
  private TeacherInfoAdapter teacherInfoAdapter;
  /**
   * Row type tags passed as the last PersonalInfoBean argument; only the NICK_NAME, BALANCE and
   * ALI_PAY_ACCOUNT rows carry a non-NORMAL tag, and they are the same rows built with true as the
   * third argument.
   */
  public final static int NORMAL = 0;
  public final static int NICK_NAME = 1;
  public final static int BALANCE = 2;
  public final static int ALI_PAY_ACCOUNT = 3;

  @Override
  protected int getLayoutId() {
    return R.layout.personal_activity_teacher_person_info;
  }

  @Override
  protected void initView() {
    ivBack.setVisibility(View.VISIBLE);
    tvCenterTitle.setText(getString(R.string.personal_personal_info));
    tvRightTitle.setText("修改密码");
    LinearLayoutManager manager = new LinearLayoutManager(mContext);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    rvPersonInfo.setLayoutManager(manager);
    // Seeding with a new bean means the nine rows exist before the first fetch replaces them.
    teacherInfoAdapter = new TeacherInfoAdapter(this,R.layout.personal_info_item, getOptionModelList(new XKPersonBean()));
    rvPersonInfo.setAdapter(teacherInfoAdapter);
  }

  @Override
  protected IPresenter getPresenter() {
    // No presenter is used; the network calls go straight through ModelService.
    return null;
  }

  @Override
  protected void initListenerAddData() {
  }
  
  /**
   * Builds nine rows in a fixed order, each nested lookup guarded so that a missing school or
   * staff gives "". Department and position test staff first, so the short-circuit && never
   * dereferences a null staff.
   */
  private List<PersonalInfoBean> getOptionModelList(XKPersonBean bean) {
    List<PersonalInfoBean> beanList = new ArrayList<PersonalInfoBean>();
    beanList.add(new PersonalInfoBean("学校",bean.getSchool()!=null?bean.getSchool().getName():"" , false,NORMAL));
    beanList.add(new PersonalInfoBean("职工号",getNumber(bean), false,NORMAL));
    beanList.add(new PersonalInfoBean("昵称",bean.getStaff()!=null?bean.getStaff().getNickname():"", true,NICK_NAME));
    beanList.add(new PersonalInfoBean("姓名", bean.getStaff() != null ? bean.getStaff().getName() : "", false, NORMAL));
    beanList.add(new PersonalInfoBean("性别", bean.getStaff() != null ? bean.getStaff().getSex() : "", false, NORMAL));
    beanList.add(new PersonalInfoBean("所属部门", bean.getStaff() != null && bean.getStaff().getDepartment() != null ? bean.getStaff().getDepartment().getName() : "", false, NORMAL));
    beanList.add(new PersonalInfoBean("当前职务", bean.getStaff() != null && bean.getStaff().getPosition() != null ? bean.getStaff().getPosition().getName() : "", false, NORMAL));
    beanList.add(new PersonalInfoBean("当前余额", String.valueOf(bean.getMoney()), true, BALANCE));
    beanList.add(new PersonalInfoBean("支付宝账号", bean.getStaff() != null && bean.getStaff().getPay_account() != null ? bean.getStaff().getPay_account() : "", true, ALI_PAY_ACCOUNT));
    return beanList;
  }
  /**
   * Staff number as text, or "" when there is no staff object.
   */
  private String getNumber(XKPersonBean bean){
    if(bean.getStaff()!=null){
      return String.valueOf(bean.getStaff().getNumber());
    }
    return "";
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Android calls onActivityResult just before onResume, so after a photo is picked the upload
    // starts and the profile is fetched again on the same return.
    requestUserInfoApi();
  }

  private void requestUserInfoApi() {
    ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<XKPersonBean>() {
      @Override
      public Observable<BaseObj<XKPersonBean>> selectApi(ApiService apiService) {
        return apiService.getPersonInfoApi(CommonUtil.getLoginToken());
      }
    }, new INetCallback<XKPersonBean>() {
      @Override
      public void onSuccess(XKPersonBean bean) {
        //加载头像
        ImageLoaderHelper.getInstance().load(getContext(), bean.getStaff()!=null?bean.getStaff().getHead_img():"", ivPortrait);
        // Rebuilding the rows from the fetched bean replaces the seeded or previously shown
        // values.
        teacherInfoAdapter.replaceData(getOptionModelList(bean));
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @OnClick({R2.id.iv_back, R2.id.ll_my_photo})
  public void onViewClicked(View view) {
    // The annotation lists R2 ids because they are constants usable in annotations; the comparison
    // uses R ids at run time for the same views.
    int id = view.getId();
    if (id == R.id.iv_back) {
      finish();
    } else if (id == R.id.ll_my_photo) {
      // Limits the picker to one PNG image with capture off; request code 1 is the value
      // onActivityResult matches.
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
    // A cancelled pick returns here, so no upload starts.
    if (resultCode != RESULT_OK)
      return;
    if (requestCode == 1) {
      List<EssFile> list = data.getParcelableArrayListExtra("extra_result_selection");
      // Only the first entry is used, which matches setMaxCount(1): its absolute path is the
      // upload source and its file name the upload name.
      uploadFile(list.get(0).getAbsolutePath(), list.get(0).getFile().getName());
    }
  }

  private void uploadFile(String filePath, String name) {
    // Each callback is posted through postHandler before it touches the HUD or starts the next
    // request.
    MyOSSUtils.getInstance().upFile(this, new MyOSSUtils.OssUpCallback() {
      @Override
      public void successFile(final String imgUrl) {
        postHandler(new Runnable() {
          @Override
          public void run() {
            // A failed upload reports a null url: nothing is saved.
            if (imgUrl == null) {
              dismissHUD();
              showToast("上传失败");
              return;
            }
            //回调方法中的url为生成的路径，直接传给后台即可
            requestUpdateUserInfoApi(imgUrl);
          }
        });
      }

      @Override
      public void inProgress(final long progress, final long totalSize) {
        postHandler(new Runnable() {
          @Override
          public void run() {
            //进度
            showHUD("上传中" + String.valueOf(progress * 100F / totalSize) + "%");
          }
        });
      }
    }, name, filePath);
  }

  private void requestUpdateUserInfoApi(final String headImg) {
    ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<Object>() {
      @Override
      public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
        Map<String, String> map = CommonUtil.getMapString();
        // head_img carries the URL returned by the upload, added to the common parameter map.
        map.put("head_img", headImg);
        return apiService.updateUserInfoApi(CommonUtil.getLoginToken(), map);
      }
    }, new INetCallback<Object>() {
      @Override
      public void onSuccess(Object body) {
        showToast("修改成功");
        // The screen closes after saving instead of reloading the profile here.
        finish();
      }
    });

  }

  @OnClick(R2.id.tv_right_title)
  public void onRightClick() {
    // Opens the password screen; coming back triggers onResume and a fresh profile fetch.
    startActivity(new Intent(this, ModifyPasswordActivity.class));
  }
}
