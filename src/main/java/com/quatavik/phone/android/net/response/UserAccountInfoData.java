package com.quatavik.phone.android.net.response;

import com.quatavik.phone.android.bean.UserAccountInfo;

/**
 * 账户信息返回的数据
 */
public class UserAccountInfoData extends BaseResponse {
    private UserAccountInfo accountInfo;

    public UserAccountInfo getAccountInfo() {
        return accountInfo;
    }

    @Override
    public String toString() {
        return "UserAccountInfoData{" +
                "accountInfo=" + accountInfo +
                "} " + super.toString();
    }
}
