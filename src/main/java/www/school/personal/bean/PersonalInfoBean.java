package www.school.personal.bean;

/**
 * One row of a profile list: title, value, whether it shows the arrow (can be opened), and
 * itemNumber, the screen's row kind (0 plain, 1 nickname, ...) that decides what a tap opens.
 */
public class PersonalInfoBean {
    private String itemTitle;
    private String itemName;
    private boolean showArrow;
    private int itemNumber;

    public PersonalInfoBean(String itemTitle, String itemName, boolean showArrow, int itemNumber) {
        this.itemTitle = itemTitle;
        this.itemName = itemName;
        this.showArrow = showArrow;
        this.itemNumber = itemNumber;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public int getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(int itemNumber) {
        this.itemNumber = itemNumber;
    }
}
