/*
 * Holds the result of submitting an add request: a credentials image string, a house id, a number
 * and a UserIdentity, each read and written through plain accessors.
 */
package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.contract.UserIdentity;

import java.io.Serializable;

public class ManageAddSubmitData extends BaseResponse implements Serializable {

    private static final long serialVersionUID = -6927000125448936582L;

    private String credentialsImages;
    /**
     * Boxed Long, so an absent house id stays null, while number below is a primitive that
     * defaults to 0.
     */
    private Long houseId;
    private int number;
    private UserIdentity id;

    public String getCredentialsImages() {
        return credentialsImages;
    }

    public Long getHouseId() {
        return houseId;
    }

    public UserIdentity getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public void setCredentialsImages(String credentialsImages) {
        this.credentialsImages = credentialsImages;
    }

    public void setHouseId(Long houseId) {
        this.houseId = houseId;
    }

    public void setId(UserIdentity id) {
        this.id = id;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
