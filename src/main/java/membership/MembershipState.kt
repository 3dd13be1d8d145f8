package membership

/**
 * The state of the user's membership, as the membership bar and the membership screen show it.
 */
abstract class MembershipState

/** The user has chosen no membership. */
data object NoMembership : MembershipState()

/** The membership waits for the user to confirm the e-mail address. */
data object EmailNotConfirmed : MembershipState()

/** The membership is active. */
data object MembershipActive : MembershipState()

/** The membership has expired. */
data object MembershipExpired : MembershipState()
