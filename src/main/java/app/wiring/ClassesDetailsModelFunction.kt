package app.wiring

import app.booking.state.BookingOutcome
import app.booking.state.createBookingState
import app.classes.BookingActionRequested
import app.classes.ClassesState
import app.navigation.OptionalValue
import app.navigation.nonNullValues
import app.output.AppModelOutput
import classesbox.FavouriteClickEvent
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.DbClassBooking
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
        val flow = bookingFlow(output, events.ofType(BookingActionRequested::class.java).map { it.action })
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
 * The booking dialog's steps ([BookingOutcome]) for the booking [actions] (the starts and the
 * dialog's answers), and the app events they send: the first commit's createBookingState over the
 * app state's guest mode, booking in progress, last booking answer and bookings.
 */
@Suppress("UNCHECKED_CAST")
fun bookingFlow(output: AppModelOutput, actions: Observable<*>): Pair<Observable<BookingOutcome>, Observable<Any>> {
    val classes = output.classesOutput
    val flow = createBookingState(
        actions.cast(Any::class.java),
        output.appType.isUniversalS.map { it as Boolean },
        classes.bookingInProgressS.map { it == true },
        nonNullValues(classes.lastBookingResultS.map { it as OptionalValue<FetchDataResult<*>> }),
        classes.bookingsS.map { it as List<DbClassBooking> },
        nh.f_2.c,
    )
    return Pair((flow.first as Observable<*>).cast(BookingOutcome::class.java), (flow.second as Observable<*>).cast(Any::class.java))
}

/** A step of the schedule's booking dialog: what it shows, the app event it sends, and the class it waits for. */
data class BookingStep(val outcome: BookingOutcome, val event: Any? = null, val details: FullClassesDetailsWithBookings? = null)
