/*
 * Holds one track entry as four display texts, with no logic beyond getters and setters.
 */
package www.school.schoolcard.bean;

/**
 * One place of a student's track in the teacher's view, all texts: place, time, status and
 * date.
 */
public class LocusInfoBean {
    private String place;
    private String time;
    /**
     * A text, not a flag, so it is shown exactly as given.
     */
    private String status;
    private String date;

    /**
     * Argument order is place, time, status, date; swapping two arguments goes unnoticed because
     * all four are strings.
     */
    public LocusInfoBean(String place, String time, String status, String date) {
        this.place = place;
        this.time = time;
        this.status = status;
        this.date = date;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
