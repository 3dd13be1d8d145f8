package xe

/**
 * The sessions library's stored session data (absent from its 2.0.7 jar): the current session
 * (the library's SessionDetails, internal to it), when the app went to the background, and the
 * data of each of its processes.
 */
data class f0_2(
    val sessionDetails: Any,
    val backgroundTime: Long?,
    val processDataMap: Map<String, Any>?,
)
