/*
 * Shows the result of a body-temperature scan and lets the user report it. The launching intent
 * supplies a flag, the temperature as a string and a device id. initListenerAddData shows the
 * reading with the current time, then parses it to pick either an error or a normal colour scheme
 * and the matching button label. Tapping the button either closes the screen for an out-of-range
 * reading or uploads the reading. Only after a successful upload is a second request made for a
 * tips text, which then replaces the result panel with the prompt panel.
 */
package www.school.schoolcard.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKBbtTipsBean;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.base.vp.presenter.BasePresenter;
import com.fenvero.yunmall.projectcore.util.TimeUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import www.school.schoolcard.R;
import www.school.schoolcard.R2;

/**
 * 体温上报——出结果
 */
public class ScanResultActivity extends BaseActivity<BasePresenter> {

    @BindView(R2.id.rl_title_bar)
    RelativeLayout rlTitleBar;

    /**
     * Prompt panel, made visible in place of llScanSuccess once the tips arrive after an upload.
     */
    @BindView(R2.id.rl_prompt)
    RelativeLayout rlPrompt;
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R2.id.tv_upload_temperature)
    TextView tvUploadTemperature;
    /**
     * Result panel holding the temperature and time; it is removed from layout when the tips are
     * shown.
     */
    @BindView(R2.id.ll_scan_success)
    RelativeLayout llScanSuccess;
    @BindView(R2.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R2.id.tv_date)
    TextView tvDate;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.tv_date1)
    TextView tvDate1;
    /**
     * 是否扫描成功
     */
    boolean isScanSuccess;
    /**
     * Raw string from the COMMON_KEY1 extra: shown with a ℃ suffix, parsed to choose the colour
     * scheme, and sent unparsed as the bbt value of the upload.
     */
    String temperature;
    /**
     * Value of the COMMON_KEY2 extra, sent as device_no in the upload.
     */
    String xiaoPaiId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_result;
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_CANCELED tells a caller that started this screen for a result that the
                // user backed out.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    protected void initListenerAddData() {
        isScanSuccess = getIntent().getBooleanExtra("COMMON_KEY", false);
        temperature = getIntent().getStringExtra("COMMON_KEY1");
        xiaoPaiId = getIntent().getStringExtra("COMMON_KEY2");
        tvTemperature.setText(temperature + "℃");
        llScanSuccess.setVisibility(View.VISIBLE);
        tvDate.setText(TimeUtils.getCurrentDayWithMDHS());
        tvCenterTitle.setText("体温");
        // Float.parseFloat throws NumberFormatException on non-numeric text and
        // NullPointerException when COMMON_KEY1 is absent, so the extra must hold a number.
        float degrees = Float.parseFloat(temperature);
        // Readings outside 35 to 42 take the error branch, e.g. 34.8 or 42.5. The bounds 35 and 42
        // are themselves accepted. The label set in each branch is what the click handler later
        // compares against.
        if (degrees < 35 || degrees > 42) {
            tvUploadTemperature.setText("重新扫描");
            tvUploadTemperature.setTextColor(getResources().getColor(R.color.schoolcard_color_temp_error));
            rlTitleBar.setBackgroundColor(getResources().getColor(R.color.schoolcard_color_temp_error));
            llScanSuccess.setBackgroundColor(getResources().getColor(R.color.schoolcard_color_temp_error));

            // The status bar gets the same colour as the title bar and result panel.
            mImmersionBar.statusBarColor(R.color.schoolcard_color_temp_error)
                    .init();
        } else {
            tvUploadTemperature.setText("一键上报");
            tvUploadTemperature.setTextColor(getResources().getColor(R.color.schoolcard_color_temp));
            rlTitleBar.setBackgroundColor(getResources().getColor(R.color.schoolcard_color_temp));
            llScanSuccess.setBackgroundColor(getResources().getColor(R.color.schoolcard_color_temp));
            mImmersionBar.statusBarColor(R.color.schoolcard_color_temp)
                    .init();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R2.id.tv_upload_temperature)
    public void onTvUploadTemperatureClick() {
        // The action is chosen by the button's current text, so this literal must match the label
        // set in initListenerAddData exactly.
        if (tvUploadTemperature.getText().equals("重新扫描")) {
            finish();
        } else {//将体温结果上传
            // The request runs through ModelService with a loading view. Only onSuccess is
            // overridden here, and it chains to the tips request.
            ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<Object>() {
                @Override
                public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                    Map<String, String> queryMap = new HashMap<>();
                    queryMap.put("device_no", xiaoPaiId);
                    queryMap.put("bbt", temperature);
                    return apiService.uploadTemperatureApi(CommonUtil.getLoginToken(), queryMap);
                }
            }, new INetCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    showToast("上传成功");
                    getResultPrompt();
                }
            });
        }
    }

    /**
     * 获取体温提示
     */
    private void getResultPrompt() {
        // Called only from the upload's success callback; this request sends just the login token.
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<XKBbtTipsBean>() {
            @Override
            public Observable<BaseObj<XKBbtTipsBean>> selectApi(ApiService apiService) {
                return apiService.getBbtTipsApi(CommonUtil.getLoginToken());
            }
        }, new INetCallback<XKBbtTipsBean>() {
            @Override
            public void onSuccess(XKBbtTipsBean xkBbtTipsBean) {
                // Swaps panels: the prompt becomes visible, the result panel leaves layout, and
                // the prompt is dated with today's year-month-day.
                rlPrompt.setVisibility(View.VISIBLE);
                llScanSuccess.setVisibility(View.GONE);
                tvTitle.setText(xkBbtTipsBean.getTitle());
                tvContent.setText(xkBbtTipsBean.getContent());
                tvDate1.setText(TimeUtils.getCurrentDayWithYMD());
            }
        });
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter; both network calls go straight through ModelService.
        return null;
    }
}
