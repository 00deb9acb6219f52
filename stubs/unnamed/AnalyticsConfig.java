// Stand-in for the Umeng analytics config (MobclickAgent.UMAnalyticsConfig) that the code calls AnalyticsConfig:
// analytics is an outside service that is not contacted, so the key and channel are not kept.
package unnamed;

import android.content.Context;

public final class AnalyticsConfig {

    public AnalyticsConfig(Context context, String appKey, String channelId) {
    }
}
