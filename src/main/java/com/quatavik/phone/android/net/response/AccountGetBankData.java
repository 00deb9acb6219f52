/*
 * Response with a bank's name and image string, both null until their setters run.
 */
package com.quatavik.phone.android.net.response;

/**
 * 获取银行信息
 */
public class AccountGetBankData extends BaseResponse {
    private String bankName;
    private String bankImage;

    public String getBankImage() {
        return bankImage;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankImage(String bankImage) {
        this.bankImage = bankImage;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    @Override
    public String toString() {
        // Each string value is wrapped in quotes, so a null field prints as 'null' inside the
        // quotes.
        return "AccountGetBankData{" +
                "bankName='" + bankName + '\'' +
                ", bankImage='" + bankImage + '\'' +
                "} " + super.toString();
    }
}
