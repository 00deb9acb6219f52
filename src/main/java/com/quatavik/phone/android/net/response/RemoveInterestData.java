package com.quatavik.phone.android.net.response;

/**
 * Has no fields of its own and carries only what BaseResponse holds.
 */
public class RemoveInterestData extends BaseResponse {

}
