/*
 * Merges the booked-trainings inputs into one event stream. Data events build up a cached set of
 * every training seen so far. That set feeds a count summary and is paired with booking events.
 * Refresh input is split into throttled reload requests and reset events. Cancel, stop and
 * booking-cancel inputs become cancellation events, and navigateS passes through unchanged.
 */
package app.bookings.rx

import app.navigation.cacheSubscribe
import app.navigation.cacheSubscribeBuffered
import app.navigation.materializeLatest
import app.navigation.withLatestOf
import app.store.Store
import operators.MapStream
import operators.TransformStream
import reactive.Stream
import reactive.StreamScheduler
import java.util.concurrent.TimeUnit

internal abstract class BookedTrainingsFlows {
    companion object {
        lateinit var store: Store

        @JvmStatic
        fun combine(
            refreshS: Stream<*>,
            cancelS: Stream<*>,
            bookingS: MapStream<*, *>,
            stopS: MapStream<*, *>,
            dataSource: TransformStream<*, *>,
            bookingCancelS: MapStream<*, *>,
            navigateS: Stream<*>,
            scheduler: StreamScheduler
        ): Stream<*> {
            val trainingsS = dataSource
                .filter { it is TrainingsEvent.NewData }
                .map { (it as TrainingsEvent.NewData).trainings }
                .scan(emptySet<Any?>()) { known, trainings -> known + trainings }
                .distinctUntilChanged()
                .cacheSubscribe()
            val summaryS = trainingsS
                .map { it.size }
                .filter { it > 0 }
                .map { TrainingsEvent.Count(it) }
                .cacheSubscribeBuffered()
            // Stop inputs become TrainingsEvent.Stop first, so both sources are wrapped the same
            // way as OfCancellation.
            val cancellationS = Stream.merge(bookingCancelS, stopS.map { TrainingsEvent.Stop })
                .map { TrainingsEvent.OfCancellation(it) }
            // Each booking event is combined with the latest trainings set, and null results are
            // dropped before wrapping.
            val bookedS = bookingS.withLatestOf(trainingsS)
                .filter { it != null }
                .map { TrainingsEvent.AfterBooking(it) }
            // Periodic reload requests, at most every five minutes
            val reloadS = refreshS
                .filter { it is TrainingsEvent.Refresh }
                .sample(5L, TimeUnit.MINUTES, scheduler)
                .debounce(1L, TimeUnit.SECONDS, scheduler)
                .map { TrainingsEvent.Reload }
            val cancelledS = cancelS.map { TrainingsEvent.Cancel(it) }
            // Reset inputs skip the sampling and debounce used for reloads.
            val resetS = refreshS
                .filter { it is TrainingsEvent.Reset }
                .map { TrainingsEvent.Reset }
                .materializeLatest()
            return Stream.mergeArray(reloadS, bookedS, cancellationS, navigateS, summaryS, cancelledS, resetS)
        }
    }
}
