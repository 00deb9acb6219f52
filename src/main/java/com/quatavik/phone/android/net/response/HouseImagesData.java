/*
 * Response with two public fields: a list of image ID strings and a cover string.
 */
package com.quatavik.phone.android.net.response;

import java.util.List;

/**
 * 公寓图片列表
 */
public class HouseImagesData extends BaseResponse {
    public List<String> imageIds;
    public String cover;
}
