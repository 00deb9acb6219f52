/*
 * Reads channel identifiers from the platform.properties asset, loading the file once into a
 * shared static cache. Each getter loads through loadProperties and falls back to a fixed default
 * when the file cannot be read, the key is absent, or its value is empty.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.quatavik.phone.android.BaseApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * ChannelConfig
 */
public final class ChannelConfig {

    /**
     * Null until the first successful load; it stays null after a failed one, so the next call
     * tries the asset again.
     */
    private static Properties platformProperties = null;

    /**
     * 获取渠道号
     *
     * @return a {@link java.lang.String} object.
     */
    public static String getChannelId() {
        Properties prop = loadProperties(BaseApplication.getInstance());
        String packageId;
        if (prop == null) {
            packageId = "0";
        } else {
            // The default covers a missing key; the empty check below also maps a blank value to
            // "0".
            packageId = prop.getProperty("room107_channel_id", "0");
            if (TextUtils.isEmpty(packageId)) {
                packageId = "0";
            }
        }
        return packageId;
    }

    // private functions
    private static Properties loadProperties(Context ctx) {
        if (platformProperties == null) {
            platformProperties = new Properties();
            AssetManager assetMgr = ctx.getAssets();
            try (InputStream in = assetMgr.open("platform.properties")) {
                platformProperties.load(in);
            } catch (IOException e) {
                platformProperties = null;
            }
        }
        return platformProperties;
    }

    public static String getUmengChannelId() {
        Properties prop = loadProperties(BaseApplication.getInstance());
        String channelId;
        if (prop == null) {
            channelId = "channel_room107";
        } else {
            channelId = prop.getProperty("umeng_channel_id", "channel_room107");
            if (TextUtils.isEmpty(channelId)) {
                channelId = "channel_room107";
            }
        }
        return channelId;
    }
}
