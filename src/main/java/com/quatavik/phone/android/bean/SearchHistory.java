/*
 * Keeps one searched position with an id, and orders histories by id from highest to lowest, so
 * sorting a list puts the largest id first.
 */
package com.quatavik.phone.android.bean;

public class SearchHistory implements Comparable<SearchHistory>{
    private Integer       id;

    private String        position;

    public SearchHistory() {
        super();
    }

    public SearchHistory(String position) {
        super();
        this.position = position;
    }

    @Override
    public int compareTo(SearchHistory another) {
        // Reversed operands give the descending order; both ids must be set, since a null on
        // either side throws NullPointerException.
        return another.getId().compareTo(this.getId());
    }
    public Integer getId() {
        return id;
    }

    public String getPosition() {
        return position;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
