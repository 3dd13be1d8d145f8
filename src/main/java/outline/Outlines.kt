package outline

import app.core.ValueUtils

/** Error wrapping as the event mappers call it. */
object Outlines {
    /** The error result of [cause]; see [ValueUtils.wrapError]. */
    @JvmStatic
    fun wrapError(checked: Throwable, paramName: String, cause: Throwable) =
        ValueUtils.wrapError(checked, paramName, cause)
}
