/*
 * Uploads a local file to an Aliyun OSS bucket and reports progress and the resulting URL through
 * OssUpCallback. getInstance lazily creates one shared instance. Each upload first runs initOss,
 * which builds a new client into the shared oss field and creates the day formatter once. It then
 * builds an object key under a yyyyMMdd folder and starts an asynchronous put. Progress goes to
 * inProgress, and completion ends in successFile, with a public URL on success or null on failure.
 */
package com.fenvero.yunmall.projectcore.base.util;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyOSSUtils {
    /**
     * Created by getInstance on first call and shared by all later callers.
     */
    private static MyOSSUtils instance;
    /**
     * The xiaopai.oss.endpoint system property overrides this endpoint; otherwise the Hangzhou
     * endpoint is used.
     */
    private final String P_ENDPOINT = System.getProperty("xiaopai.oss.endpoint", "https://oss-cn-hangzhou.aliyuncs.com");
    private final String P_STSSERVER = "https://uploads-img.oss-cn-hangzhou.aliyuncs.com";
    private final String P_BUCKETNAME = "uploads-img";
    /**
     * Replaced by initOss on every upload call and read again in onSuccess to build the URL.
     */
    private OSS oss;
    /**
     * Created on the first initOss and kept, so every key starts with an eight-digit day folder.
     */
    private SimpleDateFormat simpleDateFormat;
    public static MyOSSUtils getInstance(){

        if(instance==null ){
            instance = new MyOSSUtils();
        }
        return instance;
    }

    /**
     * Must run before oss or simpleDateFormat is touched, which is why both upload methods call it
     * first. The access key ID and secret come from system properties, with built-in fallbacks.
     */
    private void initOss(Context context){
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(
                System.getProperty("xiaopai.oss.access.key.id", "YOUR_ACCESS_KEY_ID"),
                System.getProperty("xiaopai.oss.access.key.secret", "YOUR_ACCESS_KEY_SECRET"));
        ClientConfiguration conf = new ClientConfiguration();
        // The timeouts are in milliseconds: 15 * 1000 = 15000 ms, or 15 seconds.
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        oss = new OSSClient(context, P_ENDPOINT, credentialProvider, conf);
        if(simpleDateFormat==null)
            simpleDateFormat=new SimpleDateFormat("yyyyMMdd");
    }

    /**
     * successFile carries both outcomes: a URL after a successful put, or null after a failure.
     */
    public interface OssUpCallback{
        void inProgress(long currentSize, long totalSize);
        void successFile(String url);
    }

    /**
     * The key is the day folder, then the current millis, then name. If currentTimeMillis returns
     * 1234 and name is a.jpg, the key is yyyyMMdd/1234/a.jpg with the day digits in place.
     */
    public void upFile(Context context,final OssUpCallback ossUpCallback, String name, String uri){
        // The millisecond segment keeps two uploads of the same name apart unless they start in
        // the same millisecond.
        final String nameWithTime=System.currentTimeMillis()+"/"+name;

        //context 应用程序上下文
        initOss(context);
        // The key is made once here and reused in onSuccess, so the URL matches the uploaded key
        // even if the day changes before the upload completes.
        final Date date=new Date();
        date.setTime(System.currentTimeMillis());
        final String objectKey=simpleDateFormat.format(date)+"/"+nameWithTime;
        // uri is the local file path that the SDK reads and sends.
        PutObjectRequest put = new PutObjectRequest(P_BUCKETNAME, objectKey,uri);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.i("MyOSSUtils","ossUtil---onProgress---currentSize=" + currentSize+",totalSize="+totalSize);
                // Byte counts are forwarded unchanged, so the fraction done is currentSize /
                // totalSize.
                ossUpCallback.inProgress(currentSize,totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.i("MyOSSUtils","ossUtil---onSuccess---getRequestId:" + result.getRequestId());
                // presignPublicObjectURL joins bucket and key into an unsigned URL, which opens
                // only if the object is publicly readable.
                String url=oss.presignPublicObjectURL(P_BUCKETNAME,objectKey);
                ossUpCallback.successFile(url);

            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常，两个异常中可能只有一个不为空
                Log.e("MyOSSUtils","ossUtil---onFailure---clientException=" + (clientException == null ? null : clientException.getMessage())+",serviceException="+(serviceException == null ? null : serviceException.getMessage()));
                // Failure is reported as successFile(null) because the callback has no separate
                // failure method, so callers must check for null.
                ossUpCallback.successFile(null);
            }
        });

    }

    /**
     * Follows the same flow as upFile, but without logging or a millisecond segment. The key is
     * just dayFolder/video_name, so the same video_name uploaded twice on one day maps to the same
     * key.
     */
    public void upVideo(Context context,final OssUpCallback ossUpCallback, String video_name, String uri){
     //context 应用程序上下文
        initOss(context);
        final Date date=new Date();
        date.setTime(System.currentTimeMillis());
        final String objectKey=simpleDateFormat.format(date)+"/"+video_name;
        PutObjectRequest put = new PutObjectRequest(P_BUCKETNAME, objectKey,uri);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                ossUpCallback.inProgress(currentSize,totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Uses the objectKey captured before the put, so the URL names the uploaded
                // object.
                String url=oss.presignPublicObjectURL(P_BUCKETNAME,objectKey);
                ossUpCallback.successFile(url);
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                ossUpCallback.successFile(null);
            }
        });

    }
}
