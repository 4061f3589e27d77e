/*
 * Holds one page of life-circle posts as a list of ListsBean. Each post bundles its author,
 * school, category and type, plus the media its type uses: images, a video or vote options.
 * ListsBean implements MultiItemEntity from BaseRecyclerViewAdapterHelper, whose getItemType lets
 * a multi-type adapter pick a row layout for each post. Apart from that method, every member only
 * stores or returns a field.
 */
package com.fenvero.yunmall.projectcore.base.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * One page of life-circle posts (POST bbs, POST my/bbs); POST bbs/detail answers a single
 * ListsBean.
 */
public class XKLifeCircleListBean {
    /**
     * Null when the page carries no lists; the getter returns the list itself, so items added to
     * it later stay in this bean.
     */
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    /**
     * One post. Its item type is type.id: 1 pictures, 2 video, 3 vote. fav is whether the user has
     * collected it (JSON key "fav"), voteStatus whether the user has voted (JSON key "voteStatus");
     * is_anonymous and is_hot are 0/1.
     */
    public static class ListsBean implements MultiItemEntity {
        private int id;
        /**
         * type is an object rather than a number; only its id feeds getItemType, and no code here
         * uses its name.
         */
        private TypeBean type;
        private String title;
        private String content;
        private String create_time;
        /**
         * Being ints, is_anonymous and is_hot can't be used directly as Java conditions and are
         * compared with 1; both are 0 when the answer omits them.
         */
        private int is_anonymous;//1 匿名
        private int is_hot;//1 热门
        /**
         * reply_num and fav_num are stored as sent; setFav does not change fav_num.
         */
        private int reply_num;
        private int fav_num;
        private boolean fav;//是否已收藏
        private boolean voteStatus;//是否已投票
        private CategoryBean category;
        private AccountBean account;
        private SchoolsBean schools;
        /**
         * Nothing here ties images, video and vote to type.id: a post can carry any mix of them,
         * and any that the answer omits is null.
         */
        private List<ImagesBean> images;
        private VideoBean video;
        private List<VoteBean> vote;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public TypeBean getType() {
            return type;
        }

        public void setType(TypeBean type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public int getIs_anonymous() {
            return is_anonymous;
        }

        public void setIs_anonymous(int is_anonymous) {
            this.is_anonymous = is_anonymous;
        }

        public int getIs_hot() {
            return is_hot;
        }

        public void setIs_hot(int is_hot) {
            this.is_hot = is_hot;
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

        /**
         * Named getVoteStatus rather than isVoteStatus, although it returns a boolean; callers
         * must use this name.
         */
        public boolean getVoteStatus() {
            return voteStatus;
        }

        public void setVoteStatus(boolean voteStatus) {
            this.voteStatus = voteStatus;
        }

        public CategoryBean getCategory() {
            return category;
        }

        public void setCategory(CategoryBean category) {
            this.category = category;
        }

        public AccountBean getAccount() {
            return account;
        }

        public void setAccount(AccountBean account) {
            this.account = account;
        }

        public SchoolsBean getSchools() {
            return schools;
        }

        public void setSchools(SchoolsBean schools) {
            this.schools = schools;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        public VideoBean getVideo() {
            return video;
        }

        public void setVideo(VideoBean video) {
            this.video = video;
        }

        public List<VoteBean> getVote() {
            return vote;
        }

        public void setVote(List<VoteBean> vote) {
            this.vote = vote;
        }

        /**
         * type.id (1 pictures, 2 video, 3 vote); a post without a type counts as pictures.
         */
        @Override
        public int getItemType() {
            // A type object whose id was never set gives 0 here, not 1, because only a null type
            // falls back; {"type":{"id":3}} gives 3, and an id outside 1 to 3 is passed on
            // unchanged.
            return type != null ? type.getId() : 1;
        }

        public static class TypeBean {
            private int id;
            private String name;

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
        }

        public static class CategoryBean {
            private int id;
            private String name;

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
        }

        /**
         * Only names and the head image; the post's school comes separately in schools, not from
         * the author.
         */
        public static class AccountBean {
            private String name;
            private String nickname;
            private String head_img;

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
        }

        public static class SchoolsBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * An image post carries a list of these, while a video post carries a single VideoBean;
         * each holds only a url.
         */
        public static class ImagesBean {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class VideoBean {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * One vote option; checked is the screen's own selection state, not server data.
         */
        public static class VoteBean {
            private int id;
            private String title;
            /**
             * The option's count as sent; nothing here adds the user's own vote to it.
             */
            private int number;//票数
            private boolean checked;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public boolean isChecked() {
                return checked;
            }

            /**
             * Setting checked on one option leaves the other options unchanged; any rule about
             * single or multiple choice lives outside this bean.
             */
            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
