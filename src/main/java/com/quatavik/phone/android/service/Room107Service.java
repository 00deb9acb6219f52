/*
 * Background service that routes start intents to handlers keyed by the host of the intent's data
 * URI. Handlers sit in a static map filled through registerHandler. onCreate attaches each
 * non-null handler to the service, onStart hands the intent and start id to the handler for the
 * URI's host, and onDestroy stops them all. A handler registered after the service was created is
 * not attached by onCreate, so registration must come before the first start.
 */
package com.quatavik.phone.android.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Set;

import unnamed.BaseHandler;

/**
 * <pre>
 *      desc   : 在后台默默处理用户操作的Service
 * </pre>
 */
public class Room107Service extends Service {

    /**
     * Static, so registrations outlive any one service instance; registering the same host again
     * replaces the earlier handler.
     */
    private static HashMap<String, BaseHandler> handlers = new HashMap<>();

    public static void registerHandler(String host, BaseHandler handler) {
        // Null or empty hosts are not stored, since onStart never dispatches on them.
        if (!TextUtils.isEmpty(host)) {
            handlers.put(host, handler);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Set<String> sets = handlers.keySet();
        for (String key : sets) {
            if (handlers.get(key) != null) {
                handlers.get(key).attach(this);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Set<String> sets = handlers.keySet();
        for (String key : sets) {
            if (handlers.get(key) != null) {
                handlers.get(key).stop();
            }
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        if (intent == null) {
            return;
        }

        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }

        String host = uri.getHost();
        if (!TextUtils.isEmpty(host)) {
            BaseHandler handler = handlers.get(host);
            if (handler != null) {
                handler.handle(intent, startId);
            }
        }
    }
}
