package com.fenvero.yunmall.projectcore.base.bean;

/**
 * One student of the teacher's attendance list (POST student/check/class): count is the number
 * of abnormal checks that day.
 */
public class XKClassAttendanceBean {
    private int id;
    private String name;
    private String nickname;
    private String number;//学号
    private int count;//异常次数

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
