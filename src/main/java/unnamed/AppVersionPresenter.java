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
        // Versions compare part by part as numbers, so "1.9" sorts before "1.10" and the
        // newer-version view is shown.
        if (AppUtils.compareVersions(AppUtils.getVersionName(), data.getProperties().getNewestAndroidAppVersion()) < 0) {
            view.onNewVersionAvailable();
        } else {
            view.onAlreadyLatest();
        }
    }
}
