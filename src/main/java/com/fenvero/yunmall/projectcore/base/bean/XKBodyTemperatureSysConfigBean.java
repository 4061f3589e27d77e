/*
 * Holds body temperature settings from the system config: the remark texts bt_name_remark and
 * bbt_name_remark, the float bbt_name and the string list bt_name, through plain getters and
 * setters with no checks or defaults.
 */
package com.fenvero.yunmall.projectcore.base.bean;

import java.util.List;

public class XKBodyTemperatureSysConfigBean {
    private String bt_name_remark;//体温提示内容
    private String bbt_name_remark;
    /**
     * A primitive float, so it reads 0.0 until set.
     */
    private float bbt_name;
    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<String> bt_name;

    public String getBt_name_remark() {
        return bt_name_remark;
    }

    public void setBt_name_remark(String bt_name_remark) {
        this.bt_name_remark = bt_name_remark;
    }

    public String getBbt_name_remark() {
        return bbt_name_remark;
    }

    public void setBbt_name_remark(String bbt_name_remark) {
        this.bbt_name_remark = bbt_name_remark;
    }

    public float getBbt_name() {
        return bbt_name;
    }

    public void setBbt_name(float bbt_name) {
        this.bbt_name = bbt_name;
    }

    public List<String> getBt_name() {
        return bt_name;
    }

    public void setBt_name(List<String> bt_name) {
        this.bt_name = bt_name;
    }


}
