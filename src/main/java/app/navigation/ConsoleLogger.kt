/*
 * Routes log messages by level: WARN and above go to standard error, INFO-level messages go to
 * standard output, and lower levels print nothing.
 */
package app.navigation

import com.talsatro.nortevan.util.LogLevel

object ConsoleLogger : (String, LogLevel) -> Unit {

    val infoLevel = LogLevel.INFO
    val warnLevel = LogLevel.WARN

    override fun invoke(message: String, level: LogLevel) {
        if (level >= warnLevel) {
            System.err.println(message)
        } else if (level >= infoLevel) {
            println(message)
        }
    }
}
