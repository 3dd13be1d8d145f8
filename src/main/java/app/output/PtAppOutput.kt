package app.output

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import pg.g_2

data class PtAppOutput(val trainerAvailabilityS: g_2<*>,
                       val personalTrainingsSlotsS: g_2<*>,
                       val personalTrainingsSlotsOfStartTimeS: g_2<*>,
                       private val lastBookingResultS: g_2<*>,
                       private val lastCancellingResultS: g_2<*>,
                       val isPtLoadingInProgressS: g_2<*>,
                       val isBookingInProgressS: g_2<*>,
                       val isCancellingInProgressS: g_2<*>,
                       private val refreshProductsTriggerS: g_2<*>) {
    /**
     * Three properties are private and read through these getters; as constructor properties they
     * still count in equals, hashCode, copy and toString.
     */
    fun getLastBookingResultS() = lastBookingResultS

    fun getLastCancellingResultS() = lastCancellingResultS

    fun getRefreshProductsTriggerS() = refreshProductsTriggerS

    /** The last booking's outcome, as the booked trainings model reads it (a success refreshes them). */
    val paymentMethodsS: Flowable<*> get() = lastBookingResultS.toFlowable(BackpressureStrategy.LATEST)

    /** The last cancellation's outcome, as the booked trainings model reads it. */
    val paymentPlansS: Flowable<*> get() = lastCancellingResultS.toFlowable(BackpressureStrategy.LATEST)

    /** When the member's products must be fetched again (a booking used or gave back one). */
    val paymentSummaryS: Flowable<*> get() = refreshProductsTriggerS.toFlowable(BackpressureStrategy.LATEST)
}
