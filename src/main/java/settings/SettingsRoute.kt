package settings

/** What the settings screen shows on top of its list. */
abstract class SettingsRoute

/** The settings list itself; [showPrivacy] shows the privacy entry. */
data class ContractsRouteState(val showPrivacy: Boolean) : SettingsRoute()
