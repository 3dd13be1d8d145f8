package util

import io.reactivex.exceptions.Exceptions

/** Errors that must not be swallowed by an error handler. */
object FatalErrors {

    /** Throws [error] at once when it is fatal (a VirtualMachineError, ThreadDeath or LinkageError). */
    @JvmStatic
    fun rethrow(error: Throwable) = Exceptions.throwIfFatal(error)
}
