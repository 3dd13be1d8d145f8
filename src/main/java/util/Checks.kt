package util

/** Argument and state checks for the Java and Kotlin callers. */
object Checks {

    /** [value] itself; throws NullPointerException when it is null. */
    @JvmStatic
    fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException()

    /** Whether [a] and [b] are both null or equal. */
    @JvmStatic
    fun areEqual(a: Any?, b: Any?): Boolean = a == b

    /** Throws IllegalStateException with [message] unless [condition] holds. */
    @JvmStatic
    fun checkState(message: String, condition: Boolean) {
        if (!condition) throw IllegalStateException(message)
    }
}
