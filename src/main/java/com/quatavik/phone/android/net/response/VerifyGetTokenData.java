/*
 * Holds a token plus two key strings, one for an id card and one for a work card, all kept as
 * plain stored values with no validation or derived state.
 */
package com.quatavik.phone.android.net.response;

public class VerifyGetTokenData extends BaseResponse {

    private String token;
    private String idCardKey;
    private String workCardKey;

    public String getIdCardKey() {
        return idCardKey;
    }

    public String getToken() {
        return token;
    }

    public String getWorkCardKey() {
        return workCardKey;
    }

    public void setIdCardKey(String idCardKey) {
        this.idCardKey = idCardKey;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setWorkCardKey(String workCardKey) {
        this.workCardKey = workCardKey;
    }
}
