package app.common

import io.reactivex.Observable

/**
 * A lambda over a stream it captures ([captured]); [kind] 4: after the splash screen's wait, the
 * first moment nothing is in progress (the captured in-progress flag false).
 */
class CapturingLambda(private val captured: Observable<*>, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        4 -> captured.filter { it == false }.take(1)
        else -> throw IllegalArgumentException("Unknown capturing lambda $kind")
    }
}
