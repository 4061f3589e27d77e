/*
 * Describes one SOS event of a single student: its id, the time of day, the place, and a status
 * pair whose key is the value code branches on and whose val is only the label.
 */
package com.fenvero.yunmall.projectcore.base.bean;

/**
 * One SOS record of a student (POST student/sos/detail). status.key 0 is an open SOS, 1 back
 * to normal (set through student/sos/status with this id).
 */
public class XKSosStudentBean {
    private int id;
    private String hour_time;
    private PlaceBean place;
    /**
     * Null when the response has no status key, and then getStatus().getKey() throws.
     */
    private StatusBean status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHour_time() {
        return hour_time;
    }

    public void setHour_time(String hour_time) {
        this.hour_time = hour_time;
    }

    public PlaceBean getPlace() {
        return place;
    }

    public void setPlace(PlaceBean place) {
        this.place = place;
    }

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public static class PlaceBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Compare key, not val: val is only display text and can change without changing the meaning.
     */
    public static class StatusBean {
        private int key;//0 SOS 1 恢复正常
        private String val;

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }
    }
}
