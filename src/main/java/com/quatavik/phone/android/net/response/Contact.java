/*
 * Response body holding one contact item and an integer auth status, each read and written through
 * plain accessors; toString lists both fields and then appends the base response's own toString
 * text.
 */
package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.contract.ContactItem;

public class Contact extends BaseResponse {
    private ContactItem contact;
    private int authStatus;

    public int getAuthStatus() {
        return this.authStatus;
    }

    public ContactItem getContact() {
        return this.contact;
    }

    public void setAuthStatus(int newAuthStatus) {
        this.authStatus = newAuthStatus;
    }

    public void setContact(ContactItem newContact) {
        this.contact = newContact;
    }

    @Override
    public String toString() {
        return "Contact{contact=" + this.contact + ", authStatus=" + this.authStatus + "} " + super.toString();
    }
}
