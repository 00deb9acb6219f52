package com.quatavik.phone.android.bean;

import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Saved search criteria that pairs with SearchFilter. Each class has a constructor taking the
 * other.
 */
@DatabaseTable
public class Subscribe implements Serializable {
    /**
     * All fields are boxed, so each may be null until set. A subscribe built from a filter leaves
     * id, username and lastModifiedTime null.
     */
    private Long id;
    /**
     * Public, and also reachable through the accessors below.
     */
    public Long lastModifiedTime;
    private Integer gender;
    private Integer maxPrice;
    private Integer minPrice;
    private String position;
    private Integer rentType;
    private Integer roomNumber;
    private Integer sortOrder;
    private String username;

    public Subscribe() {
    }

    /**
     * Copies the criteria only; indexFrom and indexTo are dropped. A sortOrder never set stays
     * null.
     */
    public Subscribe(SearchFilter filter) {
        this.position = filter.getPosition();
        this.gender = filter.getGenderType();
        this.rentType = filter.getRentType();
        this.minPrice = filter.getMinPrice();
        this.maxPrice = filter.getMaxPrice();
        this.roomNumber = filter.getRoomNumber();
        this.sortOrder = filter.getSortOrder();
    }

    /**
     * @return the gender
     */
    public Integer getGender() {
        return gender;
    }

    /**
     * @return the id
     */
    public Long getId() {
        return id;
    }

    /**
     * @return the lastModifiedTime
     */
    public Long getLastModifiedTime() {
        return lastModifiedTime;
    }

    /**
     * @return the maxPrice
     */
    public Integer getMaxPrice() {
        return maxPrice;
    }

    /**
     * @return the minPrice
     */
    public Integer getMinPrice() {
        return minPrice;
    }

    /**
     * @return the position
     */
    public String getPosition() {
        return position;
    }

    /**
     * @return the rentType
     */
    public Integer getRentType() {
        return rentType;
    }

    /**
     * @return the roomNumber
     */
    public Integer getRoomNumber() {
        return roomNumber;
    }

    /**
     * @return the sortOrder
     */
    public Integer getSortOrder() {
        return sortOrder;
    }

    /**
     * @return the username
     */
    public String getUsername() {
        return username;
    }

    /**
     * @param gender the gender to set
     */
    public void setGender(Integer gender) {
        this.gender = gender;
    }

    /**
     * @param id the id to set
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * @param lastModifiedTime the lastModifiedTime to set
     */
    public void setLastModifiedTime(Long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    /**
     * @param maxPrice the maxPrice to set
     */
    public void setMaxPrice(Integer maxPrice) {
        this.maxPrice = maxPrice;
    }

    /**
     * @param minPrice the minPrice to set
     */
    public void setMinPrice(Integer minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * @param position the position to set
     */
    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * @param rentType the rentType to set
     */
    public void setRentType(Integer rentType) {
        this.rentType = rentType;
    }

    /**
     * @param roomNumber the roomNumber to set
     */
    public void setRoomNumber(Integer roomNumber) {
        this.roomNumber = roomNumber;
    }

    /**
     * @param sortOrder the sortOrder to set
     */
    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * @param username the username to set
     */
    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        return "Subscribe{" +
                "id=" + id +
                ", username='" + username + '\'' +
                ", position='" + position + '\'' +
                ", gender=" + gender +
                ", rentType=" + rentType +
                ", minPrice=" + minPrice +
                ", maxPrice=" + maxPrice +
                ", roomNumber=" + roomNumber +
                ", sortOrder=" + sortOrder +
                ", lastModifiedTime=" + lastModifiedTime +
                '}';
    }
}
