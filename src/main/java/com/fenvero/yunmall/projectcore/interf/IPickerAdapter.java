package com.fenvero.yunmall.projectcore.interf;

/**
 * Hands a picker the adapter of the rows it shows.
 */
public interface IPickerAdapter<T> {
    T getAdapter();
}
