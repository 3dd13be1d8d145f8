package trainer

import app.availability.DateSelected
import app.availability.SelectDay
import app.availability.SelectSlot
import com.talsatro.nortevan.appmodel.AppEvent
import io.reactivex.functions.Function

/** Turns the trainer screen's view events into the app model's events. */
object TrainerEventMappers {

    /** A day reported by the availability tab loads that day's trainings. */
    val daySelected = Function<DateSelected, Any> { AppEvent.User.PersonalTrainings.LoadTrainingsForDate(it.date) }

    /** A tapped free slot selects the slots that start then. */
    val slotSelected = Function<SelectSlot, Any> { AppEvent.User.PersonalTrainings.SelectSlot(it.startDateTime) }

    /** A day picked in the calendar loads that day's trainings. */
    val selectDay = Function<SelectDay, Any> { AppEvent.User.PersonalTrainings.LoadTrainingsForDate(it.date) }

    /** The overlap dialog was dismissed: hide it. */
    val overlappingDialogDismiss = Function<Any, Any> { AppEvent.User.Classes.HideOverlappingDialog }
}
