/*
 * Holds one test paper's listing data as a Serializable value object with ten fields. All fields
 * are set together through the constructor, and each can be read or replaced through its own
 * getter and setter. Nothing is validated or derived, and the price and both counts are kept as
 * text.
 */
package www.school.testpaper.bean;

import java.io.Serializable;

public class TestPaperbean implements Serializable{
    private String testpaperName;//名称
    private boolean testpaperBuy;//是否购买
    private boolean testpaperCollect;//是否收藏
    private String testpaperGrade;//年级
    private String testpaperSchoolname;//所属学校
    private String testpaperSubject;//科目
    private String testpaperEdition;//版本
    private String testpaperPrice;//价格
    private String testpaperCollectnum;//收藏量
    private String testpaperDownload;//下载量

    /**
     * Arguments follow the field declaration order; since eight of them are Strings, swapping two,
     * say the price and the download count, still compiles and silently stores the wrong values.
     */
    public TestPaperbean(String testpaperName, boolean testpaperBuy, boolean testpaperCollect, String testpaperGrade, String testpaperSchoolname, String testpaperSubject, String testpaperEdition, String testpaperPrice, String testpaperCollectnum, String testpaperDownload) {
        this.testpaperName = testpaperName;
        this.testpaperBuy = testpaperBuy;
        this.testpaperCollect = testpaperCollect;
        this.testpaperGrade = testpaperGrade;
        this.testpaperSchoolname = testpaperSchoolname;
        this.testpaperSubject = testpaperSubject;
        this.testpaperEdition = testpaperEdition;
        this.testpaperPrice = testpaperPrice;
        this.testpaperCollectnum = testpaperCollectnum;
        this.testpaperDownload = testpaperDownload;
    }

    public String getTestpaperName() {
        return testpaperName;
    }

    public void setTestpaperName(String testpaperName) {
        this.testpaperName = testpaperName;
    }

    /**
     * The boolean properties use the is prefix, so JavaBeans-style tools see them as testpaperBuy
     * and testpaperCollect.
     */
    public boolean isTestpaperBuy() {
        return testpaperBuy;
    }

    public void setTestpaperBuy(boolean testpaperBuy) {
        this.testpaperBuy = testpaperBuy;
    }

    public boolean isTestpaperCollect() {
        return testpaperCollect;
    }

    public void setTestpaperCollect(boolean testpaperCollect) {
        this.testpaperCollect = testpaperCollect;
    }

    public String getTestpaperGrade() {
        return testpaperGrade;
    }

    public void setTestpaperGrade(String testpaperGrade) {
        this.testpaperGrade = testpaperGrade;
    }

    public String getTestpaperSchoolname() {
        return testpaperSchoolname;
    }

    public void setTestpaperSchoolname(String testpaperSchoolname) {
        this.testpaperSchoolname = testpaperSchoolname;
    }

    public String getTestpaperSubject() {
        return testpaperSubject;
    }

    public void setTestpaperSubject(String testpaperSubject) {
        this.testpaperSubject = testpaperSubject;
    }

    public String getTestpaperEdition() {
        return testpaperEdition;
    }

    public void setTestpaperEdition(String testpaperEdition) {
        this.testpaperEdition = testpaperEdition;
    }

    /**
     * Returns the price exactly as stored, for example "12.50" or any other text, so callers must
     * parse it before doing arithmetic.
     */
    public String getTestpaperPrice() {
        return testpaperPrice;
    }

    public void setTestpaperPrice(String testpaperPrice) {
        this.testpaperPrice = testpaperPrice;
    }

    public String getTestpaperCollectnum() {
        return testpaperCollectnum;
    }

    /**
     * Accepts any string, including null; nothing checks that it is numeric.
     */
    public void setTestpaperCollectnum(String testpaperCollectnum) {
        this.testpaperCollectnum = testpaperCollectnum;
    }

    public String getTestpaperDownload() {
        return testpaperDownload;
    }

    /**
     * Like the collect count, the download count is stored unchecked, so any text or null is
     * accepted.
     */
    public void setTestpaperDownload(String testpaperDownload) {
        this.testpaperDownload = testpaperDownload;
    }
}
