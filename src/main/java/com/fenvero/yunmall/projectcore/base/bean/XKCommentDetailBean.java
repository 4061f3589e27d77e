/*
 * Holds a single comment opened on its own, together with one page of its replies. It has the same
 * comment fields as the list bean plus bbs_id, but its author is reduced to names, picture and
 * school. Its children is an object whose lists field carries the XKReplyBean page, rather than a
 * list. Getters and setters only store and return; nothing is computed.
 */
package com.fenvero.yunmall.projectcore.base.bean;

import java.util.List;

/**
 * A comment with one page of its replies (POST bbs/reply/detail). Unlike the list beans, its
 * collected flag comes under the JSON key "isFav". bbs_id is the post it belongs to.
 */
public class XKCommentDetailBean {
    private int id;
    private int bbs_id;
    private String content;
    private String create_time;
    private int reply_num;
    private int fav_num;
    /**
     * Because the field is named isFav, its accessors are isIsFav and setIsFav, so code that reads
     * both comment beans calls isFav() on one and isIsFav() on the other.
     */
    private boolean isFav;//是否已收藏
    private AccountBean account;
    /**
     * A single object, not a list: the replies sit one level down, so the page is
     * getChildren().getLists(), and either step may return null.
     */
    private ChildrenBean children;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBbs_id() {
        return bbs_id;
    }

    public void setBbs_id(int bbs_id) {
        this.bbs_id = bbs_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getReply_num() {
        return reply_num;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    public int getFav_num() {
        return fav_num;
    }

    public void setFav_num(int fav_num) {
        this.fav_num = fav_num;
    }

    public boolean isIsFav() {
        return isFav;
    }

    public void setIsFav(boolean isFav) {
        this.isFav = isFav;
    }

    public AccountBean getAccount() {
        return account;
    }

    public void setAccount(AccountBean account) {
        this.account = account;
    }

    public ChildrenBean getChildren() {
        return children;
    }

    public void setChildren(ChildrenBean children) {
        this.children = children;
    }

    /**
     * Unlike XKCommentBean.AccountBean, this author has no id or type, so this bean alone gives no
     * account to address a reply to.
     */
    public static class AccountBean {
        private String name;
        private String nickname;
        private String head_img;
        private SchoolInfoBean school_info;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public SchoolInfoBean getSchool_info() {
            return school_info;
        }

        public void setSchool_info(SchoolInfoBean school_info) {
            this.school_info = school_info;
        }

        public static class SchoolInfoBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * One page of replies.
     */
    public static class ChildrenBean {
        /**
         * Only the page this answer carries; no page number or total count is kept here.
         */
        private List<XKReplyBean> lists;

        public List<XKReplyBean> getLists() {
            return lists;
        }

        public void setLists(List<XKReplyBean> lists) {
            this.lists = lists;
        }
    }
}
