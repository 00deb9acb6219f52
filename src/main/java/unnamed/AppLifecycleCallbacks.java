package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.quatavik.phone.android.BaseApplication;

/**
 * Keeps BaseApplication.currentActivity on the activity in front: set when one resumes, cleared
 * when that one is destroyed.
 */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final BaseApplication application;

    public AppLifecycleCallbacks(BaseApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        BaseApplication.currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (BaseApplication.currentActivity == activity) {
            BaseApplication.currentActivity = null;
        }
    }
}
