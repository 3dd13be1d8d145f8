package app.privacysettings

/** The two privacy switches, in the order of the settings they replace. */
data class PrivacyToggles(val firstEnabled: Boolean, val secondEnabled: Boolean)

/** The user asked to save the privacy settings. */
object SaveClicked

/** What the privacy settings screen shows (the screen's [State]). */
typealias PrivacySettingsState = State

/** Save was tapped: [toggles] holds the class bookings and the perfect score switches, in that order. */
data class SavePrivacySettings(val toggles: Any?)
