package com.quatavik.phone.android.bean;

/**
 * Labels in the comments: accepted, under review, rejected, not considered for now.
 */
public enum AuditStatus {
    ACCEPTED/* 接受 */,
    PROCESSING /* 审核中 */,
    REJECTED/* 拒绝 */,
    DELAY/* 暂不考虑 */;
}
