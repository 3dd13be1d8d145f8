package app.mapping3

/**
 * A user event of the membership screen. Choosing one membership of several is the Java
 * [SelectMembership].
 */
abstract class MembershipEvent {
    object Refresh : MembershipEvent()
    object Back : MembershipEvent()
    object DiscoverAsAGuest : MembershipEvent()
    object ResendLink : MembershipEvent()
    object ResendLinkAgain : MembershipEvent()
    object ResendActivationLink : MembershipEvent()
    object StartNow : MembershipEvent()
    object OpenEmailApp : MembershipEvent()
    object TryNewEmail : MembershipEvent()
    object CheckWhyNoMembershipFound : MembershipEvent()
}
