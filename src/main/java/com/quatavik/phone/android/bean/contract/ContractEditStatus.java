package com.quatavik.phone.android.bean.contract;

/**
 * 合同的编辑状态，按序号与服务器的contractEditStatus对应：填写中、待确认、审核中
 */
public enum ContractEditStatus {
    FILLING, CONFIRMING, AUDITING
}
