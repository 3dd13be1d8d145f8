/*
 * Turns a value into a screen, a new list view holder or a date action, depending on the kind
 * fixed at construction. invoke switches on kind and casts the argument to the type that kind
 * expects. Where needed, it also casts receiver to the owning view or to ScreenMapper, and a wrong
 * argument or receiver throws ClassCastException. State kinds return a screen or null, holder
 * kinds build a fresh holder on each call, and date kinds act on the receiver and return Unit.
 */
package app.dispatch3

import agreements.AgreementsState
import android.view.View
import classeslist.DateLayoutListener
import classestorate.ClassIconViewHolder
import classestorate.CounterIconViewHolder
import classestorate.PlaceholderIconViewHolder
import clubs.ClubViewHolder
import clubs.ClubsEmpty
import clubs.ClubsHidden
import clubs.ClubsListView
import clubs.ClubsLoaded
import clubs.ClubsLoading
import clubs.ClubsState
import com.talsatro.nortevan.classes.list.ClassesListView
import com.talsatro.nortevan.widget.CalendarView
import common.ActivityTypeScreen
import common.AgreementsScreen
import common.ClubsLoadingScreen
import common.ClubsScreen
import common.ContractsEmptyScreen
import common.ContractsLoadingScreen
import common.ContractsScreen
import common.DetailsScreen
import common.GoalSelectionScreen
import common.LevelScreen
import common.LoginErrorScreen
import common.LoginScreen
import common.MembershipExpiredScreen
import common.MembershipScreen
import common.NoMembershipScreen
import common.PasswordResetScreen
import common.PaymentErrorScreen
import common.PaymentsEmptyScreen
import common.PaymentsScreen
import common.ProductsEmptyScreen
import common.ProductsErrorScreen
import common.ProductsLoadingScreen
import common.ProductsScreen
import common.ProfileLoadingScreen
import common.ProfileScreen
import common.RegisterErrorScreen
import common.RegisterSuccessScreen
import common.ScreenMapper
import common.TargetScreen
import common.WizardFinishScreen
import common.WizardStartScreen
import contracts.ContractsEmpty
import contracts.ContractsLoaded
import contracts.ContractsLoading
import contracts.ContractsState
import details.DetailsRequest
import java.time.LocalDate
import login.LoggedIn
import login.LoginFailed
import login.LoginForm
import login.LoginIdle
import login.LoginInProgress
import login.LoginState
import login.PasswordReset
import membership.MembershipActive
import membership.MembershipExpired
import membership.MembershipListView
import membership.MembershipState
import membership.MembershipViewHolder
import membership.NoMembership
import notifications.NotificationViewHolder
import notifications.NotificationsListView
import payments.PaymentFailed
import payments.PaymentsEmpty
import payments.PaymentsLoaded
import payments.PaymentsState
import products.ProductViewHolder
import products.ProductsEmpty
import products.ProductsError
import products.ProductsHidden
import products.ProductsListView
import products.ProductsLoaded
import products.ProductsLoading
import products.ProductsState
import profile.ProfileLoaded
import profile.ProfileLoading
import profile.ProfileState
import register.RegisterError
import register.RegisterFormState
import register.RegisterState
import register.RegisterSuccess
import schedule.ScheduleState
import terms.TermsState
import timetable.TimetableState
import trainers.TrainerViewHolder
import trainers.TrainersListView

// One-argument function bound to a receiver; the kind selects which mapping or factory runs.
class DispatchFunction(val kind: Int, private val receiver: kotlin.Any) : Function1<kotlin.Any, kotlin.Any?> {

    /**
     * Kinds 0, 3 to 6, 9, 11 to 14, 17, 19 and 25 to 27 never read receiver; every other kind
     * casts it.
     */
    override operator fun invoke(p0: kotlin.Any): kotlin.Any? = when (kind) {
        // Branches using is match any instance of that event class, while WizardStarted and
        // WizardFinished are matched by equality; any other GoalWizardEvent throws
        // NoWhenBranchMatchedException.
        0 -> (p0 as GoalWizardEvent).let {
            when (it) {
                is GoalSelected -> GoalSelectionScreen
                is ActivityTypeSelected -> ActivityTypeScreen
                is TargetSelected -> TargetScreen
                is LevelSelected -> LevelScreen
                WizardStarted -> WizardStartScreen
                WizardFinished -> WizardFinishScreen
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // Kinds 1 and 2 share the GoalWizardView receiver and differ only in the holder built:
        // ActivityTypeViewHolder for 1, GoalItemViewHolder for 2.
        1 -> {
            val view = p0 as View
            val goalWizardView = receiver as GoalWizardView
            ActivityTypeViewHolder(goalWizardView, view)
        }
        2 -> {
            val view = p0 as View
            val goalWizardView = receiver as GoalWizardView
            GoalItemViewHolder(goalWizardView, view)
        }
        // A RegisterFormState yields null, so only the error and success states map to screens.
        3 -> (p0 as RegisterState).let {
            when (it) {
                is RegisterFormState -> null
                is RegisterError -> RegisterErrorScreen
                RegisterSuccess -> RegisterSuccessScreen
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // Builds a new DetailsScreen from the request's id on every call.
        4 -> (p0 as DetailsRequest).let {
            DetailsScreen(it.id)
        }
        5 -> (p0 as TermsState).let {
            when (it) {
                // The state is compared by equality with TermsState itself; that value maps to
                // null and any other value throws.
                TermsState -> null
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // Active and expired memberships are matched by type and NoMembership by equality; each
        // maps to its own screen.
        6 -> (p0 as MembershipState).let {
            when (it) {
                is MembershipActive -> MembershipScreen
                is MembershipExpired -> MembershipExpiredScreen
                NoMembership -> NoMembershipScreen
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // Kinds 7 and 8 run the same code, each building a new MembershipViewHolder for the
        // MembershipListView receiver.
        7 -> {
            val view = p0 as View
            val membershipListView = receiver as MembershipListView
            MembershipViewHolder(membershipListView, view)
        }
        8 -> {
            val view = p0 as View
            val membershipListView = receiver as MembershipListView
            MembershipViewHolder(membershipListView, view)
        }
        9 -> (p0 as ClubsState).let {
            // This when has no subject, so ClubsLoaded is type-checked and the other states are
            // compared with ==; loaded and empty both map to ClubsScreen, and ClubsHidden maps to
            // null.
            when {
                it == ClubsLoading -> ClubsLoadingScreen
                it is ClubsLoaded -> ClubsScreen
                it == ClubsEmpty -> ClubsScreen
                it == ClubsHidden -> null
                else -> throw NoWhenBranchMatchedException()
            }
        }
        10 -> {
            val view = p0 as View
            val clubsListView = receiver as ClubsListView
            ClubViewHolder(clubsListView, view)
        }
        // Kinds 11 to 13 build icon holders from the view alone, without a receiver.
        11 -> {
            val view = p0 as View
            ClassIconViewHolder(view)
        }
        12 -> {
            val view = p0 as View
            PlaceholderIconViewHolder(view)
        }
        13 -> {
            val view = p0 as View
            CounterIconViewHolder(view)
        }
        // Only ProductsLoaded is matched by type; the loading, empty, error and hidden states are
        // matched by equality, and hidden yields null.
        14 -> (p0 as ProductsState).let {
            when (it) {
                is ProductsLoaded -> ProductsScreen
                ProductsLoading -> ProductsLoadingScreen
                ProductsEmpty -> ProductsEmptyScreen
                ProductsError -> ProductsErrorScreen
                ProductsHidden -> null
                else -> throw NoWhenBranchMatchedException()
            }
        }
        15 -> {
            val view = p0 as View
            val productsListView = receiver as ProductsListView
            ProductViewHolder(productsListView, view)
        }
        16 -> {
            val view = p0 as View
            val trainersListView = receiver as TrainersListView
            TrainerViewHolder(trainersListView, view)
        }
        // A failed payment maps to the error screen; loaded and empty states each get their own
        // screen.
        17 -> (p0 as PaymentsState).let {
            when (it) {
                is PaymentsLoaded -> PaymentsScreen
                is PaymentFailed -> PaymentErrorScreen
                PaymentsEmpty -> PaymentsEmptyScreen
                else -> throw NoWhenBranchMatchedException()
            }
        }
        18 -> {
            val view = p0 as View
            val notificationsListView = receiver as NotificationsListView
            NotificationViewHolder(notificationsListView, view)
        }
        // Every AgreementsState maps to AgreementsScreen; the cast is the only check made on the
        // argument.
        19 -> (p0 as AgreementsState).let {
            AgreementsScreen
        }
        // Kinds 20 and 21 both pass timetable mapping to the ScreenMapper receiver and return its
        // result unchanged.
        20 -> (receiver as ScreenMapper).mapTimetable(p0 as TimetableState)
        21 -> (receiver as ScreenMapper).mapTimetable(p0 as TimetableState)
        22 -> {
            val date = p0 as LocalDate
            val classesListView = receiver as ClassesListView

            // Waits for the list's next global layout pass before handling the date; each call
            // adds another DateLayoutListener to the view tree observer. Kind 24 does the same.
            classesListView.viewTreeObserver.addOnGlobalLayoutListener(DateLayoutListener(classesListView, date))
            Unit
        }
        23 -> {
            val date = p0 as LocalDate
            val calendarView = receiver as CalendarView

            // Selects the date on the calendar at once, unlike kinds 22 and 24, which wait for
            // layout.
            calendarView.selectDate(date)
            Unit
        }
        24 -> {
            val date = p0 as LocalDate
            val classesListView = receiver as ClassesListView

            classesListView.viewTreeObserver.addOnGlobalLayoutListener(DateLayoutListener(classesListView, date))
            Unit
        }
        // Only loaded and loading profiles map to screens; any other ProfileState throws
        // NoWhenBranchMatchedException.
        25 -> (p0 as ProfileState).let {
            when (it) {
                is ProfileLoaded -> ProfileScreen
                ProfileLoading -> ProfileLoadingScreen
                else -> throw NoWhenBranchMatchedException()
            }
        }
        26 -> (p0 as LoginState).let {
            when (it) {
                LoginForm -> LoginScreen
                // In progress, logged in and idle all yield null, so only the form, failure and
                // password-reset states map to screens.
                LoginInProgress, LoggedIn -> null
                LoginFailed -> LoginErrorScreen
                LoginIdle -> null
                PasswordReset -> PasswordResetScreen
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // Loaded contracts are matched by type, loading and empty by equality; each maps to its
        // own screen.
        27 -> (p0 as ContractsState).let {
            when (it) {
                is ContractsLoaded -> ContractsScreen
                ContractsLoading -> ContractsLoadingScreen
                ContractsEmpty -> ContractsEmptyScreen
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // Kind 28 and every kind not listed, negatives included, pass schedule mapping to the
        // ScreenMapper receiver.
        28 -> (receiver as ScreenMapper).mapSchedule(p0 as ScheduleState)
        else -> (receiver as ScreenMapper).mapSchedule(p0 as ScheduleState)
    }
}
