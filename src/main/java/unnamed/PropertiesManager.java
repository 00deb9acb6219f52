/*
 * Singleton client for app-wide data: it requests user info and the app, text, popup and subway
 * properties, and sets the JPush alias. It also owns the alias retry state, which AliasCallback
 * and AliasRetryHandler read, so that a timed-out alias leads to another user-info request, up to
 * three times.
 */
package unnamed;

import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

public final class PropertiesManager extends BaseApiClient {
    /**
     * Package-private so AliasCallback can post retry messages to it; the handler is created in
     * the constructor, so it binds to the looper of the thread that calls it.
     */
    final Handler aliasHandler;
    /**
     * Remaining alias retries; it starts at 3, and AliasRetryHandler lowers it after each retry.
     */
    int retryCount;
    private static PropertiesManager instance;

    private PropertiesManager() {
        this.retryCount = 3;
        this.aliasHandler = new AliasRetryHandler(this);
    }

    public static PropertiesManager getInstance() {
        if(instance == null) {
            instance = new PropertiesManager();
        }

        return instance;
    }

    public final void requestUserInfo() {
        UserInfoListener listener = new UserInfoListener(this);
        ServiceApi.getInstance();
        String url = ApiPaths.HOST + "/app/user/getInfo";
        HouseParams params = new HouseParams();
        // Uses the seven-argument request form, which requestAppProperties and sync also use.
        RequestManager.getInstance().request(1, url, params, listener, null, false, true);
    }

    /**
     * The alias is GlobalParams.getUsernameOrDevice(); AliasCallback receives the result and may
     * schedule a retry.
     */
    public final void setJpushAlias() {
        Logger.debug("jpush", "GlobalParams.getUsername():" + GlobalParams.getUsernameOrDevice());
        JPushInterface.setAlias(ViewUtils.getContext(), GlobalParams.getUsernameOrDevice(), new AliasCallback(this));
    }

    public final void requestAppProperties() {
        AppPropertiesListener listener = new AppPropertiesListener(this);
        ServiceApi.getInstance();
        String url = ApiPaths.HOST + "/app/properties";
        RoomParams params = new RoomParams();
        RequestManager.getInstance().request(1, url, params, listener, null, false, true);
    }

    public final void syncTextProperties(int type) {
        sync("/app/properties/text", new TypeParams(type), new TextPropertiesListener(this));
    }

    public final void syncPopupProperties() {
        sync("/app/properties/popup", new RoomParams(), new PopupPropertiesListener(this));
    }

    public final void syncPropertiesSubways(int type) {
        sync("/app/properties/subway", new TypeParams(type), new PropertiesSubwayListener(this));
    }

    /**
     * Shared by the three sync methods: it prefixes the path with ApiPaths.HOST and sends with the
     * same arguments as requestAppProperties.
     */
    private void sync(String path, BaseParams params, com.android.volley.Response.Listener listener) {
        ServiceApi.getInstance();
        RequestManager.getInstance().request(1, ApiPaths.HOST + path, params, listener, null, false, true);
    }
}
