/*
 * Holds one nested entry as a plain bean with a String id, a title, a description and an int image
 * value. Unlike its parent entry, its id is text, and it holds no further nesting.
 */
package com.priravik.model;

/**
 * A remedy inside a group.
 */
public class NavigationSubItemSub {

    private String id;
    private String title;
    private String desc;
    private int image;


    public String getId() {
        return id;
    }

    public void setId(String id) {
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
}
