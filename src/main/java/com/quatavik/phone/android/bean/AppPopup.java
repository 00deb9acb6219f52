/*
 * Holds one popup record that ORMLite maps to the "AppPopup" table, keyed by an id the caller
 * supplies. Every field except targetParams has a column, so a popup read back from the database
 * always has null targetParams. frequency and type are stored as plain Integer columns, not as the
 * nested enums, and nothing here converts between them. ORMLite creates instances with the no-arg
 * constructor and then fills the annotated fields.
 */
package com.quatavik.phone.android.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Map;

@DatabaseTable(tableName = "AppPopup")
public class AppPopup {
    /**
     * Ordinals here are ONCE 0 and ALWAYS 1, but the frequency field holds a raw Integer and this
     * class never ties the two together.
     */
    public enum PopupFrequency {
        ONCE,
        ALWAYS
    }

    /**
     * Ordinals here are TEXT 0 and IMAGE 1; like frequency, the type field stays an Integer that
     * callers must interpret.
     */
    public enum PopupType {
        TEXT,
        IMAGE
    }

    /**
     * With id = true the key is not generated, so it must be set before the row is created, and a
     * second row with the same id collides with the first.
     */
    @DatabaseField(id = true)
    private Long id;
    @DatabaseField
    private Integer frequency;
    @DatabaseField
    private String activatedUri;
    @DatabaseField
    private Integer type;
    @DatabaseField
    private String title;
    @DatabaseField
    private String description;
    @DatabaseField
    private String image;
    @DatabaseField
    private String targetUri;
    /**
     * This is a primitive int column, so an unset or missing value reads as 0, never as null.
     */
    @DatabaseField
    private int showTimes;
    private Map<String, String> targetParams;

    /**
     * ORMLite needs this no-arg constructor to build rows before it sets their fields.
     */
    public AppPopup(){

    }

    /**
     * Assigns each argument as given, with no null checks; the targetParams map is kept by
     * reference, so later changes the caller makes to that map show up here.
     */
    public AppPopup(Long id, Integer frequency, String activatedUri, Integer type, String title, String description, String image, String targetUri, int showTimes, Map<String, String> targetParams) {
        this.id = id;
        this.frequency = frequency;
        this.activatedUri = activatedUri;
        this.type = type;
        this.title = title;
        this.description = description;
        this.image = image;
        this.targetUri = targetUri;
        this.showTimes = showTimes;
        this.targetParams = targetParams;
    }

    public String getActivatedUri() {
        return activatedUri;
    }

    public String getDescription() {
        return description;
    }

    public Integer getFrequency() {
        return frequency;
    }

    public Long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getShowTimes() {
        return showTimes;
    }

    public Map<String, String> getTargetParams() {
        return targetParams;
    }

    public String getTargetUri() {
        return targetUri;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public void setActivatedUri(String activatedUri) {
        this.activatedUri = activatedUri;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFrequency(Integer frequency) {
        this.frequency = frequency;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setShowTimes(int showTimes) {
        this.showTimes = showTimes;
    }

    public void setTargetParams(Map<String, String> targetParams) {
        this.targetParams = targetParams;
    }

    public void setTargetUri(String targetUri) {
        this.targetUri = targetUri;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * targetParams is printed through the map's own toString, and it comes before showTimes even
     * though the fields are declared the other way round.
     */
    @Override
    public String toString() {
        return "AppPopup{" +
                "id=" + id +
                ", frequency=" + frequency +
                ", activatedUri='" + activatedUri + '\'' +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", image='" + image + '\'' +
                ", targetUri='" + targetUri + '\'' +
                ", targetParams=" + targetParams +
                ", showTimes=" + showTimes +
                '}';
    }
}
