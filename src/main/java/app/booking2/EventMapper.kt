/*
 * Acts as a one-function converter whose behaviour is fixed by kind when it is built. Each call
 * casts the input to the type that kind expects and returns either a value derived from it or a
 * value that does not depend on it. Only kind is stored, so one instance can be reused for any
 * number of inputs. An input of the wrong type makes the cast throw instead of returning null.
 */
package app.booking2

import app.booking.model.BookingWithId
import app.booking.state.Summary
import app.calendar.DayClicked
import app.catalog.GenderCatalog
import app.classes.list.ClassSelected
import app.classes.list.ClassesDateRequest
import app.classes.list.DateSelected
import app.classes.list.StartBooking
import app.classes.list.StartCancellingBooking
import app.navigation.OptionalValue
import app.navigation.ScreenHolder
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.ClassBookingInfo
import dialog.NotificationsEvent
import dialog.ReferralsEvent
import dialog.SettingsToggleEvent

class EventMapper(
        val kind: Int
) : (Any?) -> Any? {

    /**
     * Kinds 2, 5, 7, 17, 21, 26, 27 and 28 ignore p1, so they accept any input, including null.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // The as? turns a result that is not a BookingWithId into OptionalValue(null) instead
            // of throwing.
            val summary = p1 as Summary
            OptionalValue(summary.result as? BookingWithId)
        }

        1 -> {
            // Accepted only when the booking's info is a ClassBookingInfo; any other info type
            // throws.
            val bookingWithId = p1 as BookingWithId
            (bookingWithId.info as ClassBookingInfo).signedUp
        }

        2 -> {
            Unit
        }

        3 -> {
            val signupState = p1 as BookingSignupState
            signupState.state
        }

        4 -> {
            val startBooking = p1 as StartBooking
            Fragment2(startBooking.classId)
        }

        5 -> {
            Fragment1
        }

        6 -> {
            val startCancellingBooking = p1 as StartCancellingBooking
            CancelBookingEvent(startCancellingBooking.classId)
        }

        7 -> {
            EmptyStateEvent
        }

        8 -> {
            val classesDateRequest = p1 as ClassesDateRequest
            // Kinds 8, 9 and 19 wrap a date in a request event, while kinds 10 and 11 return the
            // bare date.
            LoadClassesForDate(classesDateRequest.date)
        }

        9 -> {
            val dayClicked = p1 as DayClicked
            SelectDay(dayClicked.date)
        }

        10 -> {
            val dayClicked = p1 as DayClicked
            dayClicked.date
        }

        11 -> {
            val dateSelected = p1 as DateSelected
            dateSelected.date
        }

        12 -> {
            val charSequence = p1 as CharSequence
            DisabledRouteState(charSequence.toString())
        }

        13 -> {
            val settingsToggle = p1 as SettingsToggleEvent
            // Kinds 13 to 16 map only ReferralsEvent and NotificationsEvent, and ReferralsEvent
            // always takes the first branch; any other SettingsToggleEvent throws
            // NoWhenBranchMatchedException.
            when (settingsToggle) {
                ReferralsEvent -> ScreenNavigation(true)
                NotificationsEvent -> ScreenNavigation(false)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        14 -> {
            val settingsToggle = p1 as SettingsToggleEvent
            when (settingsToggle) {
                ReferralsEvent -> BookingSignupState(GenderCatalog(true))
                NotificationsEvent -> BookingSignupState(GenderCatalog(false))
                else -> throw NoWhenBranchMatchedException()
            }
        }

        15 -> {
            val settingsToggle = p1 as SettingsToggleEvent
            when (settingsToggle) {
                ReferralsEvent -> ClickHandler
                NotificationsEvent -> BiTransform
                else -> throw NoWhenBranchMatchedException()
            }
        }

        16 -> {
            val settingsToggle = p1 as SettingsToggleEvent
            when (settingsToggle) {
                ReferralsEvent -> SettingsRoute
                NotificationsEvent -> NoSettingsRoute
                else -> throw NoWhenBranchMatchedException()
            }
        }

        17 -> {
            ContractsRouteState
        }

        18 -> {
            val classSelected = p1 as ClassSelected
            ChooseDetailsEvent(classSelected.details)
        }

        19 -> {
            val dateSelected = p1 as DateSelected
            SelectDay(dateSelected.date)
        }

        20 -> {
            val register = p1 as AppEvent.User.Auth.Register
            // Builds a new Register from the four fields read off the incoming one.
            with(register) { AppEvent.User.Auth.Register(accept1, accept2, accept3, externalType) }
        }

        21 -> {
            AppEvent.User.ChooseScreen(ScreenHolder.ExternalSuccess)
        }

        22 -> {
            // Kinds 22 to 24 take apart one Pair: 22 wraps second, 23 reports whether second is
            // null, and 24 casts first to Register.
            val v = p1 as Pair<*, *>
            OptionalValue(v.second)
        }

        23 -> {
            val v = p1 as Pair<*, *>
            v.second == null
        }

        24 -> {
            val v = p1 as Pair<*, *>
            v.first as AppEvent.User.Auth.Register
        }

        25 -> {
            // True only when the incoming Int equals 6; an input that is not an Int throws.
            val v = p1 as Int
            v == 6
        }

        26 -> {
            Unit
        }

        27 -> {
            true
        }

        28 -> {
            AppEvent.User.PerfectScore.OpenAwards
        }

        else -> {
            // Any kind outside 0 to 28, including negative values, falls through to
            // ChangeSettings(0).
            AppEvent.User.PerfectScore.ChangeSettings(0)
        }
    }
}
