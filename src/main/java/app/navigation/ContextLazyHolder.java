package app.navigation;

import android.content.Context;

public final class ContextLazyHolder {
    public final Context context;
    public final kotlin.Lazy lazyValue;

    public ContextLazyHolder(Context context) {
        // Assigned first, since this is passed on in the next step.
        this.context = context;
        // Computed on first access.
        lazyValue = kotlin.LazyKt.lazy(new app.booking2.LazyFactory(4, this));
    }

    /** The system's AlarmManager, or null when the device has none. */
    public final android.app.AlarmManager getAlarmManager() {
        return (android.app.AlarmManager) lazyValue.getValue();
    }

    /** Whether the app may schedule exact alarms (the class reminders need it). */
    public final io.reactivex.Single<Boolean> isSetExactAlarmPermissionGranted() {
        android.app.AlarmManager alarmManager = getAlarmManager();
        return io.reactivex.Single.just(alarmManager != null && androidx.core.app.AlarmManagerCompat.canScheduleExactAlarms(alarmManager));
    }
}
