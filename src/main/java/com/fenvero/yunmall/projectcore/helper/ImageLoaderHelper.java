package com.fenvero.yunmall.projectcore.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads pictures into ImageViews with Glide. A load for a gone activity is skipped (Glide would
 * throw).
 */
public class ImageLoaderHelper {
    private static final ImageLoaderHelper INSTANCE = new ImageLoaderHelper();

    private ImageLoaderHelper() {
    }

    public static ImageLoaderHelper getInstance() {
        return INSTANCE;
    }

    /** model: a URL, a File, a resource id, anything Glide loads. */
    public void load(Context context, Object model, ImageView imageView) {
        if (canLoad(context, imageView)) {
            Glide.with(context).load(model).into(imageView);
        }
    }

    /** The frame at 1 s of the video at url. */
    public void loadVideoFrame(Context context, String url, ImageView imageView) {
        if (canLoad(context, imageView)) {
            Glide.with(context).load(url).apply(new RequestOptions().frame(1000000L)).into(imageView);
        }
    }

    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        if (context instanceof Activity) {
            return !((Activity) context).isDestroyed();
        }
        return true;
    }
}
