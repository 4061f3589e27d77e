package com.fenvero.yunmall.projectcore.base.bean;

/**
 * One exam that scores can be queried for (POST score/exam). exam_time is "yyyy-MM-dd".
 */
public class XKScoreConfigBean {
    private int id;
    private String name;
    private String exam_time;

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

    public String getExam_time() {
        return exam_time;
    }

    public void setExam_time(String exam_time) {
        this.exam_time = exam_time;
    }
}
