/*
 * Serializable holder that pairs a body temperature reading with its status, both set through the
 * constructor or the setters.
 */
package www.school.schoolcard.bean;

import java.io.Serializable;

/**
 * 体温对象类
 */
public class BodyTemperatureBean implements Serializable {
    /**
     * The reading is stored as text, so a caller needs to parse it before doing any numeric
     * comparison.
     */
    private String bodyTemperature;
    private String status;
    public BodyTemperatureBean(String bodyTemperature,String status){
        this.bodyTemperature =bodyTemperature;
        this.status = status;
    }
    public String getBodyTemperature() {
        return bodyTemperature;
    }

    public void setBodyTemperature(String bodyTemperature) {
        this.bodyTemperature = bodyTemperature;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
