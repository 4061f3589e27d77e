/*
 * Describes one row of the teacher's class SOS list: the student who raised it, the place it came
 * from and the time of day as a string. Each nested bean maps only the fields the row needs.
 */
package com.fenvero.yunmall.projectcore.base.bean;

/**
 * One student's latest SOS of the day in the teacher's class list (POST student/sos/class).
 */
public class XKSosStuClassBean {
    /**
     * Student, place and hour_time each stay null when their key is absent from the response.
     */
    private StudentBean student;
    private PlaceBean place;
    private String hour_time;

    public StudentBean getStudent() {
        return student;
    }

    public void setStudent(StudentBean student) {
        this.student = student;
    }

    public PlaceBean getPlace() {
        return place;
    }

    public void setPlace(PlaceBean place) {
        this.place = place;
    }

    public String getHour_time() {
        return hour_time;
    }

    public void setHour_time(String hour_time) {
        this.hour_time = hour_time;
    }

    /**
     * The number is a String, so a student number with leading zeros keeps them.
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

    /**
     * Only the place's name is mapped; Gson ignores any other key of the place object.
     */
    public static class PlaceBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
