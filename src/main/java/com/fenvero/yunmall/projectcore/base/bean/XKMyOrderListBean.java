/*
 * Holds one page of the user's orders as read from the response. The outer bean only wraps the
 * list; each ListsBean carries the order's numbers and money as text, plus its status and the
 * course parts. Nothing here computes or checks a value: every getter returns exactly what was
 * set, and any part the response leaves out stays null, or 0 for an int.
 */
package com.fenvero.yunmall.projectcore.base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's orders (POST my/order).
 */
public class XKMyOrderListBean {
    /**
     * Stays null when the response has no lists key, since nothing here sets a default list.
     */
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    /**
     * One order. Serializable: it is handed to the order detail screen. order_status.id: 0
     * unpaid, 1 paid, 2 closed. The course parts share the course beans' shapes.
     */
    public static class ListsBean implements Serializable {
        private int id;
        /**
         * course_id points at the ordered course, while id is the order's own id; both read 0 when
         * the response omits them.
         */
        private int course_id;
        private String name;
        private String number;
        private String order_number;
        /**
         * The amount is kept as the text sent, for example "12.50", so nothing here rounds or
         * parses it; any sum or comparison has to convert it first.
         */
        private String order_money;
        private String create_time;
        /**
         * Null when the response omits it, so its id, the 0/1/2 state described above, can only be
         * read after a null check.
         */
        private OrderStatusBean order_status;
        /**
         * These four course parts reuse the nested types of XKCourseResponseBean.ListsBean, so a
         * change to those types changes the order's shape too.
         */
        private XKCourseResponseBean.ListsBean.SchoolBean school_info;
        private XKCourseResponseBean.ListsBean.SubjectBean subject;
        private XKCourseResponseBean.ListsBean.GradeBean grade;
        private XKCourseResponseBean.ListsBean.TextbookBean textbook;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCourse_id() {
            return course_id;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getOrder_money() {
            return order_money;
        }

        public void setOrder_money(String order_money) {
            this.order_money = order_money;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public OrderStatusBean getOrder_status() {
            return order_status;
        }

        public void setOrder_status(OrderStatusBean order_status) {
            this.order_status = order_status;
        }

        public XKCourseResponseBean.ListsBean.SchoolBean getSchool_info() {
            return school_info;
        }

        public void setSchool_info(XKCourseResponseBean.ListsBean.SchoolBean school_info) {
            this.school_info = school_info;
        }

        public XKCourseResponseBean.ListsBean.SubjectBean getSubject() {
            return subject;
        }

        public void setSubject(XKCourseResponseBean.ListsBean.SubjectBean subject) {
            this.subject = subject;
        }

        public XKCourseResponseBean.ListsBean.GradeBean getGrade() {
            return grade;
        }

        public void setGrade(XKCourseResponseBean.ListsBean.GradeBean grade) {
            this.grade = grade;
        }

        public XKCourseResponseBean.ListsBean.TextbookBean getTextbook() {
            return textbook;
        }

        public void setTextbook(XKCourseResponseBean.ListsBean.TextbookBean textbook) {
            this.textbook = textbook;
        }

        /**
         * Serializable as well, because the status is serialized together with the order when the
         * order is handed on. Its id is a primitive int, so a missing id reads as 0, which is the
         * unpaid state.
         */
        public static class OrderStatusBean implements Serializable {
            private int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
