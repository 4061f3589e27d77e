package com.fenvero.yunmall.projectcore.interf;

/**
 * Receives what was picked; for a list picker, the position of the chosen row.
 */
public interface IOnSelectListener<T> {
    void onSelect(T bean);
}
