package com.fenvero.yunmall.projectcore.helper;

import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpUtils {
    /**
     * The url is a relative path appended to the API base (the ModelService setting). The id goes in a form field named
     * "id" and the login token in the Authorization header. enqueue is asynchronous, so OkHttp
     * runs the callback on its own worker thread, not the UI thread.
     */
    public static void post(String url, String requestId, Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("id", requestId).build();
        Request request = new Request.Builder().addHeader("Authorization", CommonUtil.getLoginToken()).url(ModelService.getBaseUrl() + url).post(body).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * This is the same request as post, except the form field is named "vip_id".
     */
    public static void postAliPay(String url, String requestId, Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("vip_id", requestId).build();
        Request request = new Request.Builder().addHeader("Authorization", CommonUtil.getLoginToken()).url(ModelService.getBaseUrl() + url).post(body).build();
        okHttpClient.newCall(request).enqueue(callback);
    }


}
