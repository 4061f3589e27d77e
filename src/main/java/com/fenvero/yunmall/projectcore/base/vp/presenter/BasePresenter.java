/*
 * Holds the one view a presenter reports to; mView stays null before attachView and again after
 * detachView, so late callbacks see null.
 */
package com.fenvero.yunmall.projectcore.base.vp.presenter;

import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.inter.IView;

import java.util.HashMap;
import java.util.Map;

public class BasePresenter<V extends IView> implements IPresenter<V> {
    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    /**
     * A new, empty map of request parameters.
     */
    protected Map<String, Object> getMap() {
        // Each call builds a fresh map, so callers never share entries.
        return new HashMap<>();
    }
}
