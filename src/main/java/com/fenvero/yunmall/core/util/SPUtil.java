package com.fenvero.yunmall.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file for the whole app. put stores String, Boolean, Integer, Float and Long
 * by their type (null removes the key); get answers the default when the key is absent.
 */
public class SPUtil {
    private static final String FILE_NAME = "xiaopai_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    /**
     * The stored value, or defaultObject when the key is absent. A String default turns any stored
     * value into its text; a stored value of another type than the default answers the default, so
     * the callers' casts hold.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        Object value = sp(context).getAll().get(key);
        if (value == null) {
            return defaultObject;
        }
        if (defaultObject instanceof String) {
            return String.valueOf(value);
        }
        if (defaultObject != null && !defaultObject.getClass().isInstance(value)) {
            return defaultObject;
        }
        return value;
    }
}
