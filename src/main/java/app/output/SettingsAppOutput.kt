package app.output

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/**
 * As a data class, equals, hashCode and copy compare all six streams.
 */
data class SettingsAppOutput(
    val notificationsSettingsS: pg.g_2<*>,
    val notificationsSettingsInProgressS: pg.g_2<*>,
    val privacySettingsS: pg.g_2<*>,
    val privacySettingsInProgressS: pg.g_2<*>,
    val featureSettingsS: pg.g_2<*>,
    val torraVioDialogSettingsS: pg.g_2<*>,
) {
    /** [torraVioDialogSettingsS], as the class reminders model reads it. */
    val torraVioSettingsS: Flowable<*> get() = torraVioDialogSettingsS.toFlowable(BackpressureStrategy.LATEST)
}
