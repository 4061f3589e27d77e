package com.fenvero.yunmall.projectcore.base.bean;

/**
 * A plain id/name pair: schools, grades, subjects and textbooks of the filters, and the
 * receive-object choices the publish screens build themselves.
 */
public class XKIdNameBean {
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
