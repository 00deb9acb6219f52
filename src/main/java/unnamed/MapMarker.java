/*
 * One map marker: a location string and a color, both read by MapImageUrl.buildUrl.
 */
package unnamed;

public final class MapMarker {

    /**
     * 经度,纬度
     */
    public String location;

    /**
     * 标签颜色
     */
    String color;

    public MapMarker(MapImageUrl mapImageUrl, String location, String color) {
        this.location = location;
        this.color = color;
    }
}
