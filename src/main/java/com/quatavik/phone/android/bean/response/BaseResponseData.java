/*
 * Common envelope for a network reply: an integer status, an error object and a path string, kept
 * in protected fields so subclasses can read them directly.
 */
package com.quatavik.phone.android.bean.response;

import unnamed.ErrorInfo;

/**
 * 网络响应包装类
 */
public class BaseResponseData {
    protected int status;
    protected ErrorInfo error;
    protected String path;

    public ErrorInfo getError() {
        return error;
    }

    public String getPath() {
        return path;
    }

    public int getStatus() {
        return status;
    }

    public void setError(ErrorInfo error) {
        this.error = error;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * String concatenation prints a null error or path as the text null instead of throwing.
     */
    @Override
    public String toString() {
        return "BaseResponseData{" +
                "status=" + status +
                ", error=" + error +
                ", path='" + path + '\'' +
                '}';
    }
}
