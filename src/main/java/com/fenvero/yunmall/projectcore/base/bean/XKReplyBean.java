/*
 * Holds one reply with its text and time, its writer under account, and the answered user's name
 * under reply_account. The writer carries an id and a type for answering back. reply_account
 * carries only a name, so a reply to a reply can show whom it answers but offers no id for that
 * person.
 */
package com.fenvero.yunmall.projectcore.base.bean;

/**
 * One reply under a comment (the children of POST bbs/reply/detail, and of each comment in
 * POST bbs/reply). account is who wrote it, reply_account whom it answers (null for a reply
 * to the comment itself). account.account_id and account.type go back as reply_account_id
 * and reply_account_type when the user answers it.
 */
public class XKReplyBean {
    /**
     * The reply's own id; it is a primitive, so it reads 0 when absent.
     */
    private int id;
    private String content;
    private String create_time;
    private AccountBean account;
    /**
     * Null for a reply made to the comment itself, so a "A replied to B" display has to check it
     * before reading the name.
     */
    private ReplyAccountBean reply_account;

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

    public AccountBean getAccount() {
        return account;
    }

    public void setAccount(AccountBean account) {
        this.account = account;
    }

    public ReplyAccountBean getReply_account() {
        return reply_account;
    }

    public void setReply_account(ReplyAccountBean reply_account) {
        this.reply_account = reply_account;
    }

    public static class AccountBean {
        /**
         * Both are primitives, so a writer whose keys are missing would be sent back as
         * reply_account_id 0 and reply_account_type 0.
         */
        private int account_id;
        private int type;//账号类型
        private String name;
        private String nickname;
        private String head_img;
        /**
         * school_info sits one level deeper and may be null, so the writer's school name is
         * reached through account, then school_info.
         */
        private SchoolInfoBean school_info;

        public int getAccount_id() {
            return account_id;
        }

        public void setAccount_id(int account_id) {
            this.account_id = account_id;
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
     * Holds only a name, with no id or type, so it cannot supply reply_account_id by itself.
     */
    public static class ReplyAccountBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
