/*
 * Lets a logged-in user choose a VIP price package in one of three groups and pay for it through
 * Alipay. initView starts a user-info request and a price request. The price response is kept in
 * mVipResult, and the list shows the rows of the group at index mSelectStatus. Tapping a group
 * label recolors the labels and calls requestPrice(int), which swaps the list data and selects the
 * first row; tapping a row updates mSelectVipId through updateVipId. The recharge button posts
 * that id to the server, and the reply is the order string handed to sendAliPay, which runs the
 * Alipay PayTask on a new thread and passes its result to aliPayCallback through postHandler.
 */
package www.school.personal.view.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKPersonBean;
import com.fenvero.yunmall.projectcore.base.bean.XKVipPriceBean;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.helper.HttpUtils;
import com.fenvero.yunmall.projectcore.helper.ImageLoaderHelper;
import com.fenvero.yunmall.projectcore.util.L;
import com.fenvero.yunmall.projectcore.widget.CircularImageView;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import www.school.personal.R;
import www.school.personal.R2;
import www.school.personal.adapter.VipPriceAdapter;

/**
 * vip充值
 */
@Route(path = "/viprecharge/personal")
public class VipRechargeActivity extends BaseActivity {

    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_status_xiaoxue)
    TextView tvStatusXiaoxue;
    @BindView(R2.id.tv_status_chuzhong)
    TextView tvStatusChuzhong;
    @BindView(R2.id.tv_status_gaozhong)
    TextView tvStatusGaozhong;
    @BindView(R2.id.iv_header)
    CircularImageView ivHeader;
    @BindView(R2.id.tv_username)
    TextView tvUsername;
    @BindView(R2.id.iv_alipay)
    ImageView ivAlipay;
    @BindView(R2.id.ck_alipay)
    CheckBox ckAlipay;
    @BindView(R2.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R2.id.ck_wechat)
    CheckBox ckWechat;
    @BindView(R2.id.rv_vip_price)
    RecyclerView rvVipPrice;

    /**
     * Index of the chosen group label, 0, 1 or 2 as wired in initListenerAddData. It also indexes
     * mVipResult, and it is set even before prices arrive, so the first response opens that group.
     */
    private int mSelectStatus = 0;
    /**
     * Groups from the last price response; the rows for group i are
     * mVipResult.get(i).getChildren(). Null until the first response.
     */
    private List<XKVipPriceBean> mVipResult;

    /**
     * Row last tapped in the price list. A tab switch starts the new group at its first row.
     */
    private int mSelectPosition = 0;
    /**
     * Created only in the price response, and only when the chosen group has rows.
     * requestPrice(int) treats null as prices not ready and returns, so while it is null a label
     * tap only records the index.
     */
    private VipPriceAdapter mAdapter;
    /**
     * Id of the chosen price item as text. It is sent as the pay payload by onBtnRechargeClick and
     * is null while no price is shown (before the first price list arrives, or on a tab without
     * one).
     */
    private String mSelectVipId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_recharge;
    }

    @Override
    protected void initListenerAddData() {
        // Each label passes its own group index; the wrapper recolors the labels first, then this
        // listener loads the group.
        tvStatusSelectCallback(tvStatusXiaoxue, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPrice(0);
            }
        });
        tvStatusSelectCallback(tvStatusChuzhong, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPrice(1);
            }
        });
        tvStatusSelectCallback(tvStatusGaozhong, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPrice(2);
            }
        });
    }

    @Override
    protected void initView() {
        // The two requests run independently; neither reads the other's result.
        requestUserInfoApi();

        requestPrice();
    }

    /**
     * 请求价格
     */
    private void requestPrice() {
        // One call returns all groups; later label taps switch between them without another
        // request.
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<List<XKVipPriceBean>>() {
            @Override
            public Observable<BaseObj<List<XKVipPriceBean>>> selectApi(ApiService mService) {
                String token = CommonUtil.getLoginToken();
                return mService.getVipListApi(token, "");
            }
        }, new INetCallback<List<XKVipPriceBean>>() {
            @Override
            public void onSuccess(List<XKVipPriceBean> result) {
                mVipResult = result;

                //默认数据: the group of the tab chosen so far (the first unless one was tapped before)
                if (mVipResult != null && mVipResult.size() > mSelectStatus
                        && mVipResult.get(mSelectStatus).getChildren() != null && !mVipResult.get(mSelectStatus).getChildren().isEmpty()) {
                    // The first row starts out chosen; concatenating with "" turns the id into
                    // text, e.g. id 12 becomes "12".
                    mSelectVipId = mVipResult.get(mSelectStatus).getChildren().get(0).getId() + "";
                    // A new adapter is built for each response; the assignment inside setAdapter
                    // keeps mAdapter pointing at the one on screen.
                    rvVipPrice.setAdapter(mAdapter = new VipPriceAdapter(mVipResult.get(mSelectStatus).getChildren()));
                    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // updateVipId reads the row from the group at mSelectStatus, e.g. row
                            // 2 while group 1 is shown gives the id of
                            // mVipResult.get(1).getChildren().get(2).
                            mSelectPosition = position;
                            updateVipId(position);
                        }
                    });
                }
            }
        });
    }

    /**
     * Marks the row in the adapter and stores its id. It expects mAdapter to be set and the
     * position to fall inside the current group's rows, otherwise the list lookup throws.
     */
    private void updateVipId(int position) {
        mAdapter.setSelectPosition(position);
        mSelectVipId = mVipResult.get(mSelectStatus).getChildren().get(position).getId() + "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the click handlers through
        // VipRechargeActivity_ViewBinding; the views are usable only after this.
        ButterKnife.bind(this);
    }

    /**
     * The index and row are stored before the readiness check, so a tap made before prices arrive
     * still decides which group the response shows.
     */
    private void requestPrice(int index) {
        mSelectStatus = index;
        mSelectPosition = 0;
        // prices not loaded yet
        if (mVipResult == null || mAdapter == null) {
            return;
        }
        // Emptied first: a tab whose group the response did not include shows no price and keeps
        // none of the previous group's rows or id.
        mAdapter.setNewData(null);
        mSelectVipId = null;
        // An index outside 0 to 2 leaves the list empty and mSelectVipId null, so recharge then
        // asks the user to choose.
        switch (index) {
            case 0:
                // Each size check skips a group the response did not include.
                if (mVipResult.size() >= 1) {
                    //设置小学数据
                    mAdapter.setNewData(mVipResult.get(0).getChildren());
                    // mSelectPosition was just set to 0, so the first row of the new group becomes
                    // the selection.
                    updateVipId(mSelectPosition);
                }
                break;
            case 1:
                if (mVipResult.size() >= 2) {
                    //设置初中数据
                    mAdapter.setNewData(mVipResult.get(1).getChildren());
                    updateVipId(mSelectPosition);
                }
                break;
            case 2:
                if (mVipResult.size() >= 3) {
                    //设置高中数据
                    mAdapter.setNewData(mVipResult.get(2).getChildren());
                    updateVipId(mSelectPosition);
                }
                break;
        }
    }

    /**
     * Wraps a label's click: all three labels go back to grey, then the tapped one turns white,
     * then the given listener runs. Resetting first keeps exactly one label white.
     */
    private void tvStatusSelectCallback(TextView tvStatus, View.OnClickListener onClickListener) {
        tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetStatus();
                tvStatus.setTextColor(getResources().getColor(R.color.white));
                if (onClickListener != null) {
                    onClickListener.onClick(tvStatus);
                }
            }
        });
    }

    private void resetStatus() {
        tvStatusXiaoxue.setTextColor(getResources().getColor(R.color.E4E4E4));
        tvStatusChuzhong.setTextColor(getResources().getColor(R.color.E4E4E4));
        tvStatusGaozhong.setTextColor(getResources().getColor(R.color.E4E4E4));
    }

    /**
     * Fills the name and avatar only when the user is not a teacher. The name is the nickname, or
     * the real name when the nickname is empty, with the school name appended directly, e.g. empty
     * nickname, name "N" and school "S" give "NS".
     */
    private void requestUserInfoApi() {
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<XKPersonBean>() {
            @Override
            public Observable<BaseObj<XKPersonBean>> selectApi(ApiService mService) {
                String token = CommonUtil.getLoginToken();
                return mService.getPersonInfoApi(token);
            }
        }, new INetCallback<XKPersonBean>() {
            @Override
            public void onSuccess(XKPersonBean result) {
                // Any exception, such as a null school making getSchool().getName() throw, is
                // printed and skips the rest of the update.
                try {
                    if (!CommonUtil.isTeacher()) {
                        //学生
                        tvUsername.setText((TextUtils.isEmpty(result.getNickname()) ? result.getName() : result.getNickname()) + result.getSchool().getName());
                        ImageLoaderHelper.getInstance().load(getContext(), result.getHead_img(), ivHeader);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R2.id.btn_recharge)
    public void onBtnRechargeClick() { //充值
        // Null means no package row is chosen or shown, so no payment request is made.
        if (mSelectVipId == null) {
            showToast("请选择VIP套餐");
            return;
        }
        aliPay(mSelectVipId + "");
    }

    /**
     * 阿里支付
     *
     * @param payData 后台传输
     */
    public void aliPay(String payData) {
        // The HUD stays up until the server replies or the call fails; both callback paths dismiss
        // it.
        showHUD(null);
        HttpUtils.postAliPay("gankao/vip/pay", payData + "", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // View work in both callbacks goes through postHandler rather than running on the
                // callback thread.
                postHandler(() -> {
                    dismissHUD();
                    showToast("请求失败，稍后重试~");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once, here, before posting. When the status is a success, its
                // text is the order string for the SDK.
                String result = response.body().string();
                L.d("aliPay---" + result);
                postHandler(() -> {
                    dismissHUD();
                    // An error status carries no order info for the SDK.
                    if (!response.isSuccessful()) {
                        showToast("请求失败，稍后重试~");
                        return;
                    }
                    // The whole body is passed unchanged as the Alipay order info.
                    sendAliPay(result);
                });
            }
        });
    }

    /**
     * payV2 blocks until the Alipay flow ends and returns a result map, so it runs on a new
     * thread, and the map comes back to aliPayCallback through postHandler.
     */
    @Override
    public void sendAliPay(String orderInfo) {
        /**
         * 完整的符合支付宝参数规范的订单信息
         */
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(VipRechargeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                L.d("payResult=" + result.toString());

                postHandler(new Runnable() {
                    @Override
                    public void run() {
                        aliPayCallback(result);
                    }
                });
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @OnClick(R2.id.iv_back)
    public void onBack() {
        finish();
    }

    @Override
    protected IPresenter getPresenter() {
        // No presenter is used; the requests go through ModelService and HttpUtils directly.
        return null;
    }
}
