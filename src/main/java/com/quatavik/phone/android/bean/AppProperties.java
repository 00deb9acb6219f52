/*
 * Collects application-wide settings in one mutable object whose field initializers act as
 * defaults until a setter replaces them. Setters overwrite wholesale, so a null passed in replaces
 * a default with null. Array and object fields start null and are stored and returned by
 * reference, so a caller holding an array shares it with this object. A few update-dialog fields
 * are public, so they can be changed without going through the accessors.
 */
package com.quatavik.phone.android.bean;

import java.util.Arrays;

public class AppProperties {

    /**
     * The default support phone number, kept until setSupportPhone overwrites it.
     */
    private String supportPhone = "010-55550100";
    /**
     * Boxed Integer: if setVerifyCodeInterval(null) replaces the 60, then unboxing the getter's
     * result throws NullPointerException.
     */
    private Integer verifyCodeInterval = 60;
    /**
     * Both payment-type arrays start null and are handed out as the same array instance, not as
     * copies.
     */
    private Integer[] androidPaymentTypes;
    private Integer[] androidRecommendPaymentTypes;
    // version related
    private String newestAndroidAppVersion = "1.0.0";
    /**
     * The newest, recommended and supported versions all start as "1.0.0", so any comparison among
     * them finds no difference until they are set.
     */
    private String recommendedAndroidAppVersion = "1.0.0";
    private String supportedAndroidAppVersion = "1.0.0";
    /**
     * Public and initialized to an empty string, so it can be read or written directly as well as
     * through the accessors.
     */
    public String androidAppUrl = "";
    /**
     * popupVersion and textVersion are Strings that start as "1", so any comparison is on text
     * unless a caller parses them.
     */
    private String popupVersion = "1";
    private String textVersion = "1";

    /**
     * The default is 24 × 60 × 60 × 1000 = 86,400,000, the number of milliseconds in 24 hours; the
     * L suffix makes the last multiplication long.
     */
    private Long androidRecommendedInterval = 24*60*60*1000L;

    /**
     * Both the starting ad image and the default map position stay null until set.
     */
    private String androidStartingAdImg;
    private String defaultMapSearchPosition;

    // recommended app version update info
    public String recommendedAndroidAppUpdateTitle = "检测到新版本";
    /**
     * The default content separates its two lines with "\n" followed by "\r".
     */
    public String recommendedAndroidAppUpdateContent = "有新的版本可供升级\n\r点击“升级”了解更多新版特点";

    // supported app version update info
    public String supportedAndroidAppUpdateTitle = "版本升级";
    /**
     * Default Chinese text for the supported-version update prompt, public like the other three
     * update strings.
     */
    public String supportedAndroidAppUpdateContent = "当前版本已经停止支持，必须升级到最新版本才能继续使用";

    /**
     * Starts null; toString prints it with Arrays.toString, which uses each element's own
     * toString.
     */
    private HouseTag[] houseTags;

    // static resource domain
    private String staticResourceDomain;

    // subway version
    private Integer subwayVersion;

    /**
     * Null until setOrderTypeNames is called.
     */
    private String[] orderTypeNames;

    // rapid verify
    private boolean rapidVerifySwitch;
    /**
     * Primitives: rapidVerifySwitch defaults to false and rapidVerifyAmount to 0, so neither can
     * be null.
     */
    private long rapidVerifyAmount;
    /**
     * Null until setRapidVerifyPicture is called.
     */
    private Picture rapidVerifyPicture;

    public String getAndroidAppUrl() {
        return androidAppUrl;
    }

    /**
     * Returns the stored array itself, so writing into it changes this object's state.
     */
    public Integer[] getAndroidPaymentTypes() {
        return androidPaymentTypes;
    }
    public Integer[] getAndroidRecommendPaymentTypes() {
        return androidRecommendPaymentTypes;
    }

    /**
     * Can return null if the setter was given null, despite the non-null default.
     */
    public Long getAndroidRecommendedInterval() {
        return androidRecommendedInterval;
    }

    public String getAndroidStartingAdImg() {
        return androidStartingAdImg;
    }

    public String getDefaultMapSearchPosition() {
        return defaultMapSearchPosition;
    }

    public HouseTag[] getHouseTags() {
        return houseTags;
    }

    public String getNewestAndroidAppVersion() {
        return newestAndroidAppVersion;
    }

    public String[] getOrderTypeNames() {
        return orderTypeNames;
    }

    public String getPopupVersion() {
        return popupVersion;
    }

    public long getRapidVerifyAmount() {
        return rapidVerifyAmount;
    }

    public Picture getRapidVerifyPicture() {
        return rapidVerifyPicture;
    }

    public String getRecommendedAndroidAppUpdateContent() {
        return recommendedAndroidAppUpdateContent;
    }

    public String getRecommendedAndroidAppUpdateTitle() {
        return recommendedAndroidAppUpdateTitle;
    }

    public String getRecommendedAndroidAppVersion() {
        return recommendedAndroidAppVersion;
    }

    public String getStaticResourceDomain() {
        return staticResourceDomain;
    }

    public Integer getSubwayVersion() {
        return subwayVersion;
    }

    public String getSupportPhone() {
        return supportPhone;
    }

    public String getSupportedAndroidAppUpdateContent() {
        return supportedAndroidAppUpdateContent;
    }

    public String getSupportedAndroidAppUpdateTitle() {
        return supportedAndroidAppUpdateTitle;
    }

    public String getSupportedAndroidAppVersion() {
        return supportedAndroidAppVersion;
    }

    public String getTextVersion() {
        return textVersion;
    }

    public Integer getVerifyCodeInterval() {
        return verifyCodeInterval;
    }

    public boolean isRapidVerifySwitch() {
        return rapidVerifySwitch;
    }

    public void setAndroidAppUrl(String androidAppUrl) {
        this.androidAppUrl = androidAppUrl;
    }

    public void setAndroidPaymentTypes(Integer[] androidPaymentTypes) {
        this.androidPaymentTypes = androidPaymentTypes;
    }

    public void setAndroidRecommendPaymentTypes(Integer[] androidRecommendPaymentTypes) {
        this.androidRecommendPaymentTypes = androidRecommendPaymentTypes;
    }

    public void setAndroidRecommendedInterval(Long androidRecommendedInterval) {
        this.androidRecommendedInterval = androidRecommendedInterval;
    }

    public void setAndroidStartingAdImg(String androidStartingAdImg) {
        this.androidStartingAdImg = androidStartingAdImg;
    }

    public void setDefaultMapSearchPosition(String defaultMapSearchPosition) {
        this.defaultMapSearchPosition = defaultMapSearchPosition;
    }

    public void setHouseTags(HouseTag[] houseTags) {
        this.houseTags = houseTags;
    }

    public void setNewestAndroidAppVersion(String newestAndroidAppVersion) {
        this.newestAndroidAppVersion = newestAndroidAppVersion;
    }

    public void setOrderTypeNames(String[] orderTypeNames) {
        this.orderTypeNames = orderTypeNames;
    }

    public void setPopupVersion(String popupVersion) {
        this.popupVersion = popupVersion;
    }

    public void setRapidVerifyAmount(long rapidVerifyAmount) {
        this.rapidVerifyAmount = rapidVerifyAmount;
    }

    public void setRapidVerifyPicture(Picture rapidVerifyPicture) {
        this.rapidVerifyPicture = rapidVerifyPicture;
    }

    public void setRapidVerifySwitch(boolean rapidVerifySwitch) {
        this.rapidVerifySwitch = rapidVerifySwitch;
    }

    public void setRecommendedAndroidAppUpdateContent(String recommendedAndroidAppUpdateContent) {
        this.recommendedAndroidAppUpdateContent = recommendedAndroidAppUpdateContent;
    }

    public void setRecommendedAndroidAppUpdateTitle(String recommendedAndroidAppUpdateTitle) {
        this.recommendedAndroidAppUpdateTitle = recommendedAndroidAppUpdateTitle;
    }

    public void setRecommendedAndroidAppVersion(String recommendedAndroidAppVersion) {
        this.recommendedAndroidAppVersion = recommendedAndroidAppVersion;
    }

    public void setStaticResourceDomain(String staticResourceDomain) {
        this.staticResourceDomain = staticResourceDomain;
    }

    public void setSubwayVersion(Integer subwayVersion) {
        this.subwayVersion = subwayVersion;
    }

    public void setSupportPhone(String supportPhone) {
        this.supportPhone = supportPhone;
    }

    public void setSupportedAndroidAppUpdateContent(String supportedAndroidAppUpdateContent) {
        this.supportedAndroidAppUpdateContent = supportedAndroidAppUpdateContent;
    }

    public void setSupportedAndroidAppUpdateTitle(String supportedAndroidAppUpdateTitle) {
        this.supportedAndroidAppUpdateTitle = supportedAndroidAppUpdateTitle;
    }

    public void setSupportedAndroidAppVersion(String supportedAndroidAppVersion) {
        this.supportedAndroidAppVersion = supportedAndroidAppVersion;
    }

    public void setTextVersion(String textVersion) {
        this.textVersion = textVersion;
    }

    public void setVerifyCodeInterval(Integer verifyCodeInterval) {
        this.verifyCodeInterval = verifyCodeInterval;
    }

    /**
     * Uses Arrays.toString for the arrays it prints, which gives "null" for an unset one. It
     * leaves out both payment-type arrays and defaultMapSearchPosition.
     */
    @Override
    public String toString() {
        return "AppProperties{" +
                "supportPhone='" + supportPhone + '\'' +
                ", verifyCodeInterval=" + verifyCodeInterval +
                ", orderTypeNames=" + Arrays.toString(orderTypeNames) +
                ", newestAndroidAppVersion='" + newestAndroidAppVersion + '\'' +
                ", recommendedAndroidAppVersion='" + recommendedAndroidAppVersion + '\'' +
                ", supportedAndroidAppVersion='" + supportedAndroidAppVersion + '\'' +
                ", androidAppUrl='" + androidAppUrl + '\'' +
                ", popupVersion='" + popupVersion + '\'' +
                ", textVersion='" + textVersion + '\'' +
                ", androidRecommendedInterval=" + androidRecommendedInterval +
                ", androidStartingAdImg='" + androidStartingAdImg + '\'' +
                ", recommendedAndroidAppUpdateTitle='" + recommendedAndroidAppUpdateTitle + '\'' +
                ", recommendedAndroidAppUpdateContent='" + recommendedAndroidAppUpdateContent + '\'' +
                ", supportedAndroidAppUpdateTitle='" + supportedAndroidAppUpdateTitle + '\'' +
                ", supportedAndroidAppUpdateContent='" + supportedAndroidAppUpdateContent + '\'' +
                ", houseTags=" + Arrays.toString(houseTags) +
                ", staticResourceDomain='" + staticResourceDomain + '\'' +
                ", subwayVersion=" + subwayVersion +
                ", rapidVerifySwitch=" + rapidVerifySwitch +
                ", rapidVerifyAmount=" + rapidVerifyAmount +
                ", rapidVerifyPicture=" + rapidVerifyPicture +
                '}';
    }
}
