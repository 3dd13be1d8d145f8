package app.reminders.tasks

import app.reminders.ReminderMapper
import com.talsatro.nortevan.data.DbTorraVio

/** Runs [mapper] over [reminder] when invoked. */
class ReminderFunction(private val mapper: ReminderMapper, private val reminder: DbTorraVio) : () -> Any? {
    override fun invoke(): Any? = mapper.map(reminder)
}
