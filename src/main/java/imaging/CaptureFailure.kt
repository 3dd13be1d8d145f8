package imaging

/** A picture could not be taken. */
class CaptureFailure(message: String, cause: Throwable?) : Exception(message, cause)
