/*
 * Drives the cancel-booking screen from a shared event stream. A CancelBookingRequest is matched
 * to a training in the latest booked list, and that training is shown for confirmation. A
 * confirmed CancelDecision then emits a CancelBooking app event, which also puts the screen in
 * progress. When the in-progress flag goes from true to false, the latest result for that training
 * becomes a CancellationSummary. The function returns the merged screen states and the app events.
 */
package torrerex.booking

import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.BookedTorreRex
import app.navigation.OptionalValue
import common.afterSignal
import common.combineWithLatest
import common.filterPresent
import common.shareEvents
import common.shareReplay
import common.thenLatestOf
import common.transitions
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction
import result.BookingState
import result.FailedBookingState
import result.SucceededBookingState

/** Returns the cancel-booking screen states and the app events sent for cancellations. */
fun cancelBookingStates(
    source: Observable<Any>,
    isCancellingInProgressS: Observable<Boolean>,
    cancellingResultS: Observable<OptionalValue<BookingState<Long>>>,
    bookedTrainingS: Observable<List<BookedTorreRex>>,
    scheduler: Scheduler
): Pair<Observable<Any>, Observable<AppEvent.User.PersonalTrainings>> {
    val cancelRequestS = source.ofType(CancelBookingRequest::class.java)
        .map { it.bookingId }
        .shareReplay()
    val cancelDecisionS = source.ofType(CancelDecision::class.java).shareEvents()
    // Looks up the booked training of the requested booking.
    val bookedTrainingToCancelS = cancelRequestS
        .withLatestFrom(
            bookedTrainingS,
            BiFunction { bookingId: Long, trainings: List<BookedTorreRex> ->
                OptionalValue(trainings.firstOrNull { it.bookingId == bookingId })
            }
        )
        .filterPresent()
    val cancelEventS = bookedTrainingToCancelS
        .switchMapMaybe { training ->
            cancelDecisionS.firstElement()
                .filter { it.confirmed }
                .map { AppEvent.User.PersonalTrainings.CancelBooking(training.bookingId) }
        }
        .shareReplay()
    val cancellingFinishedS = isCancellingInProgressS.transitions(true, false)
    val cancellingResultForTrainingS = cancellingResultS.filterPresent()
        .combineWithLatest(bookedTrainingToCancelS)
        .filter { (result, training) ->
            val bookingId = when (result) {
                is FailedBookingState -> result.value!!
                is SucceededBookingState -> result.value
            }
            bookingId == training.bookingId
        }
        .shareEvents()
    val appEventS = cancelEventS.cast(AppEvent.User.PersonalTrainings::class.java).shareReplay()
    // Each matched training shows its confirmation prompt.
    val confirmationS = bookedTrainingToCancelS.map { ConfirmBookingConstructorRef(it) }
    val cancellingS = appEventS.map { CancellationInProgress }.shareEvents()
    val summaryS = cancellingS.afterSignal(cancellingFinishedS, scheduler)
        .thenLatestOf(cancellingResultForTrainingS)
        .map { (result, training) -> CancellationSummary(result, training) }
        .shareReplay()
    // Dismissal comes from the first decision of any kind after each summary, and also from every
    // declined decision.
    val dismissS = Observable.merge(
        summaryS.switchMapMaybe { cancelDecisionS.firstElement() },
        cancelDecisionS.filter { !it.confirmed }
    )
    val stateS = Observable.merge<Any>(
        summaryS,
        confirmationS,
        dismissS.map { CancellationDismissed }.startWithItem(CancellationDismissed).shareEvents(),
        cancellingS
    ).shareEvents()
    return Pair(stateS, appEventS)
}
