package com.fenvero.yunmall.projectcore.base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One article category of the home page with its latest articles (POST article). The
 * first article is the headline. Serializable: the whole group is handed to the category list
 * screen, and single articles to the detail screen.
 */
public class XKPushArticleBean implements Serializable {
    private int id;//分类id
    private String name;//分类名
    private List<ListsBean> lists;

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

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    public static class ListsBean implements Serializable {
        private int id;
        private String title;
        private String small_img;
        private String big_img;
        private int view_num;
        private int fav_num;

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
    }
}
