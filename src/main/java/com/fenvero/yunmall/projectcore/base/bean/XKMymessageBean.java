/*
 * Holds one page of messages. Each ListsBean is a comment with its text and time, the commenter
 * under account, and the commented post's title under bbs. The beans only store and return what
 * was set; nested parts the response leaves out stay null.
 */
package com.fenvero.yunmall.projectcore.base.bean;

import java.util.List;

/**
 * One page of the user's messages (POST my/message): comments others left on the user's
 * posts. bbs_id opens the post.
 */
public class XKMymessageBean {
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    public static class ListsBean {
        /**
         * id is the comment's own id and is separate from bbs_id, the post's id; either reads 0
         * when the response omits it.
         */
        private int id;
        private int bbs_id;
        private String content;
        private String create_time;
        /**
         * account and bbs stay null when the response omits them, so the commenter's name and the
         * post title can only be read after a null check.
         */
        private AccountBean account;
        private BbsBean bbs;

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

        public AccountBean getAccount() {
            return account;
        }

        public void setAccount(AccountBean account) {
            this.account = account;
        }

        public BbsBean getBbs() {
            return bbs;
        }

        public void setBbs(BbsBean bbs) {
            this.bbs = bbs;
        }

        /**
         * The commenter. name and nickname are separate fields, and school_info sits one level
         * deeper, so showing the school reads account, then school_info, then name, and any of
         * these may be null.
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
         * Carries only the title of the commented post; the post's id sits on the message itself
         * as bbs_id.
         */
        public static class BbsBean {
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
