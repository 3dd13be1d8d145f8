package app.wiring

import app.booking.state.BookConfirmation
import app.booking.state.BookingAction
import app.booking.state.BookingOutcome
import app.booking.state.CancelConfirmation
import app.booking.state.Idle
import app.booking.state.StartBooking
import app.booking.state.StartCancelling
import app.booking.state.StartWaitlisting
import app.booking.state.Summary
import app.booking.state.Waiting
import app.classes.BookingActionRequested
import app.classes.ClassesState
import app.navigation.OptionalValue
import app.output.AppModelOutput
import classesbox.FavouriteClickEvent
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.DbClassesParticipant
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.data.toClassParticipant
import io.reactivex.Observable

/**
 * The class details screen (ClassesDetailsActivity, ClassesOfTypeDetailsActivity): the chosen class
 * of the app state with its participants and the booking dialog's step. The box's booking button
 * and a family member's row start a booking or a cancellation, which the dialog asks to confirm;
 * confirmed, it is the app's Book or CancelBooking, and the dialog waits for the answer and shows
 * it. The favourite heart adds or removes the class's type; the screen's app events go on.
 */
object ClassesDetailsModelFunction : (AppModelOutput, Observable<Any>) -> Pair<Any, Any> {

    override fun invoke(output: AppModelOutput, events: Observable<Any>): Pair<Any, Any> {
        val classes = output.classesOutput
        val detailsS = classes.selectedClassS.map { (it as OptionalValue<*>).value as FullClassesDetailsWithBookings? ?: NoClass }
            .replay(1).refCount()
        val busyS = classes.bookingInProgressS.map { it == true }.startWith(false)
        val familyS = output.familyMembers.familyMembersS.map { ((it as? OptionalValue<*>)?.value ?: it) as? List<*> ?: emptyList<Any>() }
            .startWith(emptyList<Any>())
        val participantsS = classes.selectedClassesParticipantsS.map { list -> (list as List<*>).map { (it as DbClassesParticipant).toClassParticipant() } }
        val flow = bookingFlow(events.ofType(BookingActionRequested::class.java).map { it.action }, classes.lastBookingResultS)
        val state = Observable.combineLatest(listOf(detailsS, busyS, familyS, participantsS, flow.first)) { (details, busy, family, participants, outcome) ->
            val family = (family as List<*>).isNotEmpty()
            ClassesState(
                busy as Boolean, false, details as? FullClassesDetailsWithBookings, !busy, null, family, family,
                outcome as BookingOutcome, true, participants as List<com.talsatro.nortevan.data.ClassParticipant>, false, null, null, null,
            )
        }
        val favouriteS = events.ofType(FavouriteClickEvent::class.java).withLatestFrom(detailsS, io.reactivex.functions.BiFunction { _: Any, details: Any -> details })
            .ofType(FullClassesDetailsWithBookings::class.java)
            .map<Any> { if (it.details.isFavourite) AppEvent.User.Classes.RemoveFromFavourites(it.details.classesTypeId) else AppEvent.User.Classes.AddToFavourites(it.details.classesTypeId) }
        return Pair(state, Observable.merge(flow.second, favouriteS, events.ofType(AppEvent::class.java)))
    }

    private object NoClass
}

/**
 * The booking dialog's steps ([BookingOutcome]) for the booking [actions], and the app events they
 * send: a start asks to confirm; the confirmation books or cancels and waits for the answer of
 * [lastResultS] (the app state's last booking answer), which is then shown; any other answer of the
 * dialog closes it.
 */
fun bookingFlow(actions: Observable<*>, lastResultS: Observable<*>): Pair<Observable<BookingOutcome>, Observable<Any>> {
    val resultS = lastResultS.map { it as OptionalValue<*> }.filter { it.value != null }.map { it.value!! }
    val steps = Observable.merge(actions, resultS).scan(BookingStep(Idle, null, null)) { step, input ->
        val outcome = step.outcome
        when {
            input is StartBooking -> BookingStep(BookConfirmation(input.detailsWithBookings, input.relationId))
            input is StartWaitlisting -> BookingStep(BookConfirmation(input.detailsWithBookings, input.relationId))
            input is StartCancelling -> BookingStep(CancelConfirmation(input.detailsWithBookings, input.relationId))
            input is FetchDataResult<*> -> if (outcome == Waiting) BookingStep(Summary(input, step.details!!, null)) else step.copy(event = null)
            input is BookingAction && input.isConfirmed && outcome is BookConfirmation -> outcome.detailsWithBookings.let { d ->
                BookingStep(Waiting, AppEvent.User.Classes.Book(d.details.id, outcome.relationId), d)
            }
            input is BookingAction && input.isConfirmed && outcome is CancelConfirmation -> outcome.detailsWithBookings.let { d ->
                val booking = d.bookings.first { it.relationId == outcome.relationId }
                BookingStep(Waiting, AppEvent.User.Classes.CancelBooking(booking.bookingId, d.details.id, outcome.relationId), d)
            }
            outcome == Waiting -> step.copy(event = null)
            else -> BookingStep(Idle)
        }
    }.share()
    return Pair(steps.map { it.outcome }.distinctUntilChanged(), steps.filter { it.event != null }.map { it.event!! })
}

/** A step of [bookingFlow]: what the dialog shows, the app event it sends, and the class it waits for. */
data class BookingStep(val outcome: BookingOutcome, val event: Any? = null, val details: FullClassesDetailsWithBookings? = null)
