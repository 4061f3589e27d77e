package com.fenvero.yunmall.projectcore.base.bean;

/**
 * One published homework of POST task/detail (one per subject of a task/add): the subject's
 * name, the content and when it was published ("yyyy-MM-dd HH:mm:ss").
 */
public class XKTaskBean {
    private int id;
    private String subject_name;
    private String content;
    private String create_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
