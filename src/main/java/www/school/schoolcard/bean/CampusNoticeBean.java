/*
 * Serializable row model for a campus notice list, holding an image as an int together with a
 * title, a page-view count and a collect count, all set through the constructor or the setters.
 */
package www.school.schoolcard.bean;

import java.io.Serializable;

/*
 * 校园公告列表模型
 */
public class CampusNoticeBean implements Serializable{
    /**
     * The image is an int value, not a URL or path, so the view must resolve it to a picture
     * itself.
     */
    private int child_img;
    private String child_title;
    /**
     * The page views and the collect count are both strings, so they are shown as given and are
     * not summed or compared as numbers.
     */
    private String child_pageviews;
    private String child_collect;


    public CampusNoticeBean(int child_img,String child_title,String child_pageviews,String child_collect){
        this.child_img = child_img;
        this.child_title = child_title;
        this.child_pageviews = child_pageviews;
        this.child_collect = child_collect;

    }

    public int getChild_img() {
        return child_img;
    }

    public void setChild_img(int child_img) {
        this.child_img = child_img;
    }

    public String getChild_title() {
        return child_title;
    }

    public void setChild_title(String child_title) {
        this.child_title = child_title;
    }

    public String getChild_pageviews() {
        return child_pageviews;
    }

    public void setChild_pageviews(String child_pageviews) {
        this.child_pageviews = child_pageviews;
    }

    public String getChild_collect() {
        return child_collect;
    }

    public void setChild_collect(String child_collect) {
        this.child_collect = child_collect;
    }



}
