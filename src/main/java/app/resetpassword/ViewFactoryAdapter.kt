/*
 * One FunctionReferenceImpl subclass stands for many one-argument function references. The
 * constructor hands the reference metadata to the superclass and keeps id, and invoke uses id to
 * choose what to do. Most event ids turn an event into a NavigationAction, or into null for events
 * that map to no action. View holder ids build a new holder from an item View, some also with the
 * bound receiver. Id 19 always throws. A wrong argument or receiver type fails at the cast inside
 * the chosen branch.
 */
package app.resetpassword

import android.view.View
import app.account.AccountEvent
import app.booking.state.BookingAction
import app.clubs.ClubItemViewHolder
import app.clubs.ClubsEvent
import app.companies.CompanyEvent
import app.companies.CompanyViewHolder
import app.companies.FindMembershipCompaniesView
import app.confirmemail.ConfirmEmailEvent
import app.filter.FilterClubViewHolder
import app.filter.FilterEvent
import app.mapping3.MembershipEvent
import app.memberships.MembershipViewHolder
import app.navigation.actions.NavigationAction
import app.classes.participants.ParticipantPhotoViewHolder
import app.participants.ParticipantsEvent
import app.participants.ParticipantsHeaderViewHolder
import app.classes.participants.RestOfItemsViewHolder
import app.plans.PlanViewHolder
import app.plans.PlansView
import app.products.ProductsEvent
import app.profile.ProfileEvent
import app.rating.DayViewHolder
import app.rating.RateClassViewHolder
import app.referral.ReferralsEvent
import app.referrals.ReferralsPrizeViewHolder
import app.settings.SettingsEvent
import app.signup.ClassSignupEvent
import app.success.SuccessEvent
import app.welcome.WelcomeEvent
import app.calendar.CalendarItemViewHolder
import app.calendar.FullProgressViewHolder
import com.talsatro.nortevan.classes.details.participants.ParticipantsIcons
import com.talsatro.nortevan.classes.filter.NorsaLiaSection
import com.talsatro.nortevan.classes.rating.RateClassList
import com.talsatro.nortevan.clubs.ClubListView
import com.talsatro.nortevan.membership.views.MultipleMembershipsFoundView
import com.talsatro.nortevan.profile.referrals.tab.ReferralsPrizesView
import com.talsatro.nortevan.widget.CalendarView
import com.talsatro.nortevan.widget.FullProgressDashboard
import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference shared by several screens; id selects the referenced function.
class ViewFactoryAdapter(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        val id: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any) -> Any? {

    /**
     * The id picks the branch, and p0 is non-null and cast to the type that branch expects.
     * receiver here is the bound receiver the superclass stores. Holder ids return a new object on
     * every call.
     */
    override fun invoke(p0: Any): Any? {
        return when (id) {
            // The cast only checks the type, and the email is never read, so every EmailProvided
            // gives the same action.
            0 -> {
                p0 as EmailProvided
                NavigationAction.ResetPassword
            }
            // With no else branch this when must cover every ProductsEvent subtype, so a new
            // subtype needs a branch here. Payloads are not forwarded: ChangeQuery gives the bare
            // ProductsChangeQuery.
            1 -> when (p0 as ProductsEvent) {
                ProductsEvent.SelectClub -> NavigationAction.ProductsSelectClub
                ProductsEvent.Refresh -> NavigationAction.ProductsRefresh
                ProductsEvent.OpenFilter -> NavigationAction.ProductsOpenFilter
                is ProductsEvent.ChangeQuery -> NavigationAction.ProductsChangeQuery
                is ProductsEvent.RetryPayment -> NavigationAction.ProductsRetryPayment
                is ProductsEvent.GeneratePaymentLink -> NavigationAction.ProductsGeneratePaymentLink
                is ProductsEvent.SelectTab, ProductsEvent.ClearSelection, is ProductsEvent.PaymentProcessed -> null
                is ProductsEvent.ChooseProduct -> NavigationAction.ProductsChooseProduct
                // DismissPayment also gives null, like SelectTab, ClearSelection and
                // PaymentProcessed.
                ProductsEvent.DismissPayment -> null
            }
            // Only the kind of event matters; ShowInstagramProfile's data is not passed into the
            // action.
            2 -> when (p0 as ParticipantsEvent) {
                ParticipantsEvent.Refresh -> NavigationAction.ParticipantsRefresh
                is ParticipantsEvent.ShowInstagramProfile -> NavigationAction.ParticipantsShowInstagramProfile
            }
            // Ids 3, 8, 10, 14, 16, 22, 24, 26, 28 and the else branch need the receiver to be the
            // named view type and pass it with the View. Ids 4, 5 and 13 need only the View.
            3 -> ParticipantPhotoViewHolder(receiver as ParticipantsIcons, p0 as View)
            4 -> ParticipantsHeaderViewHolder(p0 as View)
            5 -> RestOfItemsViewHolder(p0 as View)
            // Same mapping as id 0: any EmailProvided gives NavigationAction.ResetPassword.
            6 -> {
                p0 as EmailProvided
                NavigationAction.ResetPassword
            }
            // CategoryToggled, TrainerToggled and DayTimeToggled all give FilterChangeSettings, so
            // the action does not tell which filter changed.
            7 -> when (p0 as FilterEvent) {
                FilterEvent.Dismiss -> NavigationAction.FilterDismiss
                FilterEvent.Reset -> NavigationAction.FilterReset
                is FilterEvent.CategoryToggled -> NavigationAction.FilterChangeSettings
                is FilterEvent.TrainerToggled -> NavigationAction.FilterChangeSettings
                is FilterEvent.DayTimeToggled -> NavigationAction.FilterChangeSettings
                is FilterEvent.ClubClicked -> NavigationAction.FilterChooseClub
                // These three events give null.
                FilterEvent.CheckAllClubs, is FilterEvent.QueryChanged, is FilterEvent.SectionExpanded -> null
            }
            8 -> FilterClubViewHolder(receiver as NorsaLiaSection, p0 as View)
            // Exhaustive over WelcomeEvent, one action per event and no null result.
            9 -> when (p0 as WelcomeEvent) {
                WelcomeEvent.Login -> NavigationAction.WelcomeLogin
                WelcomeEvent.JoinOnline -> NavigationAction.WelcomeJoinOnline
                WelcomeEvent.Explore -> NavigationAction.WelcomeExplore
            }
            10 -> PlanViewHolder(receiver as PlansView, p0 as View)
            // Unlike the other event ids, this when has an else branch, so any MembershipEvent not
            // listed gives null instead of breaking the build.
            11 -> when (p0 as MembershipEvent) {
                MembershipEvent.Refresh -> NavigationAction.MembershipRefresh
                MembershipEvent.Back -> NavigationAction.MembershipBack
                MembershipEvent.DiscoverAsAGuest -> NavigationAction.MembershipDiscoverAsAGuest
                MembershipEvent.ResendLink -> NavigationAction.MembershipResendActivationLink
                // ResendLink, ResendLinkAgain and ResendActivationLink all give
                // MembershipResendActivationLink.
                MembershipEvent.ResendLinkAgain -> NavigationAction.MembershipResendActivationLink
                MembershipEvent.ResendActivationLink -> NavigationAction.MembershipResendActivationLink
                MembershipEvent.StartNow -> NavigationAction.MembershipStartNow
                is app.mapping3.SelectMembership -> NavigationAction.MembershipSelectMembership
                MembershipEvent.OpenEmailApp -> NavigationAction.MembershipOpenEmailApp
                MembershipEvent.TryNewEmail -> NavigationAction.MembershipTryNewEmail
                MembershipEvent.CheckWhyNoMembershipFound -> NavigationAction.CheckWhyNoMembershipFound
                else -> null
            }
            // Every ProfileEvent, whatever its value, gives OpenProfile.
            12 -> {
                p0 as ProfileEvent
                NavigationAction.OpenProfile
            }
            13 -> DayViewHolder(p0 as View)
            14 -> RateClassViewHolder(receiver as RateClassList, p0 as View)
            // The query text and the chosen company are matched only by type, not carried into the
            // action.
            15 -> when (p0 as CompanyEvent) {
                is CompanyEvent.ChangeQuery -> NavigationAction.CompaniesChangeQuery
                is CompanyEvent.ChooseCompany -> NavigationAction.CompaniesChooseCompany
            }
            16 -> CompanyViewHolder(receiver as FindMembershipCompaniesView, p0 as View)
            17 -> when (p0 as ReferralsEvent) {
                ReferralsEvent.Refresh -> NavigationAction.ReferralsRefresh
                ReferralsEvent.GenerateReferral -> NavigationAction.ReferralsGenerateReferral
                is ReferralsEvent.PrizeClick -> NavigationAction.ReferralsPrizeClick
            }
            // One action per ConfirmEmailEvent; this id never gives null.
            18 -> when (p0 as ConfirmEmailEvent) {
                ConfirmEmailEvent.Skip -> NavigationAction.ConfirmEmailSkip
                ConfirmEmailEvent.OpenEmailApp -> NavigationAction.ConfirmEmailOpenEmailApp
                ConfirmEmailEvent.ResendActivationLink -> NavigationAction.ConfirmEmailResendActivationLink
                ConfirmEmailEvent.Refresh -> NavigationAction.ConfirmEmailRefresh
                ConfirmEmailEvent.Continue -> NavigationAction.ConfirmEmailContinue
            }
            // The referenced function's parameter type is never instantiated.
            19 -> throw ClassCastException()
            // Book and Cancel map straight to actions. BookingActionClicked depends on its action:
            // StartBooking gives ClassSignupStartBooking, while Idle or any action not listed
            // gives null.
            20 -> when (val event = p0 as ClassSignupEvent) {
                is ClassSignupEvent.Book -> NavigationAction.ClassSignupBook
                is ClassSignupEvent.Cancel -> NavigationAction.ClassSignupCancel
                is ClassSignupEvent.BookingActionClicked -> when (event.action) {
                    is BookingAction.Idle -> null
                    is BookingAction.StartBooking -> NavigationAction.ClassSignupStartBooking
                    is BookingAction.StartCancelling -> NavigationAction.ClassSignupStartCancelling
                    else -> null
                }
                // These four events give null.
                ClassSignupEvent.Close, ClassSignupEvent.Back, ClassSignupEvent.Refresh, ClassSignupEvent.DismissError -> null
            }
            // Any SuccessEvent gives SuccessConfirmed, whatever its value.
            21 -> {
                p0 as SuccessEvent
                NavigationAction.SuccessConfirmed
            }
            22 -> ReferralsPrizeViewHolder(receiver as ReferralsPrizesView, p0 as View)
            // ChangeUnits is matched by type, so its data does not reach the action.
            23 -> when (p0 as SettingsEvent) {
                SettingsEvent.CancelChangingUnits -> NavigationAction.SettingsCancelChangingUnits
                is SettingsEvent.ChangeUnits -> NavigationAction.SettingsChangeUnits
            }
            24 -> ClubItemViewHolder(receiver as ClubListView, p0 as View)
            // ChooseClub is matched by type, and the club it carries is not forwarded.
            25 -> when (p0 as ClubsEvent) {
                ClubsEvent.ChooseMap -> NavigationAction.ClubsChooseMap
                ClubsEvent.ChooseFilter -> NavigationAction.ClubsChooseFilter
                ClubsEvent.Refresh -> NavigationAction.ClubsRefresh
                is ClubsEvent.ChooseClub -> NavigationAction.ClubsChooseClub
            }
            26 -> MembershipViewHolder(receiver as MultipleMembershipsFoundView, p0 as View)
            // Refresh and Logout are matched by equality, OpenContract and ChangeClub by type, and
            // none of the four gives null.
            27 -> when (p0 as AccountEvent) {
                AccountEvent.Refresh -> NavigationAction.AccountRefresh
                is AccountEvent.OpenContract -> NavigationAction.AccountOpenContract
                is AccountEvent.ChangeClub -> NavigationAction.AccountChangeClub
                AccountEvent.Logout -> NavigationAction.AccountLogout
            }
            // Id 28 is the last listed case. Every other id, including negative ones and those
            // above 28, reaches the else branch and builds a FullProgressViewHolder, which fails
            // at the cast unless the receiver is a FullProgressDashboard.
            28 -> CalendarItemViewHolder(receiver as CalendarView, p0 as View)
            else -> FullProgressViewHolder(receiver as FullProgressDashboard, p0 as View)
        }
    }
}
