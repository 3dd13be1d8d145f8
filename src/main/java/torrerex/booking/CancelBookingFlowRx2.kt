package torrerex.booking

import app.navigation.OptionalValue
import app.navigation.cacheSubscribeBuffered
import io.reactivex.rxjava3.schedulers.Schedulers
import result.BookingState

/**
 * The cancel-booking flow ([cancelBookingStates]) for the models built on RxJava 2 streams: the
 * same inputs and outputs, bridged to and from RxJava 3.
 */
object CancelBookingFlow {

    /**
     * Returns the screen states and the cancel events. [cancellingResultS] carries each
     * cancellation's BookingState, plain or as an OptionalValue.
     */
    @Suppress("UNCHECKED_CAST")
    fun create(
        source: io.reactivex.Observable<*>,
        isCancellingInProgressS: io.reactivex.Observable<*>,
        cancellingResultS: io.reactivex.Observable<*>,
        bookedTrainingS: io.reactivex.Observable<*>,
        scheduler: io.reactivex.Scheduler,
    ): Pair<io.reactivex.Observable<Any>, io.reactivex.Observable<Any>> {
        val (stateS, eventS) = cancelBookingStates(
            toRx3(source) as io.reactivex.rxjava3.core.Observable<Any>,
            toRx3(isCancellingInProgressS) as io.reactivex.rxjava3.core.Observable<Boolean>,
            toRx3(cancellingResultS.map { if (it is OptionalValue<*>) it else OptionalValue(it) })
                as io.reactivex.rxjava3.core.Observable<OptionalValue<BookingState<Long>>>,
            toRx3(bookedTrainingS) as io.reactivex.rxjava3.core.Observable<List<com.talsatro.nortevan.data.BookedTorreRex>>,
            // The flow's timing runs on the caller's scheduler.
            Schedulers.from { runnable -> scheduler.scheduleDirect(runnable) }
        )
        // The model reads the states twice (its result actions first, then its screen state): the latest is replayed.
        return Pair(models.toRx2(stateS).cacheSubscribeBuffered(), models.toRx2(eventS))
    }

    /** An RxJava 2 stream as an RxJava 3 one: the same items, error and end. */
    private fun toRx3(source: io.reactivex.Observable<*>): io.reactivex.rxjava3.core.Observable<Any> =
        io.reactivex.rxjava3.core.Observable.create { emitter ->
            val subscription = source.subscribe({ emitter.onNext(it!!) }, { emitter.onError(it) }, { emitter.onComplete() })
            emitter.setCancellable { subscription.dispose() }
        }
}
