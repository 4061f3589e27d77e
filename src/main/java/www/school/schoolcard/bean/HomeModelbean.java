package www.school.schoolcard.bean;

/**
 * One entry of the home module grid: modelindex (1 to 8) picks the screen it opens, icon is a
 * drawable id and icon_name the label.
 */
public class HomeModelbean {
    private int modelindex;
    private int icon;
    private String icon_name;

    public HomeModelbean(int modelindex, int icon, String icon_name) {
        this.modelindex = modelindex;
        this.icon = icon;
        this.icon_name = icon_name;
    }

    public int getModelindex() {
        return modelindex;
    }

    public void setModelindex(int modelindex) {
        this.modelindex = modelindex;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getIcon_name() {
        return icon_name;
    }

    public void setIcon_name(String icon_name) {
        this.icon_name = icon_name;
    }
}
