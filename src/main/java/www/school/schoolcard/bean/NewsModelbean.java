/*
 * Serializable model for one news entry: a title, an int image with a caption, and the list of
 * NewsChildbean items shown under it. The list and the text fields are set through the constructor
 * or the setters.
 */
package www.school.schoolcard.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 * 新闻列表模型
 */
public class NewsModelbean implements Serializable{
    private String news_title;  //新闻标题
    private int news_img;  //图片
    private String news_img_name;  //图片介绍

    /**
     * The empty list in the initializer is replaced by whatever the constructor receives, so
     * passing null leaves this field null.
     */
    private List<NewsChildbean> NewsChildlist = new ArrayList<>();
    public NewsModelbean(String news_title,int news_img,String news_img_name,List<NewsChildbean> NewsChildlist){
        this.news_img = news_img;
        this.news_title = news_title;
        this.news_img_name = news_img_name;
        // The caller's list is stored as the same reference, so adding to or removing from that
        // list later also changes this model.
        this.NewsChildlist = NewsChildlist;
    }

    public List<NewsChildbean> getNewsChildlist() {
        return NewsChildlist;
    }

    public void setNewsChildlist(List<NewsChildbean> newsChildlist) {
        NewsChildlist = newsChildlist;
    }

    public String getNews_title() {
        return news_title;
    }

    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }

    public int getNews_img() {
        return news_img;
    }

    public void setNews_img(int news_img) {
        this.news_img = news_img;
    }

    public String getNews_img_name() {
        return news_img_name;
    }

    public void setNews_img_name(String news_img_name) {
        this.news_img_name = news_img_name;
    }



}
