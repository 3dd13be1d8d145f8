/*
 * Builds one state stream from the event stream. Start-booking, start-cancelling and other events
 * are split into separate branches, and each event is paired with the latest guest flag. The
 * starts drive confirmation flows, whose steps are merged and returned as the second value. Each
 * confirmation then waits for the next non-null last result, which is held while a booking is in
 * progress, and that result is joined with the latest bookings to form a summary. Results,
 * confirmations, summary and mapped steps are all merged into the state stream, which starts its
 * steps branch with Idle.
 */
package app.booking.state

import torrerex.booking.BookingFlowFunctions
import app.booking.state.BookingStepFunctions as StreamFunctions
import app.booking.state.BookingState
import app.navigation.combineWith
import app.navigation.holdWhile
import app.navigation.latestValues
import app.navigation.nonNullValues
import app.navigation.replayShared
import app.navigation.resetWith
import app.navigation.shared
import app.navigation.switchValues
import app.navigation.withLatest
import app.profile.edit.ActionHandler
import com.talsatro.nortevan.data.DbClassBooking
import dh.a0_2
import dh.f0_2
import dh.p_2
import perfectscore.PerfectScoreEventMapper
import pg.o_2

/**
 * Builds the booking state stream; the second value of the result is the shared stream of confirmation steps.
 */
fun createBookingState(
        events: pg.g_2<Any>,
        isUserAGuestS: pg.g_2<Boolean>,
        isBookingInProgressS: pg.g_2<Boolean>,
        lastBookingResultS: pg.g_2<BookingState>,
        bookingsS: pg.g_2<List<DbClassBooking>>,
        scheduler: o_2,
): qh.h<*, *> {
    // Both request branches read the derived isUserAGuest, so each start event carries the latest
    // guest flag.
    val guestMapper = PerfectScoreEventMapper(10)
    val guestFunction = StreamFunctions(20, guestMapper)
    val guestFlags = f0_2(isUserAGuestS, guestFunction, 3)
    val emptyAction: t4.e_2 = wg.c_2.a
    val isUserAGuest = replayShared(p_2(guestFlags, emptyAction, wg.c_2.g, 0))

    val bookingRequests = withLatest(events.ofType(StartBooking::class.java), isUserAGuest)
    val bookingMapper = PerfectScoreEventMapper(14)
    val bookingFunction = StreamFunctions(28, bookingMapper)
    val bookingStart = shared(f0_2(bookingRequests, bookingFunction, 3))
    val bookingResultMapper = PerfectScoreEventMapper(17)
    val bookingResultFunction = StreamFunctions(29, bookingResultMapper)
    val bookingResult = shared(f0_2(bookingStart, bookingResultFunction, 3))

    val cancellationRequests = withLatest(events.ofType(StartCancelling::class.java), isUserAGuest)
    val cancellationMapper = PerfectScoreEventMapper(18)
    // These ids must match BookingDispatcher.apply: id 1 yields a qh.h and id 2 a
    // CancelConfirmation, so cancellationResult puts CancelConfirmation values into state.
    val cancellationFunction = BookingDispatcher(1, cancellationMapper)
    val cancellationStart = shared(f0_2(cancellationRequests, cancellationFunction, 3))
    val cancellationResultMapper = PerfectScoreEventMapper(19)
    val cancellationResultFunction = BookingDispatcher(2, cancellationResultMapper)
    val cancellationResult = f0_2(cancellationStart, cancellationResultFunction, 3)

    val otherEventsFilter = PerfectScoreEventMapper(13)
    // Id 0 resolves through BookingDispatcher.test, so a0_2 gets a predicate here. This branch
    // pairs with isUserAGuestS itself, not the derived isUserAGuest.
    val otherEventsPredicate = BookingDispatcher(0, otherEventsFilter)
    val otherEvents = withLatest(a0_2(events, otherEventsPredicate, 0), isUserAGuestS)
    val otherEventsMapper = PerfectScoreEventMapper(22)
    // Id 7 discards the mapper's output, so otherEventsHandled emits Empty for each item; this
    // stream both enters state directly and drives otherEventsSteps.
    val otherEventsFunction = BookingDispatcher(7, otherEventsMapper)
    val otherEventsHandled = f0_2(otherEvents, otherEventsFunction, 3)

    // Five consumers read bookingEvents: four flows and the steps filter. They are the dialog's
    // answers (a BookingEvent itself): a start, of a subclass, would be taken for the answer to it.
    val bookingEvents = shared(events.filter { it.javaClass == BookingEvent::class.java })
    val bookingConfirmationFlow = BookingFlowFunctions(bookingEvents, 8)
    val bookingConfirmationFunction = BookingDispatcher(8, bookingConfirmationFlow)
    // The confirmation flows run off bookingStart and cancellationStart, the same starts that are
    // passed to resetWith for lastResult.
    val bookingConfirmations = shared(ch.f_2(bookingStart, bookingConfirmationFunction, 0))
    val cancellationConfirmationFlow = BookingFlowFunctions(bookingEvents, 9)
    val cancellationConfirmationFunction = BookingDispatcher(9, cancellationConfirmationFlow)
    val cancellationConfirmationSteps = ch.f_2(cancellationStart, cancellationConfirmationFunction, 0)
    val cancellationFilter = PerfectScoreEventMapper(23)
    val cancellationPredicate = StreamFunctions(19, cancellationFilter)
    val cancellationConfirmed = a0_2(cancellationConfirmationSteps, cancellationPredicate, 0)
    val cancellationConfirmedMapper = PerfectScoreEventMapper(11)
    val cancellationConfirmedFunction = StreamFunctions(21, cancellationConfirmedMapper)
    // Shared because it is both mapped into confirmationsState and returned as the second value.
    val confirmations = shared(io.reactivex.Observable.merge(bookingConfirmations, shared(f0_2(cancellationConfirmed, cancellationConfirmedFunction, 3))))
    val confirmationsMapper = PerfectScoreEventMapper(12)
    val confirmationsFunction = StreamFunctions(22, confirmationsMapper)
    val confirmationsState = replayShared(f0_2(confirmations, confirmationsFunction, 3))

    val inProgress = replayShared(switchValues(isBookingInProgressS, true, false))
    val lastResult = replayShared(resetWith(latestValues(lastBookingResultS), io.reactivex.Observable.merge(bookingStart, cancellationStart)))
    // Each confirmation waits for the result that follows it, which is held on the given scheduler
    // while a booking is in progress.
    val confirmedResult = lastResult.publish { results -> confirmationsState.switchMap { nonNullValues(results).take(1) } }
    val pendingResult = holdWhile(confirmedResult, inProgress, scheduler)
    val summaryHandler = ActionHandler(15)
    // withLatestFrom emits only when pendingResult emits, and it drops results that arrive before
    // bookingsS has emitted anything.
    val summary = replayShared(pendingResult.withLatestFrom(bookingsS, StreamFunctions(23, summaryHandler)))

    val summaryFlow = BookingFlowFunctions(bookingEvents, 6)
    val summaryFunction = StreamFunctions(24, summaryFlow)
    val summarySteps = ch.f_2(summary, summaryFunction, 0)
    val otherEventsFlow = BookingFlowFunctions(bookingEvents, 7)
    val otherEventsFlowFunction = StreamFunctions(25, otherEventsFlow)
    val otherEventsSteps = ch.f_2(otherEventsHandled, otherEventsFlowFunction, 0)
    val bookingEventsFilter = PerfectScoreEventMapper(15)
    val bookingEventsPredicate = StreamFunctions(26, bookingEventsFilter)
    val steps = io.reactivex.Observable.merge(summarySteps, otherEventsSteps, a0_2(bookingEvents, bookingEventsPredicate, 0))
    val stepsMapper = PerfectScoreEventMapper(16)
    val stepsFunction = StreamFunctions(27, stepsMapper)

    // The steps branch emits Idle before any mapped step. The other five sources flow into the
    // state stream unchanged.
    val state = replayShared(io.reactivex.Observable.mergeArray(
            replayShared(f0_2(steps, stepsFunction, 3).startWith(Idle)),
            bookingResult,
            cancellationResult,
            otherEventsHandled,
            confirmationsState,
            summary
    ))
    return qh.h(state, confirmations)
}
