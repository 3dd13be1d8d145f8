package errors

/** A failed result that keeps the throwable it came from. */
data class ErrorResult(val cause: Throwable)

/** Reflection met a declaration it cannot handle. */
class ReflectionError(message: String) : Error(message)
