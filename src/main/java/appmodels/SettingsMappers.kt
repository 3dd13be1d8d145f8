package appmodels

import app.navigation.OptionalValue
import com.talsatro.nortevan.data.AccountNotificationsSettings
import com.talsatro.nortevan.data.DbAccountNotificationsSettings
import com.talsatro.nortevan.data.DbFeatureSetting
import com.talsatro.nortevan.data.DbTorraVioDialogSettings
import states.Loaded

/**
 * The one-value steps of the account settings model, picked by [kind]: what the stored rows become
 * in the settings state (14, 15, 17), what a session change resets them to (16, 18, 23), the
 * in-progress flags of the notification (24, 25) and privacy (19, 27) saves, the class reminder
 * dialog turned off (20), the refetch trigger after a save (22) and the saves that succeeded (26,
 * 28).
 */
class SettingsMappers(val kind: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? = when (kind) {
        // The stored notification switches; none while there is no row.
        14 -> OptionalValue(settingsRowsOf<DbAccountNotificationsSettings>(input).firstOrNull { !it.isDeleted }?.let(::notificationsOf))
        15 -> settingsRowsOf<DbFeatureSetting>(input)
        // The dialog shows until it is turned off; no stored row means it still shows.
        17 -> settingsRowsOf<DbTorraVioDialogSettings>(input).firstOrNull() ?: DbTorraVioDialogSettings(true)
        // A new session forgets the settings shown until the database gives new ones.
        16 -> emptyList<DbFeatureSetting>()
        18 -> DbTorraVioDialogSettings(true)
        // While the notification switches load, none are shown.
        21, 23 -> OptionalValue<AccountNotificationsSettings>(null)
        19, 24 -> true
        25, 27 -> false
        // The event turns the dialog off.
        20 -> DbTorraVioDialogSettings(false)
        22 -> Unit
        // 26, 28: the successful save itself is the app event.
        else -> input
    }
}

/** The rows of a Loaded state (a list of rows); anything else is no rows. */
internal inline fun <reified T> settingsRowsOf(state: Any?): List<T> =
    ((state as? Loaded<*>)?.data as? List<*>)?.filterIsInstance<T>() ?: emptyList()

private fun notificationsOf(row: DbAccountNotificationsSettings) = AccountNotificationsSettings(
    row.isClubNotificationsActive,
    row.isBookingsNotificationsActive,
    row.isClubGamesAndGoalsNotificationsActive,
    row.isDealsAndOffersNotificationsActive,
    row.isSmsNotificationsActive,
    row.isEmailNotificationsActive,
    row.isPushNotificationsChannelActive,
    row.isTorraVioActive,
    row.minutesBeforeTorraVioConfiguration,
)
