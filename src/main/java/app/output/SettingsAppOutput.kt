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
    /**
     * The class reminder settings, as the class reminders model (createHomeEffects) reads them: the
     * notification settings, whose reminder switch and minutes give the reminders' period.
     */
    val torraVioSettingsS: Flowable<*> get() = notificationsSettingsS.toFlowable(BackpressureStrategy.LATEST)
}
