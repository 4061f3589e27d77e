/*
 * Turns a route path into a Fragment through ARouter, never handing callers null.
 */
package com.fenvero.yunmall.projectcore.base.router;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 功能描述：路由跳转中心
 */

public class RouterCenter {
    /**
     * 跳转到对应Fragment，找不到时返回空Fragment
     */
    public static Fragment toFragment(String path) {
        // The cast throws ClassCastException if the path resolves to something other than a
        // support Fragment.
        Fragment fragment = (Fragment) ARouter.getInstance().build(path).navigation();
        return fragment == null ? new Fragment() : fragment;
    }
}
