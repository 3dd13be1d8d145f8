/*
 * Data that accept draws: which items show, their checks, and whether loading shows.
 */
package app.privacysettings

import com.talsatro.nortevan.data.AccountPrivacySettings

data class State(
        val isClassesSettingEnabled: Boolean,
        val isPerfectScoreSettingEnabled: Boolean,
        val accountPrivacySettings: AccountPrivacySettings,
        val isInProgress: Boolean
)
