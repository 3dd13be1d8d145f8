package app.classes

import app.booking.state.BookingAction
import app.settings.SettingChange

/* The events of the class details screen, as its mapping functions make them. */

/** "Add to calendar" was tapped. */
object AddToCalendarClicked

/** The dialog about an overlapping class was closed. */
object OverlappingDialogDismissed

/** A setting switch of the screen asks for [change]. */
data class SettingChangeRequested(val change: SettingChange)

/** "Share" was tapped. */
object ShareClicked

/** "Show on map" was tapped. */
object ShowOnMapClicked

/** A booking of the class has finished. */
object BookingFinished

/** The trainer box was tapped. */
object TrainerBoxClicked

/** Opens the details of the class's trainer. */
object ShowTrainerDetails

/** "Retry" was tapped after a failed load. */
object RetryClicked

/** A booking button asks for [action] (book, cancel, join the waiting list). */
data class BookingActionRequested(val action: BookingAction)

/** The screen's close button was tapped. */
object CloseClicked

/** The favourite switch was turned on. */
object FavouriteSwitchedOn

/** The favourite switch was turned off. */
object FavouriteSwitchedOff

/** The reminders switch was turned on. */
object RemindersSwitchedOn

/** The reminders switch was turned off. */
object RemindersSwitchedOff
