/*
 * Holds a ReferralsAppOutput together with a value typed pg.g_2, as a data class.
 */
package app.output

data class ReferralsAppModelOutput(
    val output: ReferralsAppOutput,
    val commandS: pg.g_2<*>,
)
