/*
 * Holds one small mapping per kind value behind a single invoke, so the mapping is fixed when the
 * router is built. Each branch first casts the incoming event to the type it expects, so a
 * mismatched event throws ClassCastException. It then builds a navigation command, sheet event,
 * booking action or Boolean check from that event. Kinds 1, 2, 8, 14, 15 and 16, and any kind
 * outside 0 to 28, yield a Boolean, which is the form EventMapper.test casts to. The other kinds
 * yield objects.
 */
package app.navigation.mapping

import app.booking.state.BookingAction
import app.booking.state.StartCancelling
import app.navigation.OptionalValue
import app.navigation.ScreenHolder
import app.output.NavigateCommand
import app.torrerex.OverlappingInfo
import app.torrerex.ScreenEvent
import app.torrerex.SheetDismissed
import app.torrerex.SheetEmpty
import app.torrerex.SheetExpanded
import app.torrerex.SheetHalf
import app.torrerex.SheetHidden
import app.torrerex.SheetInfo
import app.torrerex.SheetLink
import app.torrerex.SheetPromo
import app.torrerex.SheetToggle
import app.torrerex.SheetUnknown
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Module
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import dialog.NotificationsEvent
import dialog.ReferralsEvent
import dialog.SettingsToggleEvent
import ei.Function1
import f7.ScreenOpenEvent
import g5.BookingState2
import g5.BookingWithId
import torrerex.booking.PtBookingCancel
import torrerex.booking.PtBookingUpdate

// Set of small mapping lambdas; [kind] selects which one runs.
class EventRouter(val kind: Int) : Function1<Any?, Any?> {
    /**
     * The three locals are read fresh on every call. hideForever and later are the two toggle
     * values that kinds 20 to 25 compare against by equality. noEvent is the SheetUnknown value
     * returned by kinds 25 and 26.
     */
    override fun invoke(event: Any?): Any {
        val noEvent = SheetUnknown as ScreenEvent
        val hideForever = ReferralsEvent
        val later = NotificationsEvent
        return when (kind) {
            0 -> {
                event as AppEvent.User.Account.ChooseMembershipCompany
                NavigateCommand(Screen.FIND_MEMBERSHIP_EMAIL)
            }
            // True for every module except UNKNOWN.
            1 -> (event as AppEvent.User.ChooseModule).module != Module.UNKNOWN
            // Returns false whenever the first flag is set, otherwise the second: (true, true)
            // gives false and (false, true) gives true.
            2 -> (event as Pair<Boolean, Boolean>).let { if (it.first) false else it.second }
            3 -> run {
                val module = (event as AppEvent.User.ChooseModule).module
                // The when has no else, so a new Module constant will not compile until it is
                // mapped here. DISCOVER opens MAP and PERSONAL_TRAININGS opens
                // PT_BOOKED_TRAININGS.
                val target = when (module) {
                    Module.HOME -> Screen.HOME
                    Module.CLASSES -> Screen.CLASSES
                    Module.DISCOVER -> Screen.MAP
                    Module.PERSONAL_TRAININGS -> Screen.PT_BOOKED_TRAININGS
                    Module.PROFILE -> Screen.PROFILE
                    Module.UNKNOWN -> Screen.UNKNOWN
                }
                // The last two arguments fill the same slots that kind 4 fills with keepBackstack
                // and clearTop.
                NavigateCommand(target, false, true)
            }
            4 -> run {
                event as AppEvent.User.ChooseScreen
                NavigateCommand(event.screen, event.keepBackstack, event.clearTop)
            }
            5 -> {
                event as AppEvent.User.Trainers.ChooseTrainerDetails
                NavigateCommand(Screen.TRAINER_DETAILS)
            }
            6 -> {
                event as AppEvent.User.Trainers.PtChooseTrainerDetails
                NavigateCommand(Screen.PT_TRAINER_DETAILS)
            }
            7 -> {
                event as AppEvent.User.Products.ChooseClub
                // The target is whatever ScreenHolder.screen holds at call time; nothing from the
                // event is used.
                NavigateCommand(ScreenHolder.screen)
            }
            8 -> event as Boolean
            9 -> {
                event as AppEvent.User.Trainers.ChooseClub
                NavigateCommand(ScreenHolder.screen)
            }
            10 -> {
                event as AppEvent.User.PersonalTrainings.SelectSlot
                NavigateCommand(Screen.PT_TRAININGS)
            }
            11 -> {
                event as AppEvent.User.Products.ShowProduct
                NavigateCommand(Screen.PRODUCTS)
            }
            12 -> {
                event as Unit
                // Returns a bare Screen, not a NavigateCommand; kind 13 is the branch that wraps a
                // Screen into a command.
                Screen.LOGIN
            }
            13 -> run {
                event as Screen
                NavigateCommand(event, false, true)
            }
            14 -> !(event as Boolean)
            // Always false; the event is neither read nor type-checked.
            15 -> false
            // True only when the booking state is a BookingWithId.
            16 -> (event as BookingState2) is BookingWithId
            17 -> {
                event as ScreenOpenEvent
                // Turns a screen-open signal into a ChooseScreen request for the screen currently
                // held in ScreenHolder.
                AppEvent.User.ChooseScreen(ScreenHolder.screen)
            }
            18 -> {
                event as Unit
                ScreenOpenEvent
            }
            19 -> {
                event as Unit
                SheetDismissed
            }
            // In kinds 20 to 25, hideForever and later select different results. Any other
            // SettingsToggleEvent value throws NoWhenBranchMatchedException.
            20 -> when (event as SettingsToggleEvent) {
                // The flag passed on is true for hideForever and false for later; kinds 22 and 24
                // follow the same split.
                hideForever -> SheetExpanded(PtBookingUpdate(true))
                later -> SheetExpanded(PtBookingUpdate(false))
                else -> throw NoWhenBranchMatchedException()
            }
            21 -> when (event as SettingsToggleEvent) {
                hideForever -> SheetHalf
                later -> SheetPromo
                else -> throw NoWhenBranchMatchedException()
            }
            22 -> when (event as SettingsToggleEvent) {
                hideForever -> SheetLink(PtBookingCancel(true))
                later -> SheetLink(PtBookingCancel(false))
                else -> throw NoWhenBranchMatchedException()
            }
            23 -> when (event as SettingsToggleEvent) {
                hideForever -> SheetHidden
                later -> SheetInfo
                else -> throw NoWhenBranchMatchedException()
            }
            24 -> when (event as SettingsToggleEvent) {
                hideForever -> SheetToggle(BookingAction(true))
                later -> SheetToggle(BookingAction(false))
                else -> throw NoWhenBranchMatchedException()
            }
            25 -> when (event as SettingsToggleEvent) {
                // Here later yields noEvent, the same value that kind 26 returns for either
                // toggle.
                later -> noEvent
                hideForever -> SheetEmpty
                else -> throw NoWhenBranchMatchedException()
            }
            26 -> {
                event as SettingsToggleEvent
                // Only the type is checked; both toggle values give noEvent.
                noEvent
            }
            27 -> {
                event as OverlappingInfo
                // overlappingClass can be null, as the last branch tests, and is passed on as is.
                OptionalValue(event.overlappingClass)
            }
            28 -> {
                event as FullClassesDetailsWithBookings
                // This branch always passes null as the second StartCancelling argument.
                StartCancelling(event, null)
            }
            else -> {
                event as OverlappingInfo
                // Every kind outside 0 to 28 lands here, giving true only when neither overlap is
                // set.
                event.overlappingPt == null && event.overlappingClass == null
            }
        }
    }
}
