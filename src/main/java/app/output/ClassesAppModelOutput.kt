/*
 * Pairs classes output with a command value in one holder.
 */
package app.output

data class ClassesAppModelOutput(
    val output: ClassesAppOutput,
    val commandS: pg.g_2<*>
)
