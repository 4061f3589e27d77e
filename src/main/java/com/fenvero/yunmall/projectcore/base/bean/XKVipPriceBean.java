/*
 * Holds one VIP tier as a list of price options, each with an id, a name, and its discounted and
 * original price.
 */
package com.fenvero.yunmall.projectcore.base.bean;

import java.util.List;

/**
 * One VIP tier (POST gankao/vip) and its price options; an option's id is what gankao/vip/pay
 * buys. Prices are shown as they come.
 */
public class XKVipPriceBean {
    /**
     * The tier maps only its options; a missing children key leaves this null.
     */
    private List<ChildrenBean> children;

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public static class ChildrenBean {
        private int id;
        private String name;
        /**
         * Both prices are Strings shown without rounding or formatting; any arithmetic on them
         * needs parsing first.
         */
        private String discount_price;
        private String original_price;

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

        public String getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }
    }
}
