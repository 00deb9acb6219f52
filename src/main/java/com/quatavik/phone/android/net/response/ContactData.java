/*
 * Response for contact information: an integer authStatus, one ContactItem, and an alert title and
 * content string. Each value passes through its getter and setter unchanged. toString appends the
 * BaseResponse text.
 */
package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.contract.ContactItem;

/**
 * 联系人信息返回的数据
 */
public class ContactData extends BaseResponse {
    /**
     * Reads 0 when never set.
     */
    private int authStatus;
    private ContactItem contact;
    /**
     * Both alert strings are null until set, and nothing here ties them to authStatus.
     */
    private String alertContent;
    private String alertTitle;


    public String getAlertContent() {
        return alertContent;
    }

    public String getAlertTitle() {
        return alertTitle;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public ContactItem getContact() {
        return contact;
    }

    public void setAlertContent(String alertContent) {
        this.alertContent = alertContent;
    }

    public void setAlertTitle(String alertTitle) {
        this.alertTitle = alertTitle;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public void setContact(ContactItem contact) {
        this.contact = contact;
    }

    @Override
    public String toString() {
        return "ContactData{" +
                "contact=" + contact +
                ", authStatus=" + authStatus +
                ", alertContent='" + alertContent + '\'' +
                ", alertTitle='" + alertTitle + '\'' +
                "} " + super.toString();
    }
}
