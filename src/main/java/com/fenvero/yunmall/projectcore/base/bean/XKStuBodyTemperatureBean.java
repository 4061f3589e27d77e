package com.fenvero.yunmall.projectcore.base.bean;

/**
 * One temperature record of a student (POST student/bbt/detail). status.key 1 is normal and
 * 0 abnormal; status.val is its label. status is null until the server sends one (the lists'
 * blank header bean has none).
 */
public class XKStuBodyTemperatureBean {
    private String bbt;//体温
    private String hour_time;//测量时间
    private StatusBean status;

    public String getBbt() {
        return bbt;
    }

    public void setBbt(String bbt) {
        this.bbt = bbt;
    }

    public String getHour_time() {
        return hour_time;
    }

    public void setHour_time(String hour_time) {
        this.hour_time = hour_time;
    }

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public static class StatusBean {
        private int key;//1 正常 0 异常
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
