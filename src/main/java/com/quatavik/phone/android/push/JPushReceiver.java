/*
 * Handles JPush broadcasts. For a custom message, it parses the JSON payload with Gson into a
 * MessageListItem and posts a status-bar notification; tapping that notification sends a broadcast
 * carrying the item. The registration, notification-received and notification-opened actions are
 * only logged. The tap broadcast uses the "com.107room.receiver.messageclick" action, is limited
 * to this app's package, and carries the extras "from", "messageId" and "message_item" that
 * OnNotificationClickReceiver reads back. Any exception while parsing or building is caught and
 * printed, so a bad payload produces no notification instead of escaping onReceive.
 */
package com.quatavik.phone.android.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quatavik.phone.android.R;
import com.quatavik.phone.android.bean.message.MessageListItem;

import unnamed.Logger;

/**
 * <pre>
 *      desc   : 自定义receiver，用于接收推送消息
 * </pre>
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
            Logger.debug("JPushReceiver", "JPush register succeed");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            Logger.debug("JPushReceiver", "JPush receive message succeed");

            // 解析项目自定义message，目前是JSON格式
            Bundle bundle = intent.getExtras();
            String messageString = "";
            if (bundle != null) {
                // A missing bundle and a missing extra both leave the empty string, which the
                // isEmpty check below skips.
                messageString = bundle.getString(JPushInterface.EXTRA_MESSAGE, "");
            }
            Logger.debug("JPushReceiver", messageString);
            if (!TextUtils.isEmpty(messageString)) {
                try {
                    Gson gson = new Gson();
                    // A JSON null payload yields null, which the check below skips; malformed JSON
                    // throws and ends in the catch.
                    MessageListItem messageListItem = gson.fromJson(messageString, new TypeToken<MessageListItem>(){}.getType());

                    if (messageListItem != null) {
                        // 点击通知跳转到对应模块，需自定义receiver处理相应事件
                        Intent mIntent = new Intent();
                        mIntent.setAction("com.107room.receiver.messageclick");
                        // Setting the package keeps the tap broadcast from reaching receivers in
                        // other apps.
                        mIntent.setPackage(context.getPackageName());
                        Bundle extras = new Bundle();
                        extras.putString("from", "notification");
                        extras.putLong("messageId", messageListItem.getMessageId());
                        extras.putSerializable("message_item", messageListItem);
                        mIntent.putExtras(extras);

                        // Using the message id as request code gives each message its own
                        // PendingIntent; with FLAG_UPDATE_CURRENT, a later message with the same
                        // id overwrites the earlier one's extras.
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                                context, messageListItem.getMessageId().intValue(), mIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                        String content = messageListItem.getContent();
                        String tickerText = content;
                        // Only the ticker is shortened: a 60-character content becomes its first
                        // 50 characters plus "...", 53 in total, while setContentText still gets
                        // the full text.
                        if (content.length() > 50) {
                            tickerText = content.substring(0, 50) + "...";
                        }

                        // 状态栏推送
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                                .setSmallIcon(R.drawable.ic_statusbar_logo)
                                .setContentTitle(messageListItem.getTitle())
                                .setContentText(content)
                                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE) // 设置声音和振动
                                .setContentIntent(pendingIntent)
                                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_icon))
                                .setTicker(tickerText)
                                .setAutoCancel(true);

                        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        Long pushChannelId = messageListItem.getPushChannelId();
                        // The notification id comes from the push channel, so a new message on the
                        // same channel replaces the one already shown; all messages without a
                        // channel share id 0.
                        mNotifyMgr.notify(pushChannelId == null ? 0 : pushChannelId.intValue(), builder.build());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            Logger.debug("JPushReceiver", "JPush receive notification succeed");
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            Logger.debug("JPushReceiver", "JPush open notification succeed");
        }
    }
}
