// Restored short name of RxJava 2's Exceptions helper, as the sources use it.
package la

import io.reactivex.exceptions.Exceptions

object j8_2 {

    /** Rethrows [error] when it is fatal (a VirtualMachineError, ThreadDeath or LinkageError). */
    @JvmStatic
    fun a(error: Throwable) = Exceptions.throwIfFatal(error)
}
