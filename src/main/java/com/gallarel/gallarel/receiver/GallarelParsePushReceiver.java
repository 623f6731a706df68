/*
 * Turns an incoming push broadcast into a status-bar notification. onReceive() reads the JSON
 * payload from the "com.parse.Data" extra, parses it with Gson into a ReceiveDto, and passes its
 * type and alert to notification(). That method builds a notification whose tap opens
 * SplashActivity_ with the type as an extra.
 */
package com.gallarel.gallarel.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.gson.Gson;
import com.gallarel.gallarel.R;
import com.gallarel.gallarel.SplashActivity_;

public class GallarelParsePushReceiver extends BroadcastReceiver {

    /**
     * Every notification shares this id, so a new push replaces the one still showing instead of
     * stacking.
     */
    private static final int NOTIFICATION_ID = 1;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {

        // The extra must hold a JSON object string; ReceiveDto supplies the type and alert used
        // below.
        String receiveData = intent.getExtras().getString("com.parse.Data");
        Log.d(this.getClass().toString(), "receive-Push : " + receiveData);
        Gson gson = new Gson();
        ReceiveDto receiveValue = gson.fromJson(receiveData, ReceiveDto.class);

        notification(context, receiveValue.getType(), receiveValue.getAlert());
    }

    /**
     * Push通知
     */
    private void notification(final Context context,
                              final String type,
                              final String alert) {

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Log.d(this.getClass().toString(), "type : " + type);
        Intent notificationIntent = new Intent(context, SplashActivity_.class);
        // Starting an activity from a non-activity context requires a new task.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.putExtra("type", type);

        // The fixed request code with FLAG_CANCEL_CURRENT cancels the previous pending intent, so
        // a tap always carries the latest type.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 777, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        // The alert text is both ticker and body; auto-cancel removes the notification once it is
        // tapped.
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(alert)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(alert)
                .setDefaults(
                        Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE
                                | Notification.DEFAULT_LIGHTS).setAutoCancel(true)
                .setContentIntent(contentIntent).build();
        notificationManager.notify(NOTIFICATION_ID, notification);
    }
}
