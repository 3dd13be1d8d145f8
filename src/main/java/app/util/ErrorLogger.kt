package app.util

import app.support.Logger

/** Writes the errors of the reminder jobs to the Android log, at error level. */
object ErrorLogger {
    fun log(message: String) = Logger.error(message)
}
