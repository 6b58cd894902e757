/*
 * Holds one navigation entry as plain bean state: an int id, a title, a description, an int image
 * value and a list of nested NavigationSubItemSub entries. Each getter returns whatever was last
 * set. Every field starts at its Java default, so getSubItem returns null until setSubItem is
 * called.
 */
package com.priravik.model;

import java.util.ArrayList;

/**
 * A remedy, or a group of remedies when it has sub items.
 */
public class NavigationSubItem {

    private int id;
    private String title;
    private String desc;
    private int image;
    private ArrayList<NavigationSubItemSub> subItem;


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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public ArrayList<NavigationSubItemSub> getSubItem() {
        return subItem;
    }

    public void setSubItem(ArrayList<NavigationSubItemSub> subItem) {
        this.subItem = subItem;
    }
}
