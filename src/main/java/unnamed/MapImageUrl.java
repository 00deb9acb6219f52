/*
 * Builds a Baidu static map image URL, adding each query parameter only when its value is present.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;

/**
 * 地图图片URL辅助类
 */
public final class MapImageUrl {

    /**
     * 构建百度地图URL
     *
     * @param center  格式: 经度,纬度
     * @param markers 标记坐标
     */
    public static String buildUrl(Integer width, Integer height, String center, Integer zoom,
                                  List<MapMarker> markers) {
        StringBuilder url = new StringBuilder("http://api.map.baidu.com/staticimage");

        url.append("?ak=" + "YOUR_BAIDU_MAP_AK");

        // Size is added only when both width and height are given.
        if (width != null && height != null) {
            url.append("&width=" + width + "&height=" + height);
        }
        if (!TextUtils.isEmpty(center)) {
            url.append("&center=" + center);
        }
        if (zoom != null) {
            url.append("&zoom=" + zoom);
        }
        // Locations are joined by | into one markers parameter, and each marker adds -1 and its
        // color to markerStyles. For example, markers A (red) and B (blue) give
        // &markers=A|B&markerStyles=-1,red,-1,blue.
        if (!ListUtils.isEmpty(markers)) {
            StringBuilder sb1 = new StringBuilder();
            StringBuilder sb2 = new StringBuilder();

            for (int i = 0; i < markers.size(); i++) {
                MapMarker marker = markers.get(i);

                // The first marker opens both parameters; later ones only append to them.
                if (i == 0) {
                    sb1.append("&markers=" + marker.location);
                    sb2.append("&markerStyles=-1," + marker.color);
                } else {
                    sb1.append("|" + marker.location);
                    sb2.append("," + "-1," + marker.color);
                }
            }

            url.append(sb1);
            url.append(sb2);
        }

        return url.toString();
    }
}
