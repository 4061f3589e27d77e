/*
 * Holds one timetable row as seven strings: a start time, an end time and a subject for each
 * weekday from Monday to Friday. There are no weekend fields, so a Saturday or Sunday lesson has
 * no place in this bean.
 */
package com.fenvero.yunmall.projectcore.base.bean;

/**
 * One lesson row of the timetable (POST schedule): its time span and the subject of each
 * weekday.
 */
public class XKScheduleBean {
    /**
     * Times are text as sent; nothing here parses them or checks that the start comes before the
     * end.
     */
    private String start_time;
    private String end_time;
    /**
     * A day without a lesson holds whatever the server sends for it, and null when the key is
     * missing.
     */
    private String monday;
    private String tuesday;
    private String wednesday;
    private String thursday;
    private String friday;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getMonday() {
        return monday;
    }

    public void setMonday(String monday) {
        this.monday = monday;
    }

    public String getTuesday() {
        return tuesday;
    }

    public void setTuesday(String tuesday) {
        this.tuesday = tuesday;
    }

    public String getWednesday() {
        return wednesday;
    }

    public void setWednesday(String wednesday) {
        this.wednesday = wednesday;
    }

    public String getThursday() {
        return thursday;
    }

    public void setThursday(String thursday) {
        this.thursday = thursday;
    }

    public String getFriday() {
        return friday;
    }

    public void setFriday(String friday) {
        this.friday = friday;
    }
}
