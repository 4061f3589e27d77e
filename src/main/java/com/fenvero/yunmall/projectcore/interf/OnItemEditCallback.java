package com.fenvero.yunmall.projectcore.interf;

/**
 * The edit and delete actions of a row of one's own publications.
 */
public interface OnItemEditCallback {
    void onDeleteItem(int id, int position);

    void onEditItem(int position);
}
