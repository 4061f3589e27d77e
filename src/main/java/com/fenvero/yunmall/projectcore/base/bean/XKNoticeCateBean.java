/*
 * Pairs a notice category's id with its display name; id reads 0 and name null when the response
 * omits them.
 */
package com.fenvero.yunmall.projectcore.base.bean;

/**
 * A notice category, from POST message/category.
 */
public class XKNoticeCateBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
