/*
 * Sets up process-wide services once, when the application process starts. It records the main
 * thread id, the main looper and a static reference to itself, then installs a crash handler that
 * chains to the previous default handler. It maps command keys to handler objects on
 * Room107Service, then starts crash reporting, push, analytics and two image libraries. The
 * getters return these statics, so they hold real values only after onCreate has run; before that
 * getInstance and getLooper return null and getMainThreadId returns -1.
 */
package com.quatavik.phone.android;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quatavik.phone.android.service.Room107Service;
import com.tencent.bugly.crashreport.CrashReport;

import unnamed.AlertDialogHandler;
import unnamed.AnalyticsConfig;
import unnamed.AnalyticsTracker;
import unnamed.AppLifecycleCallbacks;
import unnamed.AppRatingService;
import unnamed.ApiPaths;
import unnamed.AppUtils;
import unnamed.ApkDownloadHandler;
import unnamed.ChannelConfig;
import unnamed.ContentLogHandler;
import unnamed.CrashHandler;
import unnamed.DeleteCardHandler;
import unnamed.NotificationHandler;
import unnamed.PropertiesSyncHandler;
import unnamed.SubscribeCancelService;
import unnamed.UrlRequestHandler;

public class BaseApplication extends Application {
    /**
     * Assigned before super.onCreate, so anything the superclass call triggers already sees it.
     */
    private static BaseApplication instance;
    /**
     * Stays -1 until onCreate runs; afterwards it holds the kernel thread id from Process.myTid,
     * not a Java Thread id.
     */
    private static int mainThreadId = -1;
    private static Looper mainLooper;
    public static BaseApplication getInstance() {
        return instance;
    }

    public static int getMainThreadId(){
        return mainThreadId;
    }

    public static Looper getLooper(){
        return mainLooper;
    }

    /**
     * Public and never assigned in this class; AboutActivity compares itself with it before acting
     * on a response.
     */
    public static Activity currentActivity;

    @Override
    public void onCreate() {
        mainThreadId = Process.myTid();
        Thread mainThread = Thread.currentThread();
        Handler mainHandler = new Handler();
        mainLooper = getMainLooper();
        instance = this;
        super.onCreate();
        // the API host that the superuser screen stored, if any
        ApiPaths.readHost();

        // setup crash handler
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.context = this;
        // The old default handler is saved before being replaced, so the crash handler can hand
        // exceptions on to it.
        crashHandler.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);

        // register app command handler
        Room107Service.registerHandler("properties", new PropertiesSyncHandler());
        Room107Service.registerHandler("download", new ApkDownloadHandler());
        Room107Service.registerHandler("selectPopup", new AlertDialogHandler());
        Room107Service.registerHandler("houseCancelSubscribe", new SubscribeCancelService());
        
        // Keys do not always echo the handler class, for example "toast" maps to ContentLogHandler
        // and "silence" to UrlRequestHandler, so find a command by its key here.
        Room107Service.registerHandler("share", new NotificationHandler());
        Room107Service.registerHandler("comment", new AppRatingService());
        Room107Service.registerHandler("toast", new ContentLogHandler());
        Room107Service.registerHandler("silence", new UrlRequestHandler());
        Room107Service.registerHandler("deleteCard", new DeleteCardHandler());
        // register activity lifecycle callbacks
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));

        CrashReport.initCrashReport(this,"YOUR_BUGLY_APP_ID", false);
        // If JPush initialization throws, the exception is only printed, and the analytics and
        // image setup below still run.
        try {
            // enable JPush
            JPushInterface.setDebugMode(false);
            JPushInterface.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // setup analytics
        AnalyticsTracker.setEnabled(true);
        AnalyticsConfig analyticsConfig = new AnalyticsConfig(this, "YOUR_UMENG_APP_KEY", ChannelConfig.getUmengChannelId());
        AnalyticsTracker.setConfig(analyticsConfig);

        // The pipeline factory is initialized, with downsampling on, before
        // SimpleDraweeView.initialize uses the builder supplier; that supplier is also kept in
        // AppUtils for reuse.
        ImagePipelineFactory.initialize(ImagePipelineConfig.newBuilder(this).setDownsampleEnabled(true).build());

        AppUtils.controllerBuilderSupplier = new PipelineDraweeControllerBuilderSupplier(this);
        SimpleDraweeView.initialize(AppUtils.controllerBuilderSupplier);

        // image loader: every option unset, so Builder.build() fills each with its default, then initialize
        ImageLoaderConfiguration pipelineConfig = new ImageLoaderConfiguration.Builder(this).build();
        ImageLoader.getInstance().init(pipelineConfig);
    }
}
