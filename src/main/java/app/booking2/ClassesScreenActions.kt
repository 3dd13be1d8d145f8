package app.booking2

import app.catalog.GenderCatalog

/*
 * What the classes screen's EventMapper turns view events into.
 */

/** Booking the class [classId] was asked for. */
data class Fragment2(val classId: Long) : ScreenEvent()

/** The booking flow was left without booking. */
object Fragment1 : ScreenEvent()

/** Cancelling the booking of the class [classId] was asked for. */
data class CancelBookingEvent(val classId: Long) : ScreenEvent()

/** The action of the empty list was tapped. */
object EmptyStateEvent : ScreenEvent()

/** The search text changed to [text]. */
data class DisabledRouteState(val text: String)

/** A settings toggle leads to the referrals screen (true) or the notifications screen (false). */
data class ScreenNavigation(val toReferrals: Boolean)

/** The toggle's state: which side of the settings it belongs to. */
data class BookingSignupState(val state: GenderCatalog)

/** The referrals toggle was clicked. */
object ClickHandler

/** The notifications toggle was clicked. */
object BiTransform

/** The referrals settings route. */
object SettingsRoute

/** The notifications settings route (no settings of their own). */
object NoSettingsRoute

/** The contracts route was asked for. */
object ContractsRouteState
