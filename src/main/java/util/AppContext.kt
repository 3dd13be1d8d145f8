package util

import android.content.Context

/**
 * A context that string and resource look-ups use in place of the application's when it is set
 * (for example a context with another locale); null, the default, means "use the application".
 * Readers write `AppContext.context ?: application`.
 */
object AppContext {
    @JvmStatic
    @Volatile
    var context: Context? = null
}
