package com.quatavik.phone.android.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地图片文件夹：目录、第一张图片和其中全部图片的路径
 */
public class ImageFolder {
    public List<String> paths = new ArrayList<>();
    private String dir;
    private String firstImagePath;

    public void setDir(String dir) {
        this.dir = dir;
    }

    /**
     * 文件夹名称，即目录的最后一段
     */
    public String getName() {
        return dir.substring(dir.lastIndexOf('/') + 1);
    }

    /**
     * 封面图片；未设置时（如“所有照片”）取第一张图片
     */
    public String getFirstImagePath() {
        return firstImagePath != null || paths.isEmpty() ? firstImagePath : paths.get(0);
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }
}
