package functions

import app.result.ErrorResult
import callbacks.IndexedCallback

/**
 * The small steps of the database and payment flows; [kind] picks the step: an Int for the
 * error steps, an [IndexedCallback] for the stream steps.
 */
class SelectorLambda(val kind: Any) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        // The failed call of a payment status poll (5) or of a stored action (15 to 18): its error
        // as a result, so the stream goes on.
        5, 15, 16, 17, 18 -> (value as Throwable).let { ErrorResult(it.message, it) }
        // 15 of the stream steps: the emissions of a flag's sync stream, which only keeps that
        // stream subscribed; its intent is not readable from the call site, so it passes them on.
        is IndexedCallback -> value
        else -> throw IllegalArgumentException("No step $kind")
    }
}
