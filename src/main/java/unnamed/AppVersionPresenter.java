package unnamed;

import com.quatavik.phone.android.net.response.AppPropertiesData;

public final class AppVersionPresenter extends BusPresenter {
    private AppUpdateView view;
    public DataRefresher model;

    public AppVersionPresenter(AppUpdateView view) {
        super(view);
        this.view = view;
        this.model = new DataRefresher();
    }

    public final void onEvent(AppPropertiesData data) {
        // Versions compare as plain strings, character by character. "2.1.0" sorts before "2.3.0",
        // so the newer-version view is shown.
        if (AppUtils.getVersionName().compareTo(data.getProperties().getNewestAndroidAppVersion()) < 0) {
            view.onNewVersionAvailable();
        } else {
            view.onAlreadyLatest();
        }
    }
}
