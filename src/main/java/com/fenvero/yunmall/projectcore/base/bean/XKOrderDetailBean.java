/*
 * Holds a created order's id, name, numbers and money as plain fields with getters and setters;
 * nothing here is derived or checked.
 */
package com.fenvero.yunmall.projectcore.base.bean;

import java.io.Serializable;

/**
 * The order POST order/add creates. Serializable: it is handed to the order screen. id and
 * order_money are what BaseActivity.showPayDialog takes.
 */
public class XKOrderDetailBean implements Serializable {
    /**
     * The order's own id; it is a primitive, so it reads 0 when the response omits it.
     */
    private int id;
    private String name;
    private String number;
    private String order_number;
    /**
     * Kept as the text the server sent, for example "9.90"; nothing here parses or rounds it.
     */
    private String order_money;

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

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getOrder_money() {
        return order_money;
    }

    public void setOrder_money(String order_money) {
        this.order_money = order_money;
    }
}
