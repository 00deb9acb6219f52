/*
 * Reacts to a notification tap by reading the MessageListItem stored under "message_item" and
 * passing each of its target URLs, together with the whole extras bundle, to
 * SchemeRouter.openScheme. An intent without extras or without that item does nothing.
 */
package com.quatavik.phone.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quatavik.phone.android.bean.message.MessageListItem;

import java.util.List;

import unnamed.Logger;
import unnamed.SchemeRouter;

/**
 * <pre>
 *      desc   : 当点击通知栏消息跳转到对应模块的Receiver
 * </pre>
 */
public class OnNotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("OnNotificationClickReceiver", "onReceive");

        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                MessageListItem messageListItem = (MessageListItem) extras.getSerializable("message_item");
                if (messageListItem != null) {
                    List<String> targetUrls = messageListItem.targetUrl;
                    // URLs are opened in list order, one openScheme call per entry, and each call
                    // gets the same extras; an empty list opens nothing.
                    for (String url : targetUrls) {
                        SchemeRouter.openScheme(url, extras);
                    }
                }
            }
        }
    }
}
