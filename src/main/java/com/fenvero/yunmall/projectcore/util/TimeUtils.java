package com.fenvero.yunmall.projectcore.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /** Today as "yyyy-MM-dd", the date form the API takes. */
    public static String getCurrentDayWithYMD() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /** Now as "MM-dd HH:mm". */
    public static String getCurrentDayWithMDHS() {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date());
    }
}
