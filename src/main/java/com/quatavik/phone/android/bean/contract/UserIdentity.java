package com.quatavik.phone.android.bean.contract;

import java.io.Serializable;

/**
 * 签约人的身份信息：姓名和身份证号
 */
public class UserIdentity implements Serializable {
    private String name;
    private String idCard;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    @Override
    public String toString() {
        return "UserIdentity{" +
                "name='" + name + '\'' +
                ", idCard='" + idCard + '\'' +
                '}';
    }
}
