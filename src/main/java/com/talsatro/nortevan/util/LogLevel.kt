// The level of a log line (VERBOSE < DEBUG < INFO < WARN < ERROR), as android.util.Log names them.
package com.talsatro.nortevan.util

import android.util.Log

enum class LogLevel(val priority: Int) {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
}
