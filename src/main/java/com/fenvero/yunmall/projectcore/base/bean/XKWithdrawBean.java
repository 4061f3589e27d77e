/*
 * Holds one page of withdrawal records: the page number from the response and the records on that
 * page, each with a withdrawal number, amount, creation time and status.
 */
package com.fenvero.yunmall.projectcore.base.bean;

import java.util.List;

/**
 * One page of the teacher's withdrawals (POST withdraw). status.id: 0 pending, 1 passed,
 * 2 refused.
 */
public class XKWithdrawBean {
    /**
     * Read from the response, so it is the page the server served, not the page the request asked
     * for.
     */
    private int currentPage;
    private List<ListsBean> lists;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    public static class ListsBean {
        private String number;//提现编号
        /**
         * The amount is a String, kept exactly as the server sends it.
         */
        private String money;
        private String create_time;
        private StatusBean status;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public StatusBean getStatus() {
            return status;
        }

        public void setStatus(StatusBean status) {
            this.status = status;
        }

        /**
         * Only the numeric id is mapped, so any label for a status has to be derived from the id.
         */
        public static class StatusBean {
            private int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
