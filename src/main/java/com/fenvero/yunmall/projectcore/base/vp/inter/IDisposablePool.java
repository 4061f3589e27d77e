package com.fenvero.yunmall.projectcore.base.vp.inter;

import io.reactivex.disposables.Disposable;

/**
 * Keeps the subscriptions of a model so that they can be disposed together.
 */
public interface IDisposablePool {
    void addDisposable(Disposable disposable);

    void clearPool();
}
