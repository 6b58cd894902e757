/*
 * Holds the id, title, background and icon of one drawer entry.
 */
package com.priravik.model;

/**
 * An entry of the drawer menu.
 */
public class NavigationItem {

    private int id;
    private String title;
    /**
     * bg and icon are resource values set after construction; they stay 0 until set.
     */
    private int bg;
    private int icon;

    /**
     * Only id and title are required; bg and icon default to 0.
     */
    public NavigationItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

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

    public int getBg() {
        return bg;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
