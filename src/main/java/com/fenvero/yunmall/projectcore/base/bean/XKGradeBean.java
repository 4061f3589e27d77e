package com.fenvero.yunmall.projectcore.base.bean;

/**
 * A grade (pid 0) or a class of a grade (pid = grade id), from POST grade.
 */
public class XKGradeBean {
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
