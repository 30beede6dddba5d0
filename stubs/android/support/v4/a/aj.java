// Stand-in for the support library's notification manager compat, which no registry here serves:
// it posts through the platform NotificationManager.
package android.support.v4.a;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public class aj {
    private final NotificationManager manager;

    private aj(NotificationManager manager) {
        this.manager = manager;
    }

    public static aj a(Context context) {
        return new aj((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    public void a(int id, Notification notification) {
        manager.notify(id, notification);
    }
}
