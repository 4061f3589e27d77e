/*
 * Signs a teacher in by account, or the rbGenearch role in by device number, then opens the school
 * home route. onCreate binds views, jumps home when a saved LOGIN_TOKEN exists, and restores the
 * saved account, password and role. The login button checks the inputs and the agreement box,
 * saves the role and sends the request itself through ModelService. A reply carrying a token
 * stores it under LOGIN_TOKEN, the key onCreate checks on later launches. Tapping the agreement
 * text opens AgreementActivity.
 */
package www.school.login.view;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.SPUtil;
import com.fenvero.yunmall.core.util.XKConstants;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKLoginBean;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.util.Constant;
import com.fenvero.yunmall.projectcore.util.ToastUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import www.school.login.R2;
import www.school.login.contract.ILoginContract;
import www.school.login.presenter.LoginPresenter;

@Route(path = "/login/home")
public class LoginActivity extends BaseActivity<ILoginContract.Presenter> implements ILoginContract.View {

    @BindView(R2.id.et_pwd)
    EditText etPwd;
    @BindView(R2.id.et_username)
    EditText etUsername;
    @BindView(R2.id.bt_login)
    Button btLogin;
    @BindView(R2.id.ck_tc)
    CheckBox ckTc;
    @BindView(R2.id.tv_tc)
    TextView tvTc;
    @BindView(R2.id.rb_genearch)
    RadioButton rbGenearch;
    @BindView(R2.id.rb_teacher)
    RadioButton rbTeacher;
    @BindView(R2.id.rg_select)
    RadioGroup rgSelect;
    /**
     * Role chosen at the latest login attempt. It is set just before the request, so selectApi can
     * pick the request keys from it.
     */
    private Boolean isTeacher = false;

    @Override
    protected ILoginContract.Presenter getPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return www.school.login.R.layout.activity_login;
    }

    @Override
    protected void initView() {
        SpannableString spannableString = new SpannableString(getString(www.school.login.R.string.login_tc));
        // Colours the characters from index 8 up to, but not including, the last one; for a
        // 20-character string that is indices 8 to 18. The login_tc string must be at least 9
        // characters long, or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1FAD7C")), 8, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTc.setText(spannableString);
        rgSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The hint follows the role: teachers enter an account and the other role a device
                // number, matching the key chosen in selectApi.
                if (checkedId == www.school.login.R.id.rb_teacher) {
                    etUsername.setHint("输入账号");
                } else {
                    etUsername.setHint("输入设备号");
                }
            }
        });
    }

    @Override
    protected void initListenerAddData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permissions exist only from Android 6.0, hence the version check. Request
            // code 123 tags the result delivered to onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA},
                    123);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // A non-empty token from an earlier successful login jumps straight to the home route.
        // This activity is not finished, and the fields below are still filled in.
        String token = (String) SPUtil.get(getContext(), "LOGIN_TOKEN", "");
        if (!TextUtils.isEmpty(token)) {
            ARouter.getInstance()
                    .build("/school/home")
                    .navigation();
        }
        String user_name = (String) SPUtil.get(getContext(), XKConstants.ACCOUNT, "");
        String account_psw = (String) SPUtil.get(getContext(), XKConstants.PASSWORD, "");

        Boolean isTeach = (Boolean) SPUtil.get(getApplicationContext(), Constant.IS_TEACHER, false);
        if (!TextUtils.isEmpty(user_name)) {
            etUsername.setText(user_name);
        }
        if (!TextUtils.isEmpty(account_psw)) {
            etPwd.setText(account_psw);
        }
        // The agreement box is pre-ticked only when both an account and a password were saved. In
        // this code they are saved only after a login attempt has passed the checkbox check.
        if (!TextUtils.isEmpty(user_name) && !TextUtils.isEmpty(account_psw)) {
            ckTc.setChecked(true);
        }

        // The saved role defaults to false, so a first launch selects rbGenearch.
        rbGenearch.setChecked(!isTeach);
        rbTeacher.setChecked(isTeach);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @OnClick(R2.id.tv_tc)
    public void onTvTcClicked() {
        Intent intent = new Intent();
        intent.setClass(this, AgreementActivity.class);
        startActivity(intent);
    }

    @OnClick(R2.id.bt_login)
    public void onBtLoginClicked() {
        // Checks run in the order username, password, agreement box, and the first failure shows
        // its toast and stops. The username message asks for an account or a device number
        // according to the role.
        if (TextUtils.isEmpty(etUsername.getText().toString())) {
            showToast(rbTeacher.isChecked() ? "请输入账号" : "请输入设备号");
            return;
        }
        if (TextUtils.isEmpty(etPwd.getText().toString())) {
            showToast("请输入密码");
            return;
        }
        if (!ckTc.isChecked()) {
                showToast("请勾选用户服务协议");
            return;
        }
        if (rgSelect.getCheckedRadioButtonId() == rbTeacher.getId()) {
            isTeacher = true;
        } else {
            isTeacher = false;
        }
        // The role is saved before the request, so it is kept even if the login fails, and the
        // next launch restores it.
        SPUtil.put(getApplicationContext(), Constant.IS_TEACHER, isTeacher);
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<XKLoginBean>() {
            @Override
            public Observable<BaseObj<XKLoginBean>> selectApi(ApiService apiService) {
                Map<String, Object> map = new HashMap<>();
                String username = etUsername.getText().toString().trim();
                String password = etPwd.getText().toString().trim();
                // The trimmed account and password are saved as the request is built, not after
                // success, so a failed attempt still prefills them next time.
                SPUtil.put(getContext(), XKConstants.ACCOUNT, username);
                SPUtil.put(getContext(), XKConstants.PASSWORD, password);
                // Teachers send the input as username with type 3; the other role sends it as
                // device_no with type 4. For example, teacher t01 with password abc gives
                // {username=t01, password=abc, type=3}.
                if (isTeacher) {
                    map.put("username", username);
                } else {
                    map.put("device_no", username);
                }
                map.put("password", password);
                map.put("type", isTeacher ? 3 : 4);
                return apiService.loginApi(map);
            }
        }, new INetCallback<XKLoginBean>() {
            @Override
            public void onSuccess(XKLoginBean loginBean) {
                // Success needs a non-empty access token. A null bean or an empty token shows the
                // failure toast and leaves the user on this screen.
                if (loginBean != null && !TextUtils.isEmpty(loginBean.getAccess_token())) {
                    showToast("登录成功");
                    SPUtil.put(getApplicationContext(), "LOGIN_TOKEN", loginBean.getAccess_token());
                    ARouter.getInstance()
                            .build("/school/home")
                            .navigation();
                } else {
                    ToastUtils.showShort(LoginActivity.this, "登录失败-error");
                }
            }
        });
    }
}
