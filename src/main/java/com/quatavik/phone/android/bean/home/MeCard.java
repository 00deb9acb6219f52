/*
 * Holds one entry with a title and an Integer type code plus optional values, uri, params and
 * alert. The nested MeCardType enum turns an int code into a constant by its position. The
 * constructor fills only title and type, so the other fields stay null until their setters run.
 */
package com.quatavik.phone.android.bean.home;

import java.util.List;
import java.util.Map;

public class MeCard {
    private Integer type;
    private List<String> values;
    private String uri;
    private Map<String, String> params;
    private String title;
    private String alert;

    /**
     * type is stored as given, including null, and is not checked against MeCardType.
     */
    public MeCard (String title, Integer type) {
        this.title = title;
        this.type = type;
    }

    public String getAlert() {
        return alert;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public String getUri() {
        return uri;
    }

    public List<String> getValues() {
        return values;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return "MeCard{" +
                "type=" + type +
                ", values=" + values +
                ", uri='" + uri + '\'' +
                ", params=" + params +
                ", title='" + title + '\'' +
                ", alert='" + alert + '\'' +
                '}';
    }

    public enum MeCardType {
        ITEM,
        IMAGE,
        TITLE,
        EMPTY;
        /**
         * Looks up by declaration position, so reordering the constants changes the mapping: 0
         * gives ITEM, 3 gives EMPTY, and 4 or -1 throw IndexOutOfBoundsException. It overloads the
         * built-in valueOf(String), which still looks up by name.
         */
        public static MeCardType valueOf(int ordinal) {
            if (ordinal < 0 || ordinal >= values().length) {
                throw new IndexOutOfBoundsException("invalid ordinal");
            }
            return values()[ordinal];
        }

    }
}
