package www.school.schoolcard.bean;

/**
 * One lesson of a student's attendance in the teacher's view: period, subject, whether the
 * student attended, and the remark shown for an abnormal one.
 */
public class TeacherAttendanceInfoBean {
    private String period;
    private String subject;
    private boolean status;//true 正常
    private String remark;

    public TeacherAttendanceInfoBean(String period, String subject, boolean status, String remark) {
        this.period = period;
        this.subject = subject;
        this.status = status;
        this.remark = remark;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
