/*
 * Wraps one command value so it gets data-class equality and copy.
 */
package app.output

data class ContactClubAppModelOutput(
    val appCommandS: pg.g_2<*>,
)
