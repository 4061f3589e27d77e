package com.fenvero.yunmall.projectcore.base.vp.inter;

/**
 * The view side of every screen: ModelService reports the end of a request and its failures here.
 */
public interface IView {
    void showNormal();

    void showRequestError(String errorCode, String msg);
}
