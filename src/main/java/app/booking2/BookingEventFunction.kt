/*
 * Maps one input value to one output, with the mapping chosen by the integer variant fixed at
 * construction. Each call casts its argument to the type that variant expects, then does one of
 * three things: it tests the value and returns a Boolean, it pulls out a field, or it builds a new
 * AppEvent, AccountHolder or PtCancelledEvent. No state is shared between calls. An argument of
 * the wrong type throws ClassCastException.
 */
package app.booking2

import app.booking.state.BookingAction
import app.booking.state.BookingOutcome
import app.booking.state.BookingStatus
import app.booking.state.InitialAction
import app.booking.state.Summary
import app.navigation.AccountHolder
import app.support.Lookup
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.BookedTorreRex
import com.talsatro.nortevan.data.ClassBookingInfo
import com.talsatro.nortevan.data.DbAccount
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import ei.b_2
import torrerex.booking.PtCancelledEvent
import results.BookingWithId
import results.PtQr
import routes.SettingsRoute

/**
 * Variant values from 0 to 28 each have their own branch. Any other value falls to the else
 * branch, which expects a BookingAction and returns AccountHolder(null).
 */
class BookingEventFunction(@JvmField val variant: Int) : b_2<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (variant) {
            0 -> {
                val pair = value as qh.h<*, *>
                // This is true only when both parts have the right types. For example, a Summary
                // paired with null gives false.
                return pair.first is Summary && pair.second is BookingStatus
            }
            1 -> {
                val pair = value as qh.h<*, *>
                // Both parts must be non-null. The !! operators throw NullPointerException before
                // combine runs.
                val holder = pair.first as AccountHolder?
                val account = pair.second as DbAccount?
                return Lookup.combine(holder!!, account!!)
            }
            2 -> {
                val pair = value as qh.h<*, *>
                return pair.first!! as Summary
            }
            3 -> {
                val summary = value as Summary
                // A result that is not a BookingWithId, or a null data field, gives false.
                // Non-null data of any type other than ClassBookingInfo throws ClassCastException.
                val info = (summary.result as? BookingWithId)?.data as ClassBookingInfo?
                return info?.signedUp ?: false
            }
            4 -> {
                val summary = value as Summary
                return summary.details
            }
            5 -> {
                val bookings = value as FullClassesDetailsWithBookings
                return AppEvent.User.Classes.BookingFinished(bookings)
            }
            6 -> {
                // The event is only type-checked; none of its contents are used.
                value as RefreshRequested
                return AppEvent.User.Refresh(SettingsRoute)
            }
            7 -> {
                val event = value as SelectDay
                return AppEvent.User.Classes.LoadClassesForDate(event.date)
            }
            8 -> {
                val event = value as DateSelected
                return AppEvent.User.Classes.LoadClassesForDate(event.date)
            }
            9 -> {
                val outcome = value as BookingOutcome
                // Every outcome except a Summary passes.
                return outcome !is Summary
            }
            // A null argument, or one that is not a Boolean, throws.
            10 -> return !(value as Boolean)
            11 -> {
                val data = value as PtOverlappingData
                return AccountHolder(data.training)
            }
            12 -> {
                val summary = value as Summary
                return summary.result is BookingWithId
            }
            13 -> {
                val summary = value as Summary
                return summary.result is PtQr
            }
            14 -> {
                val action = value as BookingAction
                // Every action passes except InitialAction.
                return action !is InitialAction
            }
            15 -> {
                value as ConfirmEvent
                return qh.p_2
            }
            16 -> {
                value as BookingAction
                // After the cast check this branch always returns false, whatever the action
                // holds; branch 24 does the same for a Summary.
                return false
            }
            17 -> {
                value as qh.p_2
                // After the cast check this always returns true; branches 25 and 26 do the same.
                return true
            }
            18 -> return value as Boolean
            19 -> {
                value as Boolean
                return qh.p_2
            }
            20 -> return AccountHolder(value as qh.p_2)
            21 -> {
                value as BookingAction
                return AccountHolder(null)
            }
            22 -> {
                val training = value as BookedTorreRex
                // Only the booking id is carried into the cancellation event.
                return PtCancelledEvent(training.bookingId)
            }
            23 -> {
                val event = value as PayloadEvent
                return event.payload
            }
            24 -> {
                value as Summary
                return false
            }
            25 -> {
                value as qh.p_2
                return true
            }
            26 -> {
                value as qh.p_2
                return true
            }
            27 -> return value as Boolean
            28 -> return AccountHolder(value as Summary)
            else -> {
                // Same as branch 21; it is reached for any variant outside 0 to 28.
                value as BookingAction
                return AccountHolder(null)
            }
        }
    }
}
