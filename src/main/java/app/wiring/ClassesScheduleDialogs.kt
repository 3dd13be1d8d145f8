package app.wiring

import app.booking.state.BookingOutcome
import app.booking.state.Idle
import app.booking.state.Summary
import app.booking.state.Waiting
import app.booking2.ClassesFilterEvent
import app.booking2.HeaderSessionEvent
import app.booking2.State
import app.navigation.OptionalValue
import app.output.AppModelOutput
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.ClassBookingInfo
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.data.Session
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3

/**
 * The classes schedule (classesModelImpl) with its two dialogs. The booking dialog: a Book that the
 * schedule sends waits for the app state's next booking answer (lastBookingResultS) and shows it
 * until its button is pressed; a class booked so is the app's BookingFinished. The overlapping
 * sessions dialog lists the app state's overlapping sessions of that booking; its button hides them.
 */
fun classesScheduleModel(output: AppModelOutput, screenEvents: Observable<*>): Pair<Observable<*>, Observable<*>> {
    val (model, outputs) = classesModelImpl(output, screenEvents)
    val stateS = model.ofType(State::class.java).replay(1).refCount()
    val bookS = outputs.ofType(AppEvent.User.Classes.Book::class.java)
        .withLatestFrom(stateS, BiFunction { book: AppEvent.User.Classes.Book, state: State -> state.classesDetails.firstOrNull { it.details.id == book.classes } ?: Unit })
    val resultS = output.classesOutput.lastBookingResultS.map { it as OptionalValue<*> }.filter { it.value != null }.map { it.value!! }
    val steps = Observable.merge(bookS, resultS, screenEvents.ofType(ClassesFilterEvent::class.java)).scan(BookingStep(Idle)) { step, input ->
        when {
            input is FullClassesDetailsWithBookings -> BookingStep(Waiting, null, input)
            input is FetchDataResult<*> && step.outcome == Waiting -> BookingStep(Summary(input, step.details!!, null),
                if ((input as? FetchDataResult.Success<*>)?.value.let { it as? ClassBookingInfo }?.signedUp == true) AppEvent.User.Classes.BookingFinished(step.details) else null)
            input is FetchDataResult<*> -> step.copy(event = null)
            else -> BookingStep(Idle)
        }
    }.replay(1).refCount()
    val sessionsS = output.overlappingSessions.overlappingSessionS.map { list -> (list as List<*>).filterIsInstance<Session>() }.startWith(emptyList<Session>())
    val state = Observable.combineLatest(stateS, steps.map { it.outcome }.distinctUntilChanged(), sessionsS,
        Function3 { s: State, outcome: BookingOutcome, sessions: List<Session> -> s.copy(bookingFlowState = outcome, classOverlappingInfo = sessions) })
    val hide = screenEvents.ofType(HeaderSessionEvent::class.java).map<Any> { AppEvent.User.Classes.HideOverlappingDialog }
    return Pair(state, Observable.merge(outputs, steps.filter { it.event != null }.map { it.event!! }, hide))
}
