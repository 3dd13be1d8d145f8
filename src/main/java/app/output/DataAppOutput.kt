package app.output

import pg.g_2

public data class DataAppOutput(
   public val loginInProgressS: g_2<*>,
   public val refreshDataResultS: g_2<*>,
   public val refreshDigitalMemberCardsS: g_2<*>
) {
    /**
     * Returns the same object as loginInProgressS and adds no state.
     */
    public val loginInProgress: g_2<*>
        get() {
            return this.loginInProgressS
        }

    /** Whether the data of a new login is loading, as the navigation reads it. */
    public val scheduleNavigationS: io.reactivex.Flowable<*>
        get() = loginInProgressS.toFlowable(io.reactivex.BackpressureStrategy.LATEST)

    /** The results of the data refreshes. */
    public val scheduleEffectsS: io.reactivex.Flowable<*>
        get() = refreshDataResultS.toFlowable(io.reactivex.BackpressureStrategy.LATEST)
}
