/*
 * Models one day of a student's attendance as a list of lessons, each with its start and end time,
 * subject, a numeric status and a remark that explains an abnormal status.
 */
package com.fenvero.yunmall.projectcore.base.bean;

import java.util.List;

/**
 * A student's attendance of one day (POST student/check/detail): one child per lesson,
 * status 1 attended, anything else abnormal.
 */
public class XKStuAttendanceBean {
    /**
     * Null when the response has no child key.
     */
    private List<ChildBean> child;

    public List<ChildBean> getChild() {
        return child;
    }

    public void setChild(List<ChildBean> child) {
        this.child = child;
    }

    public static class ChildBean {
        /**
         * Start and end times stay the strings the server sends; nothing here parses them.
         */
        private String start_time;
        private String end_time;
        private String subject;//科目名
        private int status;//1 正常
        private String remark;//异常说明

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

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Remark has a getter but no setter; Gson fills it by writing the field directly.
         */
        public String getRemark() {
            return remark;
        }
    }
}
