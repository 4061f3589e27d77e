package com.fenvero.yunmall.projectcore.base.bean;

/**
 * One home banner slide, from POST slide; path is the image URL.
 */
public class XKBannerBean {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
