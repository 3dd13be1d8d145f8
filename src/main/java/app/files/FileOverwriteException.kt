package app.files

import java.io.IOException

/** A file could not be overwritten (deleting or renaming the old one failed). */
class FileOverwriteException(message: String, cause: Throwable?) : IOException(message, cause)
