package checks

/** State checks that fail with an IllegalStateException carrying the caller's message. */
object Checks {

    @JvmStatic
    fun checkState(message: String, condition: Boolean) {
        if (!condition) throw IllegalStateException(message)
    }
}

/** Argument guards: a null argument fails at once, with a NullPointerException. */
object Guards {

    @JvmStatic
    fun <T> notNull(value: T?): T = value ?: throw NullPointerException()
}

/** Null checks that fail with a NullPointerException carrying the caller's message. */
object NullChecks {

    @JvmStatic
    fun <T> requireNonNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
