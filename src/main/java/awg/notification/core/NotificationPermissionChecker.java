/*
 * Holds the Context that NotificationPublisher reads when it checks whether notifications may be
 * posted.
 */
package awg.notification.core;

import android.content.Context;

public final class NotificationPermissionChecker {
    public final Context context;

    public NotificationPermissionChecker(Context context) {
        this.context = context;
    }
}
