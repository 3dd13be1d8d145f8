package appmodels

import com.talsatro.nortevan.data.AccountPrivacySettings
import com.talsatro.nortevan.data.DbAccountPrivacySettings
import states.FailureWithData
import states.Loaded

/**
 * What the stored privacy rows become in the settings state, picked by [kind]: 1 the loaded rows,
 * 2 a load in progress (the defaults, all off), 3 a failed load with the rows loaded before it.
 */
class PrivacySettingsMappers(val kind: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? = when (kind) {
        1 -> privacyOf(input)
        3 -> privacyOf(Loaded((input as FailureWithData<*>).data))
        else -> AccountPrivacySettings()
    }

    private fun privacyOf(loaded: Any?): AccountPrivacySettings =
        settingsRowsOf<DbAccountPrivacySettings>(loaded).firstOrNull { !it.isDeleted }?.let {
            AccountPrivacySettings(it.showUserClassBookings, it.showUserOnPerfectScoreLeaderboard, it.showUserOnClubGamesLeaderboards)
        } ?: AccountPrivacySettings()
}
