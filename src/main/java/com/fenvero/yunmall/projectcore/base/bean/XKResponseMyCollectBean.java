/*
 * Wraps a response's list of collected items in lists, which stays null until setLists runs.
 */
package com.fenvero.yunmall.projectcore.base.bean;

import java.util.List;

public class XKResponseMyCollectBean {
    private List<XKMyCollectBean> lists;

    public List<XKMyCollectBean> getLists() {
        return lists;
    }

    public void setLists(List<XKMyCollectBean> lists) {
        this.lists = lists;
    }
}
