/*
 * Carries one page of the course list: the page number and the items. Each item is a ListsBean
 * with its price, preview length, purchase, collection and video flags, counters, and the school,
 * subject, grade, textbook and teacher it belongs to. Only ListsBean and its nested types
 * implement Serializable, so a single item can be put into an Intent while the page wrapper
 * cannot. There is no logic: every accessor stores or returns a field.
 */
package com.fenvero.yunmall.projectcore.base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of courses (POST course, type 1 test papers, type 2 course ware). currentPage is
 * the page this answer holds.
 */
public class XKCourseResponseBean {
    /**
     * currentPage is only what the answer reports. This bean keeps no page counter of its own, so
     * whoever asks for the next page tracks that separately or reads this value.
     */
    private int currentPage;
    /**
     * Null when the answer carries no lists, so a missing page and an empty one look different to
     * callers.
     */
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

    /**
     * One test paper or course ware. Serializable (with its parts): it travels in Intents to the
     * player, the order screen and the edit screens. price is a number (0 is free); let_time is
     * the free preview in minutes; buy, collectStatus and video are booleans (JSON keys
     * "buy", "collectStatus", "video").
     */
    public static class ListsBean implements Serializable {
        private int id;
        private int type;//1 试卷 2 课件
        private String name;
        private String url;
        /**
         * As a float, a price such as 9.9 is held as the nearest binary fraction; how many
         * decimals show is left to the code that formats it.
         */
        private float price;
        /**
         * 0 when the answer omits it, the Java default for an int.
         */
        private int let_time;//试看分钟数
        /**
         * buy, collectStatus and video default to false when absent, so such an item reads as not
         * bought, not collected and not a video.
         */
        private boolean buy;//是否已购买
        private boolean collectStatus;//是否已收藏
        private boolean video;//是否视频
        /**
         * Counters change only through their setters; setting collectStatus or buy does not touch
         * fav_num or buy_num.
         */
        private int fav_num;
        private int buy_num;
        private int down_num;
        /**
         * Every nested type below implements Serializable too, because Java serialization writes
         * these fields along with the item; a non-null field whose type did not implement it would
         * make writing the item throw NotSerializableException.
         */
        private SchoolBean school_info;
        private SubjectBean subject;
        private GradeBean grade;
        private TextbookBean textbook;
        private TeacherBean teacher;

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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public int getLet_time() {
            return let_time;
        }

        public void setLet_time(int let_time) {
            this.let_time = let_time;
        }

        public boolean isBuy() {
            return buy;
        }

        public void setBuy(boolean buy) {
            this.buy = buy;
        }

        public boolean isCollectStatus() {
            return collectStatus;
        }

        public void setCollectStatus(boolean collectStatus) {
            this.collectStatus = collectStatus;
        }

        public boolean isVideo() {
            return video;
        }

        public void setVideo(boolean video) {
            this.video = video;
        }

        public int getFav_num() {
            return fav_num;
        }

        public void setFav_num(int fav_num) {
            this.fav_num = fav_num;
        }

        public int getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(int buy_num) {
            this.buy_num = buy_num;
        }

        public int getDown_num() {
            return down_num;
        }

        public void setDown_num(int down_num) {
            this.down_num = down_num;
        }

        public SchoolBean getSchool_info() {
            return school_info;
        }

        public void setSchool_info(SchoolBean school_info) {
            this.school_info = school_info;
        }

        public SubjectBean getSubject() {
            return subject;
        }

        public void setSubject(SubjectBean subject) {
            this.subject = subject;
        }

        public GradeBean getGrade() {
            return grade;
        }

        public void setGrade(GradeBean grade) {
            this.grade = grade;
        }

        public TextbookBean getTextbook() {
            return textbook;
        }

        public void setTextbook(TextbookBean textbook) {
            this.textbook = textbook;
        }

        public TeacherBean getTeacher() {
            return teacher;
        }

        public void setTeacher(TeacherBean teacher) {
            this.teacher = teacher;
        }

        public static class SchoolBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Subject, grade and textbook carry an id as well as a name, while school and teacher
         * carry only a name.
         */
        public static class SubjectBean implements Serializable {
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

        public static class GradeBean implements Serializable {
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

        public static class TextbookBean implements Serializable {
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

        public static class TeacherBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
