package com.lanreren.winkgirl;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.a.ab;
import android.support.v4.a.aj;
import android.util.Log;

public class EnergyUpdateService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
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
        // Throws if the extras are missing or the key is absent or not an Integer; 0 selects the
        // refill text.
        if (((Integer) bundle.get("isMorningAlarm")).intValue() == 0) {
            message = "Energy refill complete! Come back !";
        } else {
            message = "Let's play again !";
        }
        Intent intent2 = new Intent(this, Splash.class);
        // Combined launch flags so tapping the notification starts Splash in a fresh task.
        intent2.setFlags(268468224);
        PendingIntent notiIntent = PendingIntent.getActivity(this, 0, intent2, 0);
        aj NotificationManager = aj.a(this);
        Notification notification = (Notification) new ab.c(this, "CbGJ6778").a((int) R.drawable.noti).c(getResources().getColor(R.color.colorAccent)).a((CharSequence) "Let's wink !").b(message).b(0).a(notiIntent).a();
        // Flag 16 makes the notification dismiss itself when tapped.
        notification.flags = 16 | notification.flags;
        try {
            // Sound failures are only logged, so the notification is still posted.
            RingtoneManager.getRingtone(getApplicationContext(), RingtoneManager.getDefaultUri(2)).play();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Id 0 is reused, so each new notification replaces the previous one.
        NotificationManager.a(0, notification);
        Log.i("ShowNotification", "Notification created");
        // The work is done in one pass, so the service stops itself right away.
        EnergyUpdateService.this.stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }
}
