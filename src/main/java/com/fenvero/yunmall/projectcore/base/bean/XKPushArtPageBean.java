/*
 * Holds one page of a category's articles. Each ListsBean carries the article's two images, its
 * HTML body, its counts and its collected flag. XKMyCollectBean.PushBean extends ListsBean to add
 * a category, so fields added here also appear in collected articles.
 */
package com.fenvero.yunmall.projectcore.base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the articles of one category (POST article/lists); POST article/detail answers
 * a single ListsBean.
 */
public class XKPushArtPageBean {
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    /**
     * One pushed article. Serializable: it is handed to the article detail screen in an Intent.
     * fav is whether the user has collected it (JSON key "fav").
     */
    public static class ListsBean implements Serializable {
        /**
         * Every field is a String, an int or a boolean, and all of these are serializable, so the
         * bean can go into an Intent as it is. A subclass that adds a field of a non-serializable
         * type would fail when written.
         */
        private int id;
        private String title;
        /**
         * small_img and big_img are kept apart; nothing here picks one of them or falls back to
         * the other when one is null.
         */
        private String small_img;
        private String big_img;
        private String content;//HTML
        private String create_time;
        /**
         * view_num and fav_num are plain counts from the server. Setting fav does not change
         * fav_num, so code that toggles the collection has to update both fields.
         */
        private int view_num;
        private int fav_num;
        /**
         * A primitive boolean, so an article whose response lacks the key reads as not collected.
         */
        private boolean fav;//是否已收藏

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

        public String getSmall_img() {
            return small_img;
        }

        public void setSmall_img(String small_img) {
            this.small_img = small_img;
        }

        public String getBig_img() {
            return big_img;
        }

        public void setBig_img(String big_img) {
            this.big_img = big_img;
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

        public int getView_num() {
            return view_num;
        }

        public void setView_num(int view_num) {
            this.view_num = view_num;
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
    }
}
