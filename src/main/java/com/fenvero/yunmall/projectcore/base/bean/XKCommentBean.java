/*
 * Holds one comment as the post's reply list delivers it: plain fields with getters and setters,
 * the author in AccountBean and the inline replies as a list of ChildrenBean. Nothing here
 * computes or checks a value. Each getter returns the field as last set, so a field the response
 * leaves out keeps its Java default of 0, false or null.
 */
package com.fenvero.yunmall.projectcore.base.bean;

import java.util.List;

/**
 * One comment of a post (POST bbs/reply): its first replies in children and their total in
 * childrenTotal. fav is whether the user has collected it (JSON key "fav").
 */
public class XKCommentBean {
    private int id;
    private String content;
    private String create_time;
    /**
     * reply_num is the count as sent and is kept apart from childrenTotal; nothing here ties the
     * two together or updates one from the other.
     */
    private int reply_num;
    private int fav_num;
    private boolean fav;//是否已收藏
    /**
     * childrenTotal can be larger than the size of children, because children holds only the first
     * replies; with 3 children and a total of 5, two replies are not in this bean.
     */
    private int childrenTotal;//回复总数
    private AccountBean account;
    private List<ChildrenBean> children;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public boolean isFav() {
        return fav;
    }

    public void setFav(boolean fav) {
        this.fav = fav;
    }

    public int getChildrenTotal() {
        return childrenTotal;
    }

    public void setChildrenTotal(int childrenTotal) {
        this.childrenTotal = childrenTotal;
    }

    public AccountBean getAccount() {
        return account;
    }

    public void setAccount(AccountBean account) {
        this.account = account;
    }

    /**
     * Returns the list itself, not a copy, so changes made through it show in this bean; null when
     * the response has no children.
     */
    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    /**
     * The comment's author; id and type go back as reply_account_id and
     * reply_account_type.
     */
    public static class AccountBean {
        private int id;
        /**
         * Kept as the int that was sent; no value is checked here.
         */
        private int type;//账号类型
        private String name;
        private String nickname;
        private String head_img;
        private SchoolInfoBean school_info;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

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

        /**
         * Only the school's name is kept; when school_info is absent, getSchool_info().getName()
         * throws a NullPointerException.
         */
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
     * A reply shown under the comment: the same record as XKReplyBean.
     */
    public static class ChildrenBean extends XKReplyBean {
    }
}
