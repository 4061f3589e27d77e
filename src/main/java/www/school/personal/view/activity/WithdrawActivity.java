/*
 * Shows a balance text handed in by the caller and submits a withdrawal. The back icon and the
 * withdraw button share onViewClicked, which branches on the view id. The withdraw branch reads
 * the two text fields, rejects an empty amount and sends both values with the login token through
 * ModelService. A successful reply shows a toast and closes the screen.
 */
package www.school.personal.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import www.school.personal.R;
import www.school.personal.R2;

/**
 * Shows the balance passed in by the caller and submits a withdrawal amount and account.
 */
public class WithdrawActivity extends BaseActivity {
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R2.id.tv_my_balance)
    TextView tvMyBalance;
    @BindView(R2.id.et_withdraw_money)
    EditText etWithdrawMoney;
    @BindView(R2.id.et_withdraw_account)
    EditText etWithdrawAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_withdraw;
    }

    @Override
    protected void initListenerAddData() {

    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText(getString(R.string.personal_withdraw));
        // The balance arrives as text under "COMMON_KEY" and is shown as is. A missing extra
        // yields null, which the TextView shows as empty text.
        String myBalance = getIntent().getStringExtra("COMMON_KEY");
        tvMyBalance.setText(myBalance);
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
     * Both ids route here through WithdrawActivity_ViewBinding; the branch picks by the clicked
     * view's id.
     */
    @OnClick({R2.id.iv_back, R2.id.tv_withdraw})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_withdraw) {
            String money = etWithdrawMoney.getText().toString();
            String account = etWithdrawAccount.getText().toString();
            // Only an empty amount is stopped here. The amount is not parsed, and the account is
            // sent as typed, even when empty.
            if (money.isEmpty()) {
                showToast("请输入提现金额");
                return;
            }

            // money and account are copied into locals before the request is built, so later edits
            // to the fields do not change what is sent.
            ModelService.getRemoteDataWithLoadView(WithdrawActivity.this, new ModelService.SelectListener<Object>() {
                @Override
                public Observable<BaseObj<Object>> selectApi(ApiService mService) {
                    String token = CommonUtil.getLoginToken();
                    // The request carries the amount and the account typed in. The token is read
                    // when the request is built.
                    Map<String, String> params = new HashMap<>();
                    params.put("money", money);
                    params.put("pay_account", account);
                    return mService.getCashWithdrawalApi(token, params);
                }
            }, new INetCallback<Object>() {
                @Override
                public void onSuccess(Object result) {
                    // The reply body is not read; success alone closes the screen.
                    showToast("提现成功");
                    finish();
                }
            });
        }
    }
}
