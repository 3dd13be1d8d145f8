package format

import java.util.Locale

/** Message formatting that does not depend on the device's locale. */
object Formats {

    /** [pattern] filled with [args], formatted as in the US locale. */
    @JvmStatic
    fun format(pattern: String, vararg args: Any?): String = String.format(Locale.US, pattern, *args)
}
