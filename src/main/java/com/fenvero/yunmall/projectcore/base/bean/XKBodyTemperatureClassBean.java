package com.fenvero.yunmall.projectcore.base.bean;

/**
 * One student's latest temperature of the day in the teacher's class list
 * (POST student/bbt/class). bbt and hour_time are shown as they come.
 */
public class XKBodyTemperatureClassBean {
    private StudentBean student;
    private String bbt;//体温
    private String hour_time;//测量时间

    public StudentBean getStudent() {
        return student;
    }

    public void setStudent(StudentBean student) {
        this.student = student;
    }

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
