package com.quatavik.phone.android.net.response;

/**
 * 联系合租人返回的数据：合租人的电话
 */
public class ContactCotenantData extends BaseResponse {
    private String telephone;

    public String getTelephone() {
        return telephone;
    }

    @Override
    public String toString() {
        return "ContactCotenantData{" +
                "telephone='" + telephone + '\'' +
                "} " + super.toString();
    }
}
