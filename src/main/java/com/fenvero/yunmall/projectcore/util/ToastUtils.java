/*
 * Shows short toasts, skipping the call when there is nothing to show or nowhere to show it.
 */
package com.fenvero.yunmall.projectcore.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showShort(Context context, CharSequence message) {
        // A null context or message is skipped silently, so no toast appears.
        if (context != null && message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
