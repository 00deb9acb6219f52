/*
 * Screen contract for showing initial info data.
 */
package unnamed;

import com.quatavik.phone.android.net.response.InitInfoData;

public interface WeChatLoginView extends BaseView {
    void showInitInfo(InitInfoData data);
}
