/*
 * Wraps the student of one track-list row; the row has no other field, so the list is in effect
 * students with id, name and student number.
 */
package com.fenvero.yunmall.projectcore.base.bean;

/**
 * One student of the teacher's track list (POST student/track/class).
 */
public class XKTrackStuClassBean {
    private StudentBean student;

    public StudentBean getStudent() {
        return student;
    }

    public void setStudent(StudentBean student) {
        this.student = student;
    }

    /**
     * Same shape as the student in the SOS class list but a separate class, so changing one leaves
     * the other as it is.
     */
    public static class StudentBean {
        private int id;
        private String name;
        private String number;//学号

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

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
