/*
 * Shows the about screen: the app label from the application info and the version name from the
 * package manager, under a title bar whose back arrow closes the screen.
 */
package www.school.personal.view.activity;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;

import www.school.personal.R;

/**
 * 关于我们: the app's name and version.
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_about;
    }

    @Override
    protected IPresenter getPresenter() {
        // There is no presenter because the screen only reads local package data.
        return null;
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText(getString(R.string.personal_about));
        // Uses the label declared for the application, so the shown name follows the manifest.
        tvAppName.setText(getApplicationInfo().loadLabel(getPackageManager()));
        // The package is the app's own, so the lookup is expected to succeed; if it fails, only
        // the stack trace is printed and the version text keeps whatever the layout gave it.
        try {
            tvVersion.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListenerAddData() {
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }
}
