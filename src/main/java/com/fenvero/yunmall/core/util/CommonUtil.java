package com.fenvero.yunmall.core.util;

import android.content.Context;
import android.text.TextUtils;

import com.fenvero.yunmall.projectcore.base.application.BaseApplication;
import com.fenvero.yunmall.projectcore.util.Constant;

import org.json.JSONArray;
import org.json.JSONException;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Values the app keeps in SPUtil, read under the keys their writers use: the token as LoginActivity
 * stores it, the user and school card ids as cardFragment stores them (XKConstants, read at run
 * time), the body temperature config as BodyTemperatureActivity saves it.
 */
public class CommonUtil {

    private static Context context() {
        return BaseApplication.getContext();
    }

    /** The token LoginActivity stores after a login; "" when logged out. */
    public static String getLoginToken() {
        return (String) SPUtil.get(context(), XKConstants.LOGIN_TOKEN, "");
    }

    /** A new, empty parameter map for the form requests. */
    public static Map<String, String> getMapString() {
        return new HashMap<>();
    }

    /** The login type LoginActivity stores under Constant.IS_TEACHER. */
    public static boolean isTeacher() {
        return (Boolean) SPUtil.get(context(), Constant.IS_TEACHER, false);
    }

    public static String getUserId() {
        return (String) SPUtil.get(context(), XKConstants.USER_ID, "");
    }

    /** The school card's device number. */
    public static String getXiaoPaiId() {
        return (String) SPUtil.get(context(), XKConstants.XIAOPAI_ID, "");
    }

    /** Counts from 10000 on as "1.2万" (cut, not rounded); other text unchanged, null as "0". */
    public static String formatNum(String num) {
        if (TextUtils.isEmpty(num) || "null".equals(num)) {
            return "0";
        }
        try {
            double value = Double.parseDouble(num);
            if (value >= 10000) {
                DecimalFormat format = new DecimalFormat("0.#");
                format.setRoundingMode(RoundingMode.DOWN);
                return format.format(value / 10000) + "万";
            }
        } catch (NumberFormatException e) {
            // not a number: shown as it is
        }
        return num;
    }

    public static int dpToPixel(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPixel(dp, context());
    }

    /** The advertised names of the school cards that measure temperature. */
    public static void saveBtDeviceList(List<String> deviceNames) {
        SPUtil.put(context(), XKConstants.DEVICE_LIST,
                deviceNames == null ? null : new JSONArray(deviceNames).toString());
    }

    public static List<String> getDeviceList() {
        List<String> list = new ArrayList<>();
        String json = (String) SPUtil.get(context(), XKConstants.DEVICE_LIST, "");
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            // nothing readable saved
        }
        return list;
    }

    /** The offset added to a measured body temperature. */
    public static void saveBbt(float bbt) {
        SPUtil.put(context(), XKConstants.BODY_TEMPERATURE_CHA, bbt);
    }

    public static Float getBbt() {
        return (Float) SPUtil.get(context(), XKConstants.BODY_TEMPERATURE_CHA, 0f);
    }
}
