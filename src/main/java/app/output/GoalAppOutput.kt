package app.output

/**
 * Destructuring follows this declaration order, so reordering changes componentN.
 */
data class GoalAppOutput(
    val goalS: pg.g_2<*>,
    val trackingServicesS: pg.g_2<*>,
    val goalInProgressS: pg.g_2<*>
)
