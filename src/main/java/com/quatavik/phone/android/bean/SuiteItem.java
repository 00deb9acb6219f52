package com.quatavik.phone.android.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bundles a house with its rooms, landlord, cotenants and recommended houses. The collection
 * fields are never created here and stay null until set.
 */
public class SuiteItem {

    public HouseItem     house;

    public List<RoomItem> rooms;

    public UserInfo              landlord;

    private List<Cotenant>       cotenants;

    /**
     * Boxed, so it can be null when unset, unlike hasContract and isInterest, which default to
     * false.
     */
    private Boolean                isCotenant;

    private ArrayList<HouseListItem> recommendHouses;

    private boolean hasContract;

    private boolean isInterest;

    /**
     * @return the cotenants
     */
    public List<Cotenant> getCotenants() {
        return cotenants;
    }

    /**
     * @return the house
     */
    public HouseItem getHouse() {
        return house;
    }

    /**
     * @return the isCotenant
     */
    public Boolean getIsCotenant() {
        return isCotenant;
    }

    /**
     * @return the landlord
     */
    public UserInfo getLandlord() {
        return landlord;
    }

    /**
     * @return the recommendHouses
     */
    public ArrayList<HouseListItem> getRecommendHouses() {
        return recommendHouses;
    }

    /**
     * @return the rooms
     */
    public List<RoomItem> getRooms() {
        return rooms;
    }

    public boolean isHasContract() {
        return hasContract;
    }

    public boolean isInterest() {
        return isInterest;
    }

    public void setCotenants(List<Cotenant> cotenants) {
        this.cotenants = cotenants;
    }

    public void setHasContract(boolean hasContract) {
        this.hasContract = hasContract;
    }

    /**
     * @param house the house to set
     */
    public void setHouse(HouseItem house) {
        this.house = house;
    }

    /**
     * @param isCotenant the isCotenant to set
     */
    public void setIsCotenant(Boolean isCotenant) {
        this.isCotenant = isCotenant;
    }

    /**
     * Despite the parameter name, this sets isInterest.
     */
    public void setIsInterest(boolean isFavorite) {
        this.isInterest = isFavorite;
    }

    /**
     * @param landlord the landlord to set
     */
    public void setLandlord(UserInfo landlord) {
        this.landlord = landlord;
    }

    /**
     * @param recommendHouses the recommendHouses to set
     */
    public void setRecommendHouses(ArrayList<HouseListItem> recommendHouses) {
        this.recommendHouses = recommendHouses;
    }

    /**
     * @param rooms the rooms to set
     */
    public void setRooms(List<RoomItem> rooms) {
        this.rooms = rooms;
    }

    @Override
    public String toString() {
        // Prints only house, landlord and rooms.
        return "SuiteItem [house=" + house + ", landlord=" + landlord + ", rooms=" + rooms + "]";
    }

}
