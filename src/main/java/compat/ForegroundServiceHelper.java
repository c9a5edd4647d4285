/*
 * Both methods call the three-argument startForeground with the mediaProjection type, and only the
 * notification id differs. updateNotification therefore puts the service in the foreground again
 * with the status notification instead of posting it alone.
 */
package compat;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/**
 * From API 34 a foreground service names its type when it goes to the foreground; the sharing
 * service captures the screen, so it is a mediaProjection service. Id 171 is the placeholder
 * posted while the projection starts, id 170 the status notification with its actions.
 */
public final class ForegroundServiceHelper {

    /**
     * No instances; only the static methods are used.
     */
    private ForegroundServiceHelper() {
    }

    public static void startForeground(Service service, Notification notification) {
        service.startForeground(171, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
    }

    public static void updateNotification(Service service, Notification notification) {
        service.startForeground(170, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
    }
}
