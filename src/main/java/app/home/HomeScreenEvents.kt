package app.home

import com.talsatro.nortevan.data.CompanyItem

/** A company row of the home screen's drawer. */
typealias Company = CompanyItem

/** What the home screen's own views ask for (taps that open another screen or section). */
sealed class Action {
    /** A company of the drawer was chosen. */
    data class CompanySelected(val company: Company) : Action()

    object GoalGaugeTap : Action()

    object PerfectScoreTap : Action()

    /** The upcoming personal training [item] was tapped. */
    data class OpenUpcomingPtDetails(val item: Any) : Action()

    /** The personal trainings calendar was asked for. */
    object OpenPtCalendar : Action()

    object BannerTap : Action()

    /** "Add new memberships" in the drawer (the drawer closes). */
    object AddNewMembershipsTap : Action()

    /** The last class [instanceId] is to be rated. */
    data class RateLastClass(val instanceId: Long) : Action()

    object HomeClubTap : Action()

    object NotificationsButton : Action()
}

/** What the user does on the home screen's tiles and sections. */
sealed class UserEvent {

    /** The home screen was pulled to refresh. */
    object HomeScreenRefresh : UserEvent()

    sealed class ClassesAction : UserEvent() {
        /** The classes tile was tapped. */
        object TileTap : ClassesAction()

        /** An upcoming class was tapped. */
        object SeeDetails : ClassesAction()

        /** The class [instanceId] is to be rated. */
        data class LeaveFeedback(val instanceId: Long) : ClassesAction()
    }

    sealed class Scanner : UserEvent() {
        /** The check-in QR code is to be generated. */
        object GenerateQr : Scanner()

        /** The club's entrance code is to be scanned (the scan tile). */
        object ScanQr : Scanner()
    }

    sealed class MembershipAction : UserEvent() {
        /** The memberships tile was tapped. */
        object Tap : MembershipAction()
    }

    sealed class MarketAction : UserEvent() {
        /** The products tile was tapped. */
        object TileTap : MarketAction()
    }

    sealed class FacilityAction : UserEvent() {
        /** The facility booking tile was tapped. */
        object TileTap : FacilityAction()
    }

    sealed class ReferralsAction : UserEvent() {
        /** The referrals tile was tapped. */
        object Tap : ReferralsAction()
    }

    /** The answer to the classes reminder permission popup. */
    sealed class ClassesReminderPermission : UserEvent() {
        object Allow : ClassesReminderPermission()

        object Deny : ClassesReminderPermission()
    }
}
