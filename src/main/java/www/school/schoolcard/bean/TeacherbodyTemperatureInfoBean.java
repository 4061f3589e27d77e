/*
 * Holds one temperature row as three display texts, with no logic beyond getters and setters.
 */
package www.school.schoolcard.bean;

/**
 * One temperature row in the teacher's view, all texts: status, time and temperature.
 */
public class TeacherbodyTemperatureInfoBean {
    private String status;
    private String time;
    /**
     * A text, so it is shown as given and not compared or range-checked here.
     */
    private String bodyTemperature;

    /**
     * Argument order is status, time, temperature; since all three are strings, swapping two is
     * not caught at compile time.
     */
    public TeacherbodyTemperatureInfoBean(String status, String time, String bodyTemperature) {
        this.status = status;
        this.time = time;
        this.bodyTemperature = bodyTemperature;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBodyTemperature() {
        return bodyTemperature;
    }

    public void setBodyTemperature(String bodyTemperature) {
        this.bodyTemperature = bodyTemperature;
    }
}
