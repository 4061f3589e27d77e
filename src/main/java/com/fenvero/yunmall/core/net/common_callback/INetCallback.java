package com.fenvero.yunmall.core.net.common_callback;

/**
 * Receives the unwrapped data of a successful request, on the main thread. Failures are shown by
 * ModelService through the view, so callers only override onSuccess.
 */
public interface INetCallback<T> {
    void onSuccess(T data);
}
