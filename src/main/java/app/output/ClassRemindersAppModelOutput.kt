/*
 * Bundles the reminders output with a command value, giving data-class equality and copy.
 */
package app.output

data class ClassRemindersAppModelOutput(
    val output: ClassRemindersOutput2,
    val commandS: pg.g_2<*>,
)
