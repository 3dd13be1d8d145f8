package common

import android.content.Context

/**
 * A context that the home tiles use for their strings in place of the application's when it is
 * set (for example a context with another locale); null, the default, means "use the application".
 */
@Volatile
var overrideContext: Context? = null
