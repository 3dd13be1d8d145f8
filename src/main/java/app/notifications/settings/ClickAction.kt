package app.notifications.settings

/** What the user taps on the profile screen (ProfileView): a section, a button, or a dialog answer. */
sealed class ClickAction {
    object OnSectionActivities : ClickAction()
    object OnEditAccount : ClickAction()
    object OnSectionGoal : ClickAction()
    object OnSectionMemberships : ClickAction()
    object OnIntegrations : ClickAction()
    object OnLogout : ClickAction()
    object OnSectionMemberCard : ClickAction()
    object OnSectionTerms : ClickAction()
    object OnSectionMyProductsAndServices : ClickAction()
    object OnDeleteRequested : ClickAction()
    object OnSettings : ClickAction()

    /** An event of the profile's dialog. */
    data class DialogEvent(val event: Any) : ClickAction()
}
