/*
 * Posts a notification carrying the given text under the app's name. Tapping it opens the app's
 * store details page through a market: URI and removes the notification. The channel is created on
 * every call, just before posting.
 */
package com.cd.statussaver.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.prisha.allvideodownloader.R;

public class NotificationHelper {


    private Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public void showNotification(String msgBody) {
        final String channelId =
                context.getString(R.string.default_notification_channel_id);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, channelId);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round);

        //Open play store intent
        Intent notificationIntent = null;
        // The URI is built from the running package name, so it points at this app's own details
        // page.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        notificationIntent = new Intent(Intent.ACTION_VIEW, uri);
        // With request code 0 and FLAG_UPDATE_CURRENT, repeat calls match one PendingIntent and
        // update it rather than adding another.
        PendingIntent pendingIntent = null;

        // From Android 12, a PendingIntent must state whether it is mutable. Its intent names no
        // app, so it is immutable: no other app may fill it in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        }
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.ic_launcher));
        notificationBuilder.setContentTitle(context.getString(R.string.app_name));
        notificationBuilder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle());
        notificationBuilder.setContentText(msgBody);
        notificationBuilder.setAutoCancel(true);
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8 and later drop a notification whose channel does not exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating an existing channel keeps the settings it already has, so this can run
            // on every call.
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }

        // The fixed id 100 makes each call replace the previous notification instead of adding a
        // second one.
        manager.notify(100, notificationBuilder.build());
    }
}
