package common

/** Error wrapping under the name the dispatchers call it by: [outline.Outlines.wrapError]. */
object Outlines {
    @JvmStatic
    fun wrapThrowable(checked: Throwable, paramName: String, cause: Throwable) =
        outline.Outlines.wrapError(checked, paramName, cause)
}
