/*
 * Posts one reminder notification each time the service is started, then stops itself. The start
 * intent must carry an Integer extra "isMorningAlarm": 0 selects the refill text and any other
 * value the replay text. Tapping the notification opens Splash in a new task and dismisses the
 * notification. The default notification sound plays first. Every post uses id 0, so a new
 * reminder replaces the one still showing.
 */
package com.lanreren.winkgirl;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

public class EnergyUpdateService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String message;
        Bundle bundle = intent.getExtras();
        // The extra is unboxed as an Integer, so a missing key throws NullPointerException and a
        // value of another type throws ClassCastException.
        if ((Integer) bundle.get("isMorningAlarm") == 0) {
            message = "Energy refill complete! Come back !";
        } else {
            message = "Let's play again !";
        }
        Intent splashIntent = new Intent(this, Splash.class);
        // Tapping the notification starts Splash in a fresh task.
        splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 and flags 0 mean every start gets the same PendingIntent for Splash.
        PendingIntent notiIntent = PendingIntent.getActivity(this, 0, splashIntent, 0);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        Notification notification = new NotificationCompat.Builder(this, "CbGJ6778").setSmallIcon(R.drawable.noti).setColor(getResources().getColor(R.color.colorAccent)).setContentTitle("Let's wink !").setContentText(message).setPriority(Notification.PRIORITY_DEFAULT).setContentIntent(notiIntent).build();
        // The notification dismisses itself when tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL | notification.flags;
        try {
            // The sound plays separately from the notification; any failure is printed, and the
            // notification is still posted.
            RingtoneManager.getRingtone(getApplicationContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).play();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notificationManager.notify(0, notification);
        Log.i("ShowNotification", "Notification created");
        // The service stops right after posting, so nothing stays running between alarms.
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }
}
