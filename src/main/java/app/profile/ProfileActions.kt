package app.profile

/** The actions of the profile screen's menu. */
data class ChooseScreenAction(val screen: Any?)

object ShowTermsAction

object LogoutAction

object DeleteAccountAction

object OpenAccountSettings

object OpenNotificationSettings

object OpenPrivacySettings

/** Any event of the profile screen; it only opens the profile. */
interface ProfileEvent
