/*
 * Carries one tab's server fields through plain getters and setters with no checks. The implicit
 * no-argument constructor and the setters let a JSON reader fill it, and any field the server
 * leaves out stays 0, false or null.
 */
package com.quavafen.callshow.bean;

/** One bottom tab of the main screen, as the server lists it (read by fastjson). */
public class MainTabBean {
    private int id;
    private int type;
    /**
     * Nothing here keeps index unique or in range, so code that orders tabs by it must cope with
     * duplicates or gaps.
     */
    private int index;
    private String title;
    private String url;
    /**
     * The two icon addresses are separate fields, one for each selection state; either one stays
     * null when the server sends none.
     */
    private String iconSelected;
    private String iconUnSelect;
    private boolean showRedPoint;
    private boolean center;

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

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIconSelected() {
        return iconSelected;
    }

    public void setIconSelected(String iconSelected) {
        this.iconSelected = iconSelected;
    }

    public String getIconUnSelect() {
        return iconUnSelect;
    }

    public void setIconUnSelect(String iconUnSelect) {
        this.iconUnSelect = iconUnSelect;
    }

    public boolean isShowRedPoint() {
        return showRedPoint;
    }

    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
    }

    public boolean isCenter() {
        return center;
    }

    public void setCenter(boolean center) {
        this.center = center;
    }
}
