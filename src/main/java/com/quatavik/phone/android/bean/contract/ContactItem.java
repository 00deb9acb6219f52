package com.quatavik.phone.android.bean.contract;

/**
 * 房东的联系方式：电话、QQ和微信
 */
public class ContactItem {
    private String telephone;
    private String qq;
    private String wechat;

    public String getTelephone() {
        return telephone;
    }

    public String getQQ() {
        return qq;
    }

    public String getWechat() {
        return wechat;
    }

    @Override
    public String toString() {
        return "ContactItem{" +
                "telephone='" + telephone + '\'' +
                ", qq='" + qq + '\'' +
                ", wechat='" + wechat + '\'' +
                '}';
    }
}
