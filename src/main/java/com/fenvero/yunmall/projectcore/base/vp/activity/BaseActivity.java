/*
 * Drives a screen's setup in a fixed order: layout, view binding, router extras, presenter attach
 * and status bar all come before initView and initListenerAddData, and onDestroy undoes the dialog
 * and presenter. Payment is a chain: showPayDialog confirms, requestPayOrderInfo fetches the pay
 * string, sendAliPay runs the SDK on a worker thread, and aliPayCallback reports a completed
 * payment back to the server.
 */
package com.fenvero.yunmall.projectcore.base.vp.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.core.util.SPUtil;
import com.fenvero.yunmall.projectcore.base.bean.XKPersonBean;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.inter.IView;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.interf.IOnSelectListener;
import com.fenvero.yunmall.projectcore.interf.IPickerAdapter;
import com.fenvero.yunmall.projectcore.interf.OnShareResultCallback;
import com.fenvero.yunmall.projectcore.util.Constant;
import com.fenvero.yunmall.projectcore.util.ToastUtils;
import com.fenvero.yunmall.projectcore.widget.CommentPickerStringAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The base of every screen: sets the layout, binds the views and the router's extras, attaches
 * the presenter, then runs initView and initListenerAddData in that order. It also holds what
 * many screens share: toasts, the load view, pickers, sharing and paying.
 */
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements IView {
    /**
     * Alipay's result status of a completed payment.
     */
    private static final String ALIPAY_PAID = "9000";

    /**
     * Set to this activity in onCreate, before any subclass hook runs.
     */
    protected Context mContext;
    protected P mPresenter;
    /**
     * Page counter for subclasses; this class sets it to 1 and never changes it again.
     */
    protected int mPageNo = 1;
    /**
     * Created in onCreate before setBaseStatusBar, so it is non-null by the time initView runs.
     */
    protected ImmersionBar mImmersionBar;
    /**
     * Bound to the main looper, so runnables posted from any thread run on the UI thread;
     * sendAliPay depends on this.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Created lazily by showHUD and then reused, so repeated calls never stack dialogs.
     */
    private ProgressDialog mHud;

    /**
     * Called once in onCreate; returning null is allowed, and then attach and detach are skipped.
     */
    protected abstract P getPresenter();

    protected abstract int getLayoutId();

    /**
     * Runs after the views and router extras are bound and the presenter is attached, so it can
     * use all three.
     */
    protected abstract void initView();

    /**
     * Runs right after initView, so views set up there are ready for listeners and the first
     * request.
     */
    protected abstract void initListenerAddData();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // Binding looks views up in the content view, so it has to follow setContentView.
        ButterKnife.bind(this);
        // Fills router-annotated fields from the launch extras before initView reads them.
        ARouter.getInstance().inject(this);
        mPresenter = getPresenter();
        if (mPresenter != null) {
            // Attached before the init hooks, so requests they start can report back to this view.
            mPresenter.attachView(this);
        }
        mImmersionBar = ImmersionBar.with(this);
        // Subclasses can override setBaseStatusBar to change or skip this default styling.
        setBaseStatusBar();
        initView();
        initListenerAddData();
    }

    @Override
    protected void onDestroy() {
        // Hiding the dialog first keeps it from outliving the activity's window.
        dismissHUD();
        if (mPresenter != null) {
            // Detached before super.onDestroy, so the presenter stops reaching this view once it
            // is gone.
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * White status bar with dark icons; fitsSystemWindows keeps the content below the bar.
     */
    protected void setBaseStatusBar() {
        mImmersionBar.fitsSystemWindows(true).statusBarColor(android.R.color.white).statusBarDarkFont(true).init();
    }

    public Context getContext() {
        return this;
    }

    public void showToast(String msg) {
        ToastUtils.showShort(this, msg);
    }

    @Override
    public void showNormal() {
    }

    /**
     * ErrorCode is not used here: only a non-empty message is shown, so a failure with an empty
     * message stays silent.
     */
    @Override
    public void showRequestError(String errorCode, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    /**
     * Shows the load view with an optional message; a second call only changes the message.
     */
    public void showHUD(String msg) {
        // A finishing activity can no longer show a dialog, so the call then does nothing.
        if (isFinishing()) return;
        if (mHud == null) {
            mHud = new ProgressDialog(this);
            // Not cancelable, so the back key cannot close it; only dismissHUD does.
            mHud.setCancelable(false);
        }
        // A null message becomes empty: showHUD(null), which requests use, shows a spinner without
        // text.
        mHud.setMessage(msg == null ? "" : msg);
        if (!mHud.isShowing()) {
            mHud.show();
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so callers need not
     * track its state.
     */
    public void dismissHUD() {
        if (mHud != null && mHud.isShowing()) {
            mHud.dismiss();
        }
    }

    public void postHandler(Runnable runnable) {
        mHandler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        mHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * A list picker: shows the adapter's rows and hands back the position of the chosen one.
     */
    public void initPicker(IPickerAdapter<CommentPickerStringAdapter> pickerAdapter, final IOnSelectListener<Integer> listener) {
        // Rows are copied out of the adapter into an array because the dialog takes CharSequence
        // items.
        CommentPickerStringAdapter adapter = pickerAdapter.getAdapter();
        CharSequence[] items = new CharSequence[adapter.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = adapter.getItem(i);
        }
        // The listener gets the tapped row's position; tapping the third row passes 2.
        new AlertDialog.Builder(this)
                .setItems(items, (dialog, which) -> listener.onSelect(which))
                .show();
    }

    /**
     * A date picker (year, month, day).
     */
    public void showTimePickerDialog(OnTimeSelectListener listener) {
        // The six flags stand for year, month, day, hour, minute and second; only the three date
        // parts are shown.
        new TimePickerBuilder(this, listener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .build()
                .show();
    }

    public void showShareDialog(final OnShareResultCallback callback) {
        new AlertDialog.Builder(this)
                .setTitle("分享到")
                .setItems(new CharSequence[]{"微信", "朋友圈", "QQ", "QQ空间", "微博"}, (dialog, which) -> {
                    // Positions map to the labels' order: 0 calls shareWx, 1 shareWxFrd, 2
                    // shareQQ, 3 shareQQZone, and any other position, here only 4, shareWeibo;
                    // reordering the labels needs the same change here.
                    switch (which) {
                        case 0:
                            callback.shareWx();
                            break;
                        case 1:
                            callback.shareWxFrd();
                            break;
                        case 2:
                            callback.shareQQ();
                            break;
                        case 3:
                            callback.shareQQZone();
                            break;
                        default:
                            callback.shareWeibo();
                            break;
                    }
                })
                .show();
    }

    public void share(SHARE_MEDIA media, String title, String image, String text, String url) {
        // The link is shared as a web card whose title and description come from the arguments and
        // whose thumbnail is loaded from image.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        web.setThumb(new UMImage(this, image));
        // Each outcome only shows a toast, and onStart does nothing.
        new ShareAction(this)
                .setPlatform(media)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        showToast("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        showToast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        showToast("分享已取消");
                    }
                })
                .share();
    }

    public void exitApp() {
        // Finishes this activity and every activity below it in the same task.
        finishAffinity();
    }

    /**
     * A null or empty url shows a toast and opens nothing.
     */
    public static void openBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort(context, "链接地址为空");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an activity needs the new-task flag, or
        // Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Asks the server for the order's pay string, then pays it with Alipay.
     */
    public void showPayDialog(String orderMoney, final int id) {
        // The amount is shown as given; only the Alipay button goes on, and cancel just closes the
        // dialog.
        new AlertDialog.Builder(this)
                .setTitle("支付订单")
                .setMessage("支付金额：¥" + orderMoney)
                .setNegativeButton("取消", null)
                .setPositiveButton("支付宝支付", (dialog, which) -> requestPayOrderInfo(id))
                .show();
    }

    private void requestPayOrderInfo(int id) {
        // The load view covers the request, and both outcomes dismiss it before going on.
        showHUD(null);
        // The login token and the order id go to the server, which answers with the pay string as
        // plain text.
        ModelService.getApiService().getAliPayOrderInfoApi(CommonUtil.getLoginToken(), String.valueOf(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderInfo -> {
                    dismissHUD();
                    sendAliPay(orderInfo);
                }, throwable -> {
                    dismissHUD();
                    // A failure ends the chain here, so Alipay is never opened.
                    showToast("请求失败，稍后重试~");
                });
    }

    /**
     * PayTask blocks until the payment ends, so it runs on its own thread; the result comes back
     * on the main thread.
     */
    public void sendAliPay(final String orderInfo) {
        new Thread(() -> {
            // The second argument tells the SDK to show its own loading indicator while the
            // payment runs.
            final Map<String, String> result = new PayTask(BaseActivity.this).payV2(orderInfo, true);
            // Posting through mHandler moves the result to the UI thread, where toasts and the
            // load view have to be used.
            postHandler(() -> aliPayCallback(result));
        }).start();
    }

    /**
     * A completed payment is reported to the server, and the course and paper screens are told
     * to reload; any other result only tells the user.
     */
    public void aliPayCallback(final Map<String, String> result) {
        // Only a resultStatus equal to ALIPAY_PAID counts; a null map or any other status ends
        // here with a toast.
        if (result == null || !ALIPAY_PAID.equals(result.get("resultStatus"))) {
            showToast("支付未完成");
            return;
        }
        // The report goes through getRemoteDataWithLoadView, so the load view shows and a failed
        // report reaches showRequestError instead of the success toast.
        ModelService.<XKPersonBean>getRemoteDataWithLoadView(this, apiService -> {
            // The whole Alipay result map is copied and sent as the request's parameters.
            Map<String, String> params = new HashMap<>(result);
            return apiService.aliPayCallbackApi(CommonUtil.getLoginToken(), params);
        }, data -> {
            // Both flags are stored for the course and paper screens to read later; this class
            // only sets them.
            SPUtil.put(getApplicationContext(), Constant.PAY_SUC_COURSE, true);
            SPUtil.put(getApplicationContext(), Constant.PAY_SUC_PAPER, true);
            showToast("支付成功");
        });
    }
}
