/*
 * Turns the app output and the screen's event stream into a pair of a state stream and an action
 * stream for the booked trainings view. The invoke method reads time, booked trainings, the busy
 * flag and cancellation outcomes from the app output, and splits the events by type. Cancel
 * requests go to CancelBookingFlow, whose states and actions feed both outputs. The state is a
 * combineLatest over trainings, time, busy and cancellation states, so it waits until each has
 * emitted once. Seeds from startWith cover every source except the cancellation states. The
 * companion X is the instance callers use.
 */
package app.wiring

import app.booking.BookedPersonalTrainingsAction
import app.booking.BookedTrainingsLambdas
import app.booking.Cancelling
import app.booking.PanelHidden
import app.booking.PanelNone
import app.booking.ResultCombiner
import app.mapping.MappingAdapter
import app.mapping.MappingLambdas
import app.navigation.cacheSubscribe
import app.navigation.cacheSubscribeBuffered
import app.navigation.ofEitherType
import app.output.AppModelOutput
import app.output.OutputLambdas
import app.wiring.readers.g3.*
import io.reactivex.Observable
import java.time.Instant
import kotlin.jvm.internal.FunctionReferenceImpl
import torrerex.booking.CancelBookingFlow
import torrerex.booking.CancellationSummary
import torrerex.booking.FatalError

/**
 * Reference to `bookedPersonalTrainingsModel`: wires the app output and the screen's events
 * into a pair of (state stream, action stream).
 */
class BookedPersonalTrainingsModel(
    arity: Int,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function2<AppModelOutput, Observable<Any>, Any?> {

    companion object {
        @JvmField
        val X = BookedPersonalTrainingsModel(
            2,
            BookedPersonalTrainingsAction::class.java,
            "bookedPersonalTrainingsModel",
            "bookedPersonalTrainingsModel(Lcom/talsatro/nortevan/appmodel/AppModelOutput;Lio/reactivex/Observable;)Lkotlin/Pair;",
            1
        )
    }

    /**
     * The result is a Pair typed as Any?, so callers must cast it before reading the state and
     * action streams.
     */
    override fun invoke(appModelOutput: AppModelOutput, events: Observable<Any>): Any? {
        val currentTime = appModelOutput.currentTime
        val personalTrainings = appModelOutput.bookedTrainings
        val bookedTrainings = personalTrainings.bookedTrainings
        val isBusy = personalTrainings.isBusy
        val cancellation = appModelOutput.torreRexCancellation
        val cancelled = cancellation.cancelled
        val cancelFailed = cancellation.cancelFailed
        val scheduler = nh.f_2.c
        val panelNoneActions =
            events.ofType(PanelNone::class.java).map(MappingAdapter(20, MappingLambdas(28))).cacheSubscribe()
        val panelHiddenActions =
            events.ofType(PanelHidden::class.java).map(MappingAdapter(21, BookedTrainingsLambdas(3))).cacheSubscribe()
        // Cancel requests come from two event types: mapped Cancelling events, and the request
        // carried by each CancelBookingScreen event. They are merged into one stream.
        val cancelRequests =
            events.ofType(Cancelling::class.java).map(MappingAdapter(14, MappingLambdas(29))).mergeWith(events.ofType(canceltraining.CancelBookingScreen::class.java).map { it.request }).cacheSubscribe()
        // Time ticks starting at the epoch, mapped and with repeated values dropped
        val timeStates = (
            currentTime.startWith(Instant.EPOCH).map(MappingAdapter(15, BookedTrainingsLambdas(0)))).distinctUntilChanged(
        ).cacheSubscribeBuffered()
        // Each time tick is combined with the latest booked trainings. startWith(emptyList())
        // makes an empty list the first value, so the state need not wait for the trainings to
        // arrive.
        val trainings = Observable.combineLatest(timeStates, bookedTrainings, MappingAdapter(16, OutputLambdas(12)))
            .startWith(emptyList())
            .cacheSubscribeBuffered()
        // Both halves of the returned pair are used. The states feed the screen state and the
        // result mapping below, and the actions are merged into the output.
        val (cancellationStates, cancellationActions) =
            CancelBookingFlow.create(cancelRequests, cancelled, cancelFailed, bookedTrainings, scheduler)
        // Mapped cancellation states pass through ofEitherType with CancellationSummary and
        // FatalError, and what comes out is turned into actions below.
        val cancellationResults = cancellationStates.map(MappingAdapter(17, BookedTrainingsLambdas(1)))
            .ofEitherType(CancellationSummary::class.java, FatalError::class.java)
        val cancellationResultActions =
            cancellationResults.map(MappingAdapter(18, BookedTrainingsLambdas(2))).cacheSubscribe()
        // Seeding with false lets the combined state appear before the first real busy value.
        val isBusyStates = isBusy.startWith(false)
        val state = Observable.combineLatest(
            trainings,
            timeStates,
            isBusyStates,
            cancellationStates,
            MappingAdapter(19, ResultCombiner())
        )
        // Merge forwards actions from all four sources as they arrive, with no ordering between
        // them.
        val actions = Observable.merge(panelNoneActions, panelHiddenActions, cancellationActions, cancellationResultActions)
        return Pair(state, actions)
    }
}
