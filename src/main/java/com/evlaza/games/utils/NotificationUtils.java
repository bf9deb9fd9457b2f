/*
 * Posts a local notification whose tap opens UnityMatchGameActivity, optionally carrying a custom
 * string extra. showCustomNotification builds the target intent and hands it to showNotification.
 * showNotification wraps that intent in a PendingIntent with a back stack, fills in a default
 * title, takes sound, vibration, color and icons from buildNotification, and posts the result.
 * Every call uses notification id 1001 on channel "system", so a new notification replaces the one
 * still shown.
 */
package com.evlaza.games.utils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.drip.sort.puzzle.R;
import com.evlaza.games.controller.unity_match_game.UnityMatchGameActivity;

public final class NotificationUtils {
    private static NotificationCompat.Builder buildNotification(Context c, String channel, @Nullable Bitmap bitmap) {
        // A null context gives null instead of a builder.
        if (c == null) return null;

        Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The vibration pattern alternates off and on times in milliseconds: wait 300, vibrate
        // 100, pause 300, vibrate 100.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(c, channel)
                        // 声音与震动
                        .setSound(ringtoneUri)
                        .setVibrate(new long[] {300, 100, 300, 100})
                        .setWhen(System.currentTimeMillis())
                        .setColor(ContextCompat.getColor(c, com.evlaza.model.R.color.colorAccent))
                        .setAutoCancel(true)
                        .setSmallIcon(R.mipmap.app_icon);
        // Without a bitmap, the app icon is decoded from resources on every call and used as the
        // large icon.
        if (bitmap != null)
            builder.setLargeIcon(bitmap);
        else
            builder.setLargeIcon(BitmapFactory.decodeResource(c.getResources(), R.mipmap.app_icon));

        return builder;
    }


    // 通知一条消息 jumpIntent 需要定向跳转界面的话 传一个 为空时 内部会自己创建一个跳转 UnityMatchGameActivity 的 Intent
    private static void showNotification(Context c, @Nullable Intent jumpIntent, String title, String content, int notificationId, String channel,
                                         @Nullable Bitmap bitmap) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(c);
        // 跳转到 UnityMatchGameActivity 去
        PendingIntent notifIntent;
        // Both branches use request code 0 with FLAG_UPDATE_CURRENT, so an existing PendingIntent
        // for an equal intent has its extras replaced instead of a second one being created.
        if (jumpIntent == null) {
            Intent intent = new Intent(c, UnityMatchGameActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            notifIntent =
                    PendingIntent.getActivity(c, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            // addParentStack places any parent activities declared for UnityMatchGameActivity
            // beneath jumpIntent, so pressing Back from the opened screen walks up that chain
            // instead of leaving the app.
            TaskStackBuilder builder = TaskStackBuilder.create(c);
            builder.addParentStack(UnityMatchGameActivity.class);
            builder.addNextIntent(jumpIntent);
            notifIntent = builder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        }


        // A null or empty title falls back to the app name string.
        if (TextUtils.isEmpty(title)) {
            title = c.getString(R.string.game_app_name);
        }

        NotificationCompat.Builder builder = buildNotification(c, channel, bitmap);

        Notification notification =
                builder
                        .setContentTitle(title)
                        .setContentText(content)
                        .setContentIntent(notifIntent)
                        .build();

        notificationManagerCompat.notify(notificationId, notification);
    }

    /**
     * 通知一条消息 custom 会作为 extra 透传给 UnityMatchGameActivity
     */
    public static void showCustomNotification(Context c, String title, String content, @Nullable String custom) {
        Intent intent = new Intent(c, UnityMatchGameActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // A null custom still puts the "custom" key, with a null value.
        intent.putExtra("custom", custom);

        showNotification(
                c,
                intent,
                title,
                content,
                1001,
                "system",
                null
        );
    }
}
