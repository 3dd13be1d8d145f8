package app.reminders

import com.talsatro.nortevan.data.DbTorraVio

/** Turns a stored reminder into what its callback hands on. */
fun interface ReminderMapper {
    fun map(reminder: DbTorraVio): Any?
}
