/*
 * Pairs an emoji token name with its drawable resource id, and compares and hashes by name alone
 * so a name-only instance can serve as a lookup key.
 */
package com.fenvero.yunmall.projectcore.helper;

public class EmojBean {
    private String emojName;
    private int emojDrawableId;

    public EmojBean(String emojname, int emojDrawableId) {
        this.emojDrawableId = emojDrawableId;
        this.emojName = emojname;
    }

    /**
     * Leaves the drawable id at 0 and is meant only for matching by name.
     */
    public EmojBean(String emojname) {
        this.emojName = emojname;
    }

    public int getEmojDrawableId() {
        return emojDrawableId;
    }

    public void setEmojDrawableId(int emojDrawableId) {
        this.emojDrawableId = emojDrawableId;
    }

    public String getEmojName() {
        return emojName;
    }

    public void setEmojName(String emojName) {
        this.emojName = emojName;
    }


    /**
     * The drawable id is ignored, so List.contains and indexOf match any entry with the same name.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EmojBean emojBean = (EmojBean) o;
        return emojName.equals(emojBean.emojName);
    }

    @Override
    public int hashCode() {
        return emojName.hashCode();
    }
}
