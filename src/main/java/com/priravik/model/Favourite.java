/*
 * Holds one entry of the favourites list kept in MainActivity.
 */
package com.priravik.model;

/**
 * A favourite remedy: its id and title, and the remedy itself once it is known.
 */
public class Favourite {

    /**
     * Matched against remedy ids in Utils.checkFavUnfav.
     */
    private int id;
    private String title;
    /**
     * Set from makeFavUnfav's item argument when a remedy is added; may be null.
     */
    private NavigationSubItem item;
    /**
     * Set from makeFavUnfav's subItemSub argument; may be null.
     */
    private NavigationSubItemSub subItemSub;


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

    public NavigationSubItem getItem() {
        return item;
    }

    public void setItem(NavigationSubItem item) {
        this.item = item;
    }

    public NavigationSubItemSub getSubItemSub() {
        return subItemSub;
    }

    public void setSubItemSub(NavigationSubItemSub subItemSub) {
        this.subItemSub = subItemSub;
    }
}
