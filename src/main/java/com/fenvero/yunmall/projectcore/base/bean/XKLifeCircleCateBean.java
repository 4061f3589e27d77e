package com.fenvero.yunmall.projectcore.base.bean;

import java.io.Serializable;

/**
 * A life-circle category, from POST bbs/category. Serializable because the topic picker hands the
 * chosen one back in an Intent. The list screen adds its own "全部" entry with id 0.
 */
public class XKLifeCircleCateBean implements Serializable {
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
