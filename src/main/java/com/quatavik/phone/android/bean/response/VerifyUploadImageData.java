/*
 * Holds the server reply after identity card and work card images are uploaded: an integer status
 * and one string for each image, set and read through plain accessors with no checks.
 */
package com.quatavik.phone.android.bean.response;

/**
 * 服务端返回：上传身份证和工作证之后
 */
public class VerifyUploadImageData {
    private int status;
    private String idCardImage;
    private String workCardImage;

    public String getIdCardImage() {
        return idCardImage;
    }

    public int getStatus() {
        return status;
    }

    public String getWorkCardImage() {
        return workCardImage;
    }

    public void setIdCardImage(String idCardImage) {
        this.idCardImage = idCardImage;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWorkCardImage(String workCardImage) {
        this.workCardImage = workCardImage;
    }
}
