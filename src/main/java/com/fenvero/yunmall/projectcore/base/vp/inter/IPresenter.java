/*
 * Links a presenter to its view between attach and detach.
 */
package com.fenvero.yunmall.projectcore.base.vp.inter;

public interface IPresenter<V extends IView> {
    void attachView(V view);

    void detachView();
}
