package app.clubs.screen

import app.navigation.OptionalValue
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.AccountNotificationsSettings
import com.talsatro.nortevan.data.ClubDetails
import com.talsatro.nortevan.data.DbFeatureSetting
import com.talsatro.nortevan.data.DynamicFeature

/**
 * The club details and notification settings models' one-value steps, picked by [kind]: whether
 * the club's trainers (0) and who-is-in (5) features are on, the selected club's details (6) and
 * id (7), the stored notification switches (19) and the save command of the switches shown (20).
 */
class Factory(val kind: Int) : (Any) -> Any? {

    override fun invoke(input: Any): Any? = when (kind) {
        0 -> hasFeature(input, DynamicFeature.PERSONAL_TRAININGS)
        5 -> hasFeature(input, DynamicFeature.CLUB_WHO_IS_IN)
        6 -> OptionalValue(input as ClubDetails)
        7 -> OptionalValue((input as ClubDetails).club?.id)
        // The stored switches come as an OptionalValue already: none while they load.
        19 -> input as OptionalValue<*>
        20 -> AppEvent.User.Settings.UpdateNotifications(input as AccountNotificationsSettings)
        else -> throw IllegalArgumentException("No club screen step $kind")
    }

    private fun hasFeature(settings: Any, feature: DynamicFeature): Boolean =
        (settings as List<*>).any { it is DbFeatureSetting && it.featureName == feature && it.isAvailable }
}
