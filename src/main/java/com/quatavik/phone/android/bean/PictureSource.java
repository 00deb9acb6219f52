package com.quatavik.phone.android.bean;

import java.io.Serializable;

/**
 * 编辑或上传中的图片：本地路径、上传用的key和服务器地址
 */
public class PictureSource implements Serializable {
    private String path;
    private String key;
    private String url;

    public PictureSource() {
    }

    public PictureSource(String url, String path) {
        this.url = url;
        this.path = path;
    }

    public PictureSource(String path, String key, String url) {
        this.path = path;
        this.key = key;
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return "PictureSource{" +
                "path='" + path + '\'' +
                ", key='" + key + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
