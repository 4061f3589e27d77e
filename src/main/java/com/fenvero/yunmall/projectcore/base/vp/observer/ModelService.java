/*
 * Builds one Retrofit client for ApiService and sends requests through it. getApiService rebuilds
 * the client whenever the base URL setting changes; getRemoteData subscribes on the io scheduler,
 * observes on the main thread, optionally wraps the call in the screen's load view, and then
 * passes the envelope's data to the callback or sends an error code and message to the view.
 */
package com.fenvero.yunmall.projectcore.base.vp.observer;

import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.fragment.BaseFragment;
import com.fenvero.yunmall.projectcore.base.vp.inter.IView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Sends the requests of ApiService: the request runs off the main thread, the envelope is
 * unwrapped on the main thread, its data goes to the callback, and a failure shows its message
 * through the view.
 */
public class ModelService {
    /**
     * The setting that names the API server; its default is the production server.
     */
    public static final String BASE_URL_SETTING = "xiaopai.api.url";
    /**
     * Used when the system property is not set.
     */
    private static final String DEFAULT_BASE_URL = "https://shop.example/api/index.php/v1/";
    /**
     * Both fields are guarded by the class lock in getApiService; sApiBaseUrl records which URL
     * built sApiService.
     */
    private static ApiService sApiService;
    private static String sApiBaseUrl;

    /**
     * Picks the ApiService call to make; it receives the current client, so the caller never
     * fetches it itself.
     */
    public interface SelectListener<T> {
        Observable<BaseObj<T>> selectApi(ApiService apiService);
    }

    public static String getBaseUrl() {
        // Read on every getApiService call, so changing the property at run time takes effect on
        // the next request.
        return System.getProperty(BASE_URL_SETTING, DEFAULT_BASE_URL);
    }

    public static synchronized ApiService getApiService() {
        String baseUrl = getBaseUrl();
        // Rebuilds when there is no client yet or the URL has changed; pointing the property at
        // another server creates a new client on the next call.
        if (sApiService == null || !baseUrl.equals(sApiBaseUrl)) {
            sApiService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    // pay/aliPay answers a plain string, so scalars go before Gson
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            // Recorded only after the build succeeds, so a failing build leaves the previous
            // client and URL pair in place.
            sApiBaseUrl = baseUrl;
        }
        return sApiService;
    }

    public static <T> void getRemoteDataWithLoadView(IView view, SelectListener<T> selectListener, INetCallback<T> callback) {
        getRemoteData(true, view, selectListener, callback);
    }

    public static <T> void getRemoteData(boolean showLoad, final IView view, SelectListener<T> selectListener, final INetCallback<T> callback) {
        // True only when a load view was asked for and one was found, so every hide below matches
        // an earlier show.
        final boolean loading = showLoad && showLoad(view, true);
        selectListener.selectApi(getApiService())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obj -> {
                    if (loading) showLoad(view, false);
                    // A successful envelope calls showNormal and then the callback; a failed one
                    // sends its code as a string and its message to the view, and the callback is
                    // not called.
                    if (obj.isSuccess()) {
                        if (view != null) view.showNormal();
                        if (callback != null) callback.onSuccess(obj.getData());
                    } else if (view != null) {
                        view.showRequestError(String.valueOf(obj.getCode()), obj.getMsg());
                    }
                }, throwable -> {
                    if (loading) showLoad(view, false);
                    // Network and parsing failures reach the view with code -1 and a fixed
                    // message, and the callback is not called.
                    if (view != null) view.showRequestError("-1", "网络请求失败，请稍后重试");
                });
    }

    /**
     * Shows or hides the load view of the screen behind view; false when it has none.
     */
    private static boolean showLoad(IView view, boolean show) {
        // A fragment uses its host's dialog when the host is a BaseActivity; a detached fragment
        // has no activity and gets false.
        BaseActivity activity = null;
        if (view instanceof BaseActivity) {
            activity = (BaseActivity) view;
        } else if (view instanceof BaseFragment && ((BaseFragment) view).getActivity() instanceof BaseActivity) {
            activity = (BaseActivity) ((BaseFragment) view).getActivity();
        }
        // No load view was found, so getRemoteData will not try to hide one later.
        if (activity == null) return false;
        if (show) {
            activity.showHUD(null);
        } else {
            activity.dismissHUD();
        }
        return true;
    }
}
