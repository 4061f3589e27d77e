/*
 * Holds one exam's result as the server sends it: the student's class and grade ranks, and one
 * ListsBean per subject with the student's score beside the class and grade averages. Gson, which
 * ModelService uses, maps JSON keys onto these field names, so renaming a field loses its value.
 */
package com.fenvero.yunmall.projectcore.base.bean;

import java.util.List;

/**
 * The scores of one exam (POST score): one entry per subject with the class and grade
 * averages, and the student's class and grade rank (0 when there is none).
 */
public class XKScoreBean {
    /**
     * An int, so a missing rank reads as 0, the value that means no rank.
     */
    private int class_sort;//班级排名
    private int grade_sort;//年级排名
    /**
     * Null when the response has no lists key, so check before iterating.
     */
    private List<ListsBean> lists;

    public int getClass_sort() {
        return class_sort;
    }

    public void setClass_sort(int class_sort) {
        this.class_sort = class_sort;
    }

    public int getGrade_sort() {
        return grade_sort;
    }

    public void setGrade_sort(int grade_sort) {
        this.grade_sort = grade_sort;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    /**
     * One subject's row; the score and both averages are doubles, so fractional marks keep their
     * decimals.
     */
    public static class ListsBean {
        private String subject_name;
        private double score;
        private double class_avg;
        private double grade_avg;

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public double getClass_avg() {
            return class_avg;
        }

        public void setClass_avg(double class_avg) {
            this.class_avg = class_avg;
        }

        public double getGrade_avg() {
            return grade_avg;
        }

        public void setGrade_avg(double grade_avg) {
            this.grade_avg = grade_avg;
        }
    }
}
