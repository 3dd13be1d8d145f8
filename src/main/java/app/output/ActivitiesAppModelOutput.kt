/*
 * Data holder pairing an activities output state with a command stream.
 */
package app.output

data class ActivitiesAppModelOutput(
    val output: ActivitiesOutputState,
    val commandS: pg.g_2<*>
)
