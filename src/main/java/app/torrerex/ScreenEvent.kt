package app.torrerex

import java.time.LocalDate
import java.time.LocalDateTime

/**
 * The events of the personal trainings screen: list clicks, pulls to refresh and what the user
 * chose in its bottom sheet.
 */
sealed class ScreenEvent {
    object PullToRefresh : ScreenEvent()
}

/** The actions the trainings screen turns into navigation. */
typealias TrainingsAction = ScreenEvent

/** A day header of the slot list was tapped. */
data class DayClick(val date: LocalDate) : ScreenEvent()

/** A free slot was tapped; [startDateTime] is when it starts. */
data class SlotClick(val startDateTime: LocalDateTime) : ScreenEvent()

/** The empty list's refresh button was tapped. */
object RefreshSlotsClick : ScreenEvent()

object SheetDismissed : ScreenEvent()

object SheetCollapsed : ScreenEvent()

object SheetEmpty : ScreenEvent()

object SheetHalf : ScreenEvent()

object SheetHidden : ScreenEvent()

object SheetInfo : ScreenEvent()

object SheetPromo : ScreenEvent()

object SheetUnknown : ScreenEvent()

/** The sheet was expanded by the user's choice [update]. */
data class SheetExpanded(val update: Any) : ScreenEvent()

/** The sheet's link was chosen; [cancel] says what it was chosen for. */
data class SheetLink(val cancel: Any) : ScreenEvent() {
    /** [cancel], under the name the navigation mapping reads: what the link leads to. */
    val url: Any get() = cancel
}

/** The sheet's toggle was switched to [state]; the toggle is on when the action is confirmed. */
data class SheetToggle(val state: app.booking.state.BookingAction) : ScreenEvent()
