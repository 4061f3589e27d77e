/*
 * Converts dp sizes to pixels and reads the screen width, both from the context's display metrics.
 */
package com.fenvero.yunmall.projectcore.util;

import android.content.Context;

public class ConvertUtils {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to nearest: 3dp at density 1.5 gives 4.5, then 5
        // instead of 4.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The screen width in pixels. */
    public static int getResolutionX(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
