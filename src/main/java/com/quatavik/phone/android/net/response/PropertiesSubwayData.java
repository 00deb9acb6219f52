/*
 * Holds a list of SubwayLine entries behind a plain getter and setter; the list is null until set.
 */
package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.SubwayLine;

import java.util.List;

public class PropertiesSubwayData extends BaseResponse {

    private List<SubwayLine> subway;

    public List<SubwayLine> getSubway() {
        return subway;
    }

    public void setSubway(List<SubwayLine> subway) {
        this.subway = subway;
    }
}
