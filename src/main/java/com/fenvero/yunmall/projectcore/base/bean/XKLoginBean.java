package com.fenvero.yunmall.projectcore.base.bean;

/**
 * Data of auth/login: the token that every later call sends as its Authorization header.
 */
public class XKLoginBean {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
