package app.mapping3

/**
 * The membership model's inputs: load or reload the memberships, show or dismiss the activation
 * popups, and activate or deactivate a membership. Each is read only by its type.
 */
object LoadMemberships

object ReloadMemberships

object ShowActivationPopup

object ShowDeactivationPopup

object ShowMembershipChoicePopup

object SelectMembershipToActivate

object DismissPopup

object ActivateMembership

object DeactivateMembership

object ActivationFinished

object DeactivationFinished

/** Owner of the membership model function (`membershipModel`) that the binder refers to. */
object MembershipModel
