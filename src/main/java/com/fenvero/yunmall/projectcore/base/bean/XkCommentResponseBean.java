/*
 * Wraps a response's list of comment entries in lists, which stays null until set.
 */
package com.fenvero.yunmall.projectcore.base.bean;

import java.util.List;

public class XkCommentResponseBean {
    private List<XKCommentBean> lists;

    public List<XKCommentBean> getLists() {
        return lists;
    }

    public void setLists(List<XKCommentBean> lists) {
        this.lists = lists;
    }
}
