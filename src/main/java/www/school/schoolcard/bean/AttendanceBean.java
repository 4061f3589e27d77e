package www.school.schoolcard.bean;

/**
 * One lesson of a day's attendance as the screen shows it: period ("07:30-08:30"), subject
 * and whether the student attended.
 */
public class AttendanceBean {
    private String period;
    private String subject;
    private boolean status;//true 正常

    public AttendanceBean(String period, String subject, boolean status) {
        this.period = period;
        this.subject = subject;
        this.status = status;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
