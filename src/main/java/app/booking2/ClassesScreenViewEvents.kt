package app.booking2

import io.reactivex.Observable

/*
 * What ClassesScreenView sends on eventS besides SelectDay: each child view's event, wrapped so
 * the model can tell which part of the screen it came from.
 */

/** The classes were pulled to refresh. */
object LoadClassesDetails : ScreenEvent()

/** The search text changed to [text]. */
data class SearchString(val text: String) : ScreenEvent()

/** An event of the booking dialog, [event]. */
data class ClassesFilterEvent(val event: Any) : ScreenEvent()

/** An event of the class reminders dialog, [event]. */
data class ReminderDialogEvent(val event: Any) : ScreenEvent()

/** An event of the dialog of a class overlapping a booked personal training, [event]. */
data class PtOverlappingEvent(val event: Any) : ScreenEvent()

/** An event of the cancelling personal training dialog, [event]. */
data class CancellingPtEvent(val event: Any) : ScreenEvent()

/** An event of the overlapping sessions header, [event]. */
data class HeaderSessionEvent(val event: Any) : ScreenEvent()

/** An event of the classes list, [event]. */
data class ClassesListEvent(val event: Any) : ScreenEvent()

/** The booking flow's dialog: it draws each BookingOutcome in one dialog. */
typealias ClassesFilterView = ClassBookingDialogPresenter

/** The booking dialog's button events. */
val ClassBookingDialogPresenter.eventHandler: Observable<Any>
    get() = eventS
