/*
 * Holds a primitive long id and a favicon string. With no no-arg constructor, both values must be
 * given when an instance is made.
 */
package com.quatavik.phone.android.bean;

public class Cotenant {

    private long id;
    private String favicon;

    public Cotenant(long id, String favicon) {
        super();
        this.id = id;
        this.favicon = favicon;
    }

    public String getFavicon() {
        return favicon;
    }

    public long getId() {
        return id;
    }

    public void setFavicon(String favicon) {
        this.favicon = favicon;
    }

    public void setId(long id) {
        this.id = id;
    }

}
