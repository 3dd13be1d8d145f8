package callbacks

import app.result.ErrorResult
import io.reactivex.functions.Function

/**
 * Error fallbacks of Single calls keyed by a (name, value) pair; [kind] tells the call sites apart.
 * Kind 13 turns the failure into the same (result, name, value) triple that a success maps to,
 * with an [ErrorResult] in place of the answer.
 */
class FallbackLambda(val kind: Int, val first: Any?, val second: Any?) : Function<Throwable, Any> {
    override fun apply(error: Throwable): Any =
        Triple(ErrorResult(error.message, error), first as String?, second)
}
