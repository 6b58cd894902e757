/*
 * Holds one article parsed by Gson from the backend's "data" array and shown by HealthAdapter.
 */
package com.priravik.model;

/**
 * An article from the backend; the field names are those of its JSON.
 */
public class Health {

    /**
     * Passed to DBHelper.insert along with title, description and medium when a page is cached.
     */
    private int id;
    private String title;
    private String description;
    /**
     * Also stored in the cache through db.insert.
     */
    private String medium;
    /**
     * url and isFav have getters only; Gson fills fields by reflection, so the JSON sets them.
     */
    private String url;
    private String isFav;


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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMedium() {
        return medium;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public String getUrl() {
        return url;
    }

    public String getIsFav() {
        return isFav;
    }
}
