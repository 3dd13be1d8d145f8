package app.output

/**
 * The activities timeline: the activities of the chosen types with their stats, the chosen
 * activity types (an OptionalValue of the list; empty means all), the activity whose details are
 * shown (an OptionalValue), the ids of the activities just deleted, and whether a deletion or the
 * timeline fetch runs.
 */
data class AccountExtrasOutput(
    val activitiesS: pg.g_2<*>,
    val activityTypesS: pg.g_2<*>,
    val activityDetailsS: pg.g_2<*>,
    val deletedActivityS: pg.g_2<*>,
    val isLoadingS: pg.g_2<*>,
)
