/*
 * Output event that carries one reminder record for adding.
 */
package app.output

import com.talsatro.nortevan.data.DbTorraVio

data class AddReminder(val reminder: DbTorraVio) : AbstractAppOutput()
