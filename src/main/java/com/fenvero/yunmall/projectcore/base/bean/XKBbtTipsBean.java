package com.fenvero.yunmall.projectcore.base.bean;

/**
 * The tip shown after a temperature scan, from POST system/bbt/tips.
 */
public class XKBbtTipsBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
