/*
 * Stand-in for banner's ImageLoader: the app supplies how one banner image (a url, resource id,
 * file...) is shown in an ImageView; Banner calls it for each page.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
