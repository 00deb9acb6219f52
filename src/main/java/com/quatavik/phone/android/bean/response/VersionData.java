package com.quatavik.phone.android.bean.response;

/**
 * 后台返回结果对应版本数据类.
 * 
 */
public class VersionData extends BaseResponseData {
    /**
     * 更新的URL.
     */
    private String  url;
    /**
     * 是否需要更新.
     */
    private boolean needUpdate;

    /**
     * 最新版本.
     */
    private String  latestVersion;

    /**
     * default constructor.
     * 
     * @param url 更新URL
     * @param needUpdate 是否更新
     * @param latestVersion 最新版本
     */
    public VersionData(final String url, final boolean needUpdate, final String latestVersion) {
        // All three fields are set here; a null url or latestVersion is stored as given.
        this.url = url;
        this.needUpdate = needUpdate;
        this.latestVersion = latestVersion;
    }

    /**
     * latest
     * 
     * @return String latestVersion
     */
    public String getLatestVersion() {
        return latestVersion;
    }

    /**
     * url
     * 
     * @return String url
     */
    public String getUrl() {
        return url;
    }

    /**
     * needUpdate
     * 
     * @return the boolean needUpdate
     */
    public boolean isNeedUpdate() {
        return needUpdate;
    }

    /**
     * @see latestVersion
     * @param latestVersion latestVersion
     */
    public void setLatestVersion(final String latestVersion) {
        this.latestVersion = latestVersion;
    }

    /**
     * @see needUpdate
     * @param needUpdate needUpdate
     */
    public void setNeedUpdate(final boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    /**
     * @see url
     * @param url url
     */
    public void setUrl(final String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as "null".
        return "VersionData [url=" + url + ", needUpdate=" + needUpdate + ", latestVersion="
            + latestVersion + "]";
    }
}
