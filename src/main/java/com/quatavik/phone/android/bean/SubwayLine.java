package com.quatavik.phone.android.bean;

import java.util.Arrays;

/**
 * The arrays are kept as given, not copied, so later changes by the caller show through here.
 */
public class SubwayLine {
    public String[] keywords;
    public String name;
    public String[] stations;

    public SubwayLine() {
    }

    /**
     * The keyWords argument is stored in keywords.
     */
    public SubwayLine(String name, String[] stations, String[] keyWords) {
        this.name = name;
        this.stations = stations;
        this.keywords = keyWords;
    }

    /**
     * @return the keyWords
     */
    public String[] getKeywords() {
        return keywords;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the stations
     */
    public String[] getStations() {
        return stations;
    }

    /**
     * @param keyWords the keyWords to set
     */
    public void setKeywords(String[] keyWords) {
        this.keywords = keyWords;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param stations the stations to set
     */
    public void setStations(String[] stations) {
        this.stations = stations;
    }

    @Override
    public String toString() {
        // Arrays.toString prints "null" for an array that was never set.
        return "SubwayLine{" +
                "name='" + name + '\'' +
                ", stations=" + Arrays.toString(stations) +
                ", keywords=" + Arrays.toString(keywords) +
                '}';
    }
}
