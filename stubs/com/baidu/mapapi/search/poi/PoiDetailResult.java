// Stand-in for the Baidu search SDK's PoiDetailResult (not served): no caller asks for details, so it is empty.
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
