package www.school.schoolcard.bean;

/**
 * One SOS row as the screen shows it: time and place texts.
 */
public class SOSBean {
    private String time;
    private String place;

    public SOSBean(String time, String place) {
        this.time = time;
        this.place = place;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }
}
