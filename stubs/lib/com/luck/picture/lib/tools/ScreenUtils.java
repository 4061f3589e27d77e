/*
 * Stand-in for PictureSelector's ScreenUtils: the screen size helpers the app calls.
 */
package com.luck.picture.lib.tools;

import android.content.Context;

public class ScreenUtils {

    private ScreenUtils() {
    }

    /** Screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
