/*
 * Shows the user agreement in a WebView below a title bar with a back button and a centred title.
 * initView fills the title bar, configures the WebView and loads the agreement page. The single
 * click handler closes the screen when the back button is pressed. The screen has no presenter.
 */
package www.school.login.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;

@Route(path = "/agreenment/home")
public class AgreementActivity extends BaseActivity {

    /**
     * Annotation values must be compile-time constants, so the R2 ids serve the annotations while
     * runtime lookups below use R.
     */
    @BindView(www.school.login.R2.id.iv_back)
    ImageView ivBack;
    private WebView mWebView;
    @BindView(2131493261)
    TextView tvCenterTitle;
    @Override
    protected int getLayoutId() {
        return www.school.login.R.layout.login_activity_agreement;
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("用户协议");
        mWebView = findViewById(www.school.login.R.id.webView1);
        // Returning false lets the WebView load clicked links itself instead of handing them to
        // another app.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return false;
            }
        });
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy even if it is stale, and goes to the
        // network only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        //开启
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDisplayZoomControls(true);
        webSettings.setDefaultFontSize(12);
        mWebView.loadUrl("http://school-app.example/xieyi/");
    }

    @Override
    protected void initListenerAddData() {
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
    @OnClick(2131493034)
    public void onViewClicked(View view) {
        // The id check keeps clicks from any other view routed to this method from finishing the
        // screen.
        if (view.getId() == www.school.login.R.id.iv_back) {
            finish();
        }
    }
}
