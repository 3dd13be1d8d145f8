package camera

/** A camera image could not be converted (to RGB, to a bitmap ...). */
class ImageConversionException(message: String, cause: Throwable?) : Exception(message, cause)
