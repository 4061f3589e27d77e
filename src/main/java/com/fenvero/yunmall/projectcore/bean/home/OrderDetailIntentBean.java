/*
 * Serializable holder for a course id and a sale price, both kept as strings, so it can be passed
 * as an Intent or Bundle extra.
 */
package com.fenvero.yunmall.projectcore.bean.home;

import java.io.Serializable;

public class OrderDetailIntentBean implements Serializable {
    private String courseId;
    /**
     * Kept as text, and nothing here parses or validates it as a number.
     */
    private String salePrice;



    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }
}
