package com.lanreren.winkgirl;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EnergyUpdateServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every track lasts an hour and prepares at once, so none ends during a test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        // MusicManager's players are process-wide; releasing them keeps one test's music out of
        // the next.
        MusicManager.releaseAll();
    }

    /** Leaves the main screen with the given energy; returns the one alarm that is then set. */
    private ShadowAlarmManager.ScheduledAlarm leaveWith(int energy) {
        // commit() stores the value before the activity reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("energy", energy).commit();
        // Pausing the main screen is what schedules the reminder.
        Robolectric.buildActivity(MainActivity.class).setup().pause();
        List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        return alarms.get(0);
    }

    /** Starts the service as the alarm starts it; returns the notification it posts. */
    private Notification fire(ShadowAlarmManager.ScheduledAlarm alarm) {
        // Robolectric keeps the Intent object itself, not the copy that a device keeps, so the extra
        // that scheduleEnergyAlarm puts after making the first alarm shows through in both: the
        // request code tells the two alarms apart, as it does for the app.
        Intent intent = new Intent(shadowOf(alarm.operation).getSavedIntent())
                .putExtra("isMorningAlarm", shadowOf(alarm.operation).getRequestCode());
        assertEquals(EnergyUpdateService.class.getName(), intent.getComponent().getClassName());
        // startCommand delivers the intent as the alarm would; the service must then stop itself.
        EnergyUpdateService service = Robolectric.buildService(EnergyUpdateService.class, intent).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts its reminder under id 0.
        return shadowOf(manager).getNotification(0);
    }

    @Test
    public void lowEnergySetsARefillReminder() {
        // Taken before leaving, so it bounds the delay from below.
        long before = System.currentTimeMillis();
        ShadowAlarmManager.ScheduledAlarm alarm = leaveWith(20);
        long delay = alarm.getTriggerAtMs() - before;
        // 20% leaves 80 points at one a minute: 80 × 60000 ms, plus up to 5 s for the test itself.
        assertTrue("delay " + delay, delay >= 80 * 60000 && delay < 80 * 60000 + 5000);

        Notification notification = fire(alarm);
        assertEquals("Energy refill complete! Come back !", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // Tapping the reminder goes through Splash, which opens the main screen.
        assertEquals(Splash.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void otherwiseADailyMorningReminder() {
        // At 90% energy the morning reminder is set rather than the refill one.
        ShadowAlarmManager.ScheduledAlarm alarm = leaveWith(90);
        // It repeats every day at 06:00 local time.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(6, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));

        assertEquals("Let's play again !", fire(alarm).extras.getString(Notification.EXTRA_TEXT));
    }
}
