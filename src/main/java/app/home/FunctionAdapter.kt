package app.home

import ug.e_2
import ug.l_2

/**
 * Lets one lambda serve as both l_2 and e_2; accept runs the handler and discards its result.
 */
internal class FunctionAdapter<T, R>(
    private val handler: (T) -> R
) : l_2<T>, e_2<T, R> {
    override fun accept(t: T) {
        handler(t)
    }

    override fun apply_2(t: T): R = handler(t)
}
