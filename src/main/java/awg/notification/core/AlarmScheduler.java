/*
 * Keeps the application context and the AlarmManager taken from it. Using the application context
 * means no shorter-lived context, such as an activity, is held.
 */
package awg.notification.core;

import android.app.AlarmManager;
import android.content.Context;

public final class AlarmScheduler {
    public final Context appContext;
    public final AlarmManager alarmManager;

    public AlarmScheduler(Context context) {
        this.appContext = context.getApplicationContext();
        this.alarmManager = this.appContext.getSystemService(AlarmManager.class);
    }

}
