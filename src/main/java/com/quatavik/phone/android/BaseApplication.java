package com.quatavik.phone.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quatavik.phone.android.service.Room107Service;
import com.tencent.bugly.crashreport.CrashReport;

import unnamed.AlertDialogHandler;
import unnamed.AnalyticsConfig;
import unnamed.AnalyticsTracker;
import unnamed.AppLifecycleCallbacks;
import unnamed.AppRatingService;
import unnamed.AppUtils;
import unnamed.ApkDownloadHandler;
import unnamed.BitmapLoader;
import unnamed.BitmapMemoryCache;
import unnamed.ChannelConfig;
import unnamed.ContentLogHandler;
import unnamed.CrashHandler;
import unnamed.DeleteCardHandler;
import unnamed.DiskCacheConfig;
import unnamed.DownsampleConfig;
import unnamed.ExecutorConfigBuilder;
import unnamed.FileCacheFactory;
import unnamed.ImageConfigBuilder;
import unnamed.ImageLoaderFactory;
import unnamed.ImagePipelineConfigBuilder;
import unnamed.ImagePipelineHolder;
import unnamed.NotificationHandler;
import unnamed.PipelineConfig;
import unnamed.PropertiesSyncHandler;
import unnamed.SubscribeCancelService;
import unnamed.UrlRequestHandler;

public class BaseApplication extends Application {
    private static BaseApplication instance;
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

    public static Activity currentActivity;

    @Override
    public void onCreate() {
        mainThreadId = Process.myTid();
        Thread mainThread = Thread.currentThread();
        Handler mainHandler = new Handler();
        mainLooper = getMainLooper();
        instance = this;
        super.onCreate();

        // setup crash handler
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.context = this;
        crashHandler.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);

        // register app command handler
        Room107Service.registerHandler("properties", new PropertiesSyncHandler());
        Room107Service.registerHandler("download", new ApkDownloadHandler());
        Room107Service.registerHandler("selectPopup", new AlertDialogHandler());
        Room107Service.registerHandler("houseCancelSubscribe", new SubscribeCancelService());
        
        Room107Service.registerHandler("share", new NotificationHandler());
        Room107Service.registerHandler("comment", new AppRatingService());
        Room107Service.registerHandler("toast", new ContentLogHandler());
        Room107Service.registerHandler("silence", new UrlRequestHandler());
        Room107Service.registerHandler("deleteCard", new DeleteCardHandler());
        // register activity lifecycle callbacks
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));

        CrashReport.initCrashReport(this,"YOUR_BUGLY_APP_ID", false);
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

        ImagePipelineHolder.initialize(ImagePipelineConfigBuilder.from(this).setDownsampleEnabled(true).build());

        AppUtils.imageLoaderFactory = new ImageLoaderFactory(this);
        SimpleDraweeView.a(AppUtils.imageLoaderFactory);

        // image loader: fill every unset option with its default, then initialize
        ImageConfigBuilder configBuilder = new ImageConfigBuilder(this);
        if (configBuilder.executor == null) {
            configBuilder.executor = AppUtils.createExecutor(configBuilder.poolSize, configBuilder.threadPriority, configBuilder.processingType);
        } else {
            configBuilder.customExecutor = true;
        }
        if (configBuilder.cachedExecutor == null) {
            configBuilder.cachedExecutor = AppUtils.createExecutor(configBuilder.poolSize, configBuilder.threadPriority, configBuilder.processingType);
        } else {
            configBuilder.customCachedExecutor = true;
        }
        if (configBuilder.diskCache == null) {
            if (configBuilder.diskCacheConfig == null) {
                configBuilder.diskCacheConfig = new DiskCacheConfig();
            }
            configBuilder.diskCache = AppUtils.createDiskCache(configBuilder.context, configBuilder.diskCacheConfig, 0L, 0);
        }
        if (configBuilder.memoryCache == null) {
            Context context = configBuilder.context;
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            int memoryClass = activityManager.getMemoryClass();
            // apps that request a large heap (0x100000) get the large memory class
            if (Build.VERSION.SDK_INT >= 11 && (context.getApplicationInfo().flags & 0x100000) != 0) {
                memoryClass = activityManager.getLargeMemoryClass();
            }
            // one eighth of the heap, in bytes
            configBuilder.memoryCache = new BitmapMemoryCache(memoryClass * 1048576 / 8);
        }
        if (configBuilder.fileCacheFactory == null) {
            Context context = configBuilder.context;
            configBuilder.fileCacheFactory = new FileCacheFactory(context);
        }
        if (configBuilder.downsampleConfig == null) {
            configBuilder.downsampleConfig = new DownsampleConfig(false);
        }
        if (configBuilder.executorConfig == null) {
            configBuilder.executorConfig = new ExecutorConfigBuilder().build();
        }
        PipelineConfig pipelineConfig = new PipelineConfig(configBuilder, (byte) 0);
        BitmapLoader.getInstance().init(pipelineConfig);
    }
}
