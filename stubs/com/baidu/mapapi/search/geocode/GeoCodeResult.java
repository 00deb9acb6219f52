// Stand-in for the Baidu search SDK's GeoCodeResult (not served): no caller geocodes an address, so it is empty.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
