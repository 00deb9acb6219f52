package com.quatavik.phone.android.bean.response;

/**
 * A plain holder whose fields are filled through setters. Until set, status reads 0 and the
 * strings read null.
 */
public class VerifyGetTokenData {

    /**
     * status is a primitive int, so an unset status cannot be told apart from 0.
     */
    private int    status;
    private String                    idCardKey;
    private String                    token;
    private String                    workCardKey;

    /**
     * @return the idCardKey
     */
    public String getIdCardKey() {
        return idCardKey;
    }

    /**
     * @return the status
     */
    public int getStatus() {
        return status;
    }

    /**
     * @return the token
     */
    public String getToken() {
        return token;
    }

    /**
     * @return the workCardKey
     */
    public String getWorkCardKey() {
        return workCardKey;
    }

    /**
     * @param idCardKey the idCardKey to set
     */
    public void setIdCardKey(final String idCardKey) {
        this.idCardKey = idCardKey;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(final int status) {
        this.status = status;
    }

    /**
     * @param token the token to set
     */
    public void setToken(final String token) {
        this.token = token;
    }


    /**
     * @param workCardKey the workCardKey to set
     */
    public void setWorkCardKey(final String workCardKey) {
        this.workCardKey = workCardKey;
    }
}
