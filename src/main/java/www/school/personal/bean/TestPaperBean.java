/*
 * Holds one collected test paper for the collection list as plain mutable state with no logic. The
 * ten-argument constructor fills everything except url and courseId, which must be set afterwards
 * through their setters before buying or counting can use them.
 */
package www.school.personal.bean;

/**
 * A collected test paper as the collection list shows it, built from a collection record: id
 * is that record's id, the texts are ready to show, buy says whether it was bought, and url and
 * courseId (set separately) are the paper to open once bought and the paper's own id, which
 * buying and counting send.
 */
public class TestPaperBean {
    private int id;
    private String testPaperName;
    private String schoolName;
    private String subject;
    private String grade;
    private String edition;
    /**
     * The price and both counts are kept as texts so the list can show them without formatting.
     */
    private String price;
    private String collectNumber;
    private String shoppingNumber;
    /**
     * True once the paper has been bought; the collection list uses this to decide whether url can
     * be opened.
     */
    private boolean buy;
    /**
     * Null until setUrl is called, because the constructor does not take it.
     */
    private String url;
    /**
     * Stays 0 until setCourseId is called, so a bean built only through the constructor sends 0 as
     * the paper id.
     */
    private int courseId;

    /**
     * Takes every field except url and courseId, so callers must set those two separately
     * afterwards.
     */
    public TestPaperBean(int id, String testPaperName, String schoolName, String subject, String grade, String edition, String price, String collectNumber, String shoppingNumber, boolean buy) {
        this.id = id;
        this.testPaperName = testPaperName;
        this.schoolName = schoolName;
        this.subject = subject;
        this.grade = grade;
        this.edition = edition;
        this.price = price;
        this.collectNumber = collectNumber;
        this.shoppingNumber = shoppingNumber;
        this.buy = buy;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTestPaperName() {
        return testPaperName;
    }

    public void setTestPaperName(String testPaperName) {
        this.testPaperName = testPaperName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCollectNumber() {
        return collectNumber;
    }

    public void setCollectNumber(String collectNumber) {
        this.collectNumber = collectNumber;
    }

    public String getShoppingNumber() {
        return shoppingNumber;
    }

    public void setShoppingNumber(String shoppingNumber) {
        this.shoppingNumber = shoppingNumber;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }
}
