// Stand-in for the Baidu location SDK's LocationClientOption (not served). The stand-in client has no GPS and
// answers in the Baidu coordinates (bd09ll) it is set with; only the scan span changes what it does.
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    /** Milliseconds between fixes while started; below 1000, one fix per start. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
