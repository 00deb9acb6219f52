// Not part of the Baidu SDK: the small set of places that the stand-ins PoiSearch and GeoCoder answer from
// (no network). They lie around the centre of Beijing, where the map opens by default; each has a category
// that a nearby search by that word finds.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class StandInPlaces {
    private static final String[][] PLACES = {
            // category, name, address, latitude, longitude
            {"公交", "天安门东公交站", "东长安街", "39.9089", "116.4076"},
            {"公交", "王府井公交站", "东长安街", "39.9094", "116.4172"},
            {"地铁", "天安门东地铁站", "地铁1号线", "39.9082", "116.4080"},
            {"地铁", "王府井地铁站", "地铁1号线", "39.9088", "116.4175"},
            {"餐饮", "王府井小吃街", "王府井大街", "39.9143", "116.4163"},
            {"购物", "王府井百货大楼", "王府井大街", "39.9158", "116.4175"},
            {"电影", "东长安街电影院", "东长安街", "39.9102", "116.4195"},
            {"超市", "南池子超市", "南池子大街", "39.9128", "116.4049"},
            {"银行", "东长安街银行", "东长安街", "39.9097", "116.4128"},
            {"医院", "北京协和医院", "帅府园1号", "39.9172", "116.4186"},
    };

    /**
     * Places within radius metres of centre whose category or name holds keyword (any place when
     * keyword is null), nearest first, at most limit of them.
     */
    public static List<PoiInfo> near(final LatLng centre, int radius, String keyword, int limit) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        for (String[] place : PLACES) {
            PoiInfo info = new PoiInfo();
            info.name = place[1];
            info.address = place[2];
            info.location = new LatLng(Double.parseDouble(place[3]), Double.parseDouble(place[4]));
            boolean matches = keyword == null || place[0].contains(keyword) || place[1].contains(keyword);
            if (matches && distance(centre, info.location) <= radius) found.add(info);
        }
        Collections.sort(found, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(distance(centre, a.location), distance(centre, b.location));
            }
        });
        return found.size() > limit ? found.subList(0, limit) : found;
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
