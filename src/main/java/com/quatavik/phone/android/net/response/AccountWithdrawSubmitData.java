/*
 * Response type that adds no fields to BaseResponse.
 */
package com.quatavik.phone.android.net.response;

public class AccountWithdrawSubmitData extends BaseResponse {
}
