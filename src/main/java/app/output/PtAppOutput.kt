package app.output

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
}
