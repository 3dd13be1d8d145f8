// Readable name the sources import as common.log: writes one line to the Android log.
package common

import android.util.Log
import com.talsatro.nortevan.util.LogLevel

fun log(message: String, level: LogLevel = LogLevel.DEBUG, tag: String = "NorteVan") {
    Log.println(level.priority, tag, message)
}
