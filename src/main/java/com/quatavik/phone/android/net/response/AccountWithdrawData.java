/*
 * Response for the withdrawal screen: an integer balance plus the holder's name, ID card, debit
 * card, bank name, bank image and alipayNumber strings. Unlike its siblings it is Serializable, so
 * the whole object can be written out as a unit. Its toString leaves out the BaseResponse text.
 */
package com.quatavik.phone.android.net.response;

import java.io.Serializable;

/**
 * 提现页数据
 */
public class AccountWithdrawData extends BaseResponse implements Serializable {
    /**
     * Fixed version tag for Java serialization; changing it makes copies serialized under the old
     * value fail to load.
     */
    private static final long serialVersionUID = -2353115089803333311L;
    /**
     * Defaults to 0; the string fields below default to null.
     */
    private int balance;
    private String name;
    private String idCard;
    private String debitCard;
    private String bankName;
    private String bankImage;
    private String alipayNumber;

    /**
     * Static accessor that only returns the constant above; it reads no instance state.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getAlipayNumber() {
        return alipayNumber;
    }

    public int getBalance() {
        return balance;
    }

    public String getBankImage() {
        return bankImage;
    }

    public String getBankName() {
        return bankName;
    }

    public String getDebitCard() {
        return debitCard;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getName() {
        return name;
    }

    public void setAlipayNumber(String alipayNumber) {
        this.alipayNumber = alipayNumber;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setBankImage(String bankImage) {
        this.bankImage = bankImage;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setDebitCard(String debitCard) {
        this.debitCard = debitCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Prints every field, with the string ones in quotes, but none of the superclass fields.
        return "AccountWithdrawData{" +
                "balance=" + balance +
                ", name='" + name + '\'' +
                ", idCard='" + idCard + '\'' +
                ", debitCard='" + debitCard + '\'' +
                ", bankName='" + bankName + '\'' +
                ", bankImage='" + bankImage + '\'' +
                ", alipayNumber='" + alipayNumber + '\'' +
                '}';
    }
}
