// Stand-in for the Baidu map SDK's SDKInitializer (not served): the stand-in map needs no key or native
// library, so there is nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
