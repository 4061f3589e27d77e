package com.fenvero.yunmall.projectcore.interf;

import com.fenvero.yunmall.projectcore.base.bean.XKLifeCircleListBean;

/**
 * A tap on a life-circle row; receives the tapped post.
 */
public interface OnItemCallback {
    void onCallback(XKLifeCircleListBean.ListsBean item);
}
