package app.privacysettings

/** The two privacy switches, in the order of the settings they replace. */
data class PrivacyToggles(val firstEnabled: Boolean, val secondEnabled: Boolean)

/** The user asked to save the privacy settings: the toggles to save, as the view sends them. */
typealias SaveClicked = PrivacyToggles

/** What the privacy settings screen shows (the screen's [State]). */
typealias PrivacySettingsState = State

/** Save was tapped: [toggles] holds the class bookings and the perfect score switches, in that order. */
fun SavePrivacySettings(toggles: Any?): SaveClicked = app.clubs.details.ClubEventMapper(25)(toggles) as PrivacyToggles
