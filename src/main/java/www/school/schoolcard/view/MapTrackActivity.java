/*
 * Shows the local map page in a WebView under a title bar with a back icon. initView sets the
 * title and makes the back icon finish the activity. It then enables DOM storage, JavaScript and
 * the wide viewport, and loads the asset page without query parameters. initListenerAddData does
 * nothing. initView requires the @BindView fields to be set before it runs.
 */
package www.school.schoolcard.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;

import www.school.xiaopai.R;

public class MapTrackActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.wb_mapTrack)
    WebView wbMapTrack;


    @Override
    protected IPresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return www.school.schoolcard.R.layout.activity_map_track;
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        // Back closes the activity through a plain listener rather than an @OnClick handler.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCenterTitle.setText("轨迹");
        WebSettings settings = wbMapTrack.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Unlike the track screen, no user or school id is added to the URL.
        wbMapTrack.loadUrl("file:///android_asset/web/map.html");
    }

    @Override
    protected void initListenerAddData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
