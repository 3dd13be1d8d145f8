package streamlambdas

import io.reactivex.Observable

/**
 * Single-argument steps of the integration details model that read a stream's latest value
 * ([source], subscribed to at once and kept for the model's life); [kind] picks one: 5 lets new
 * details through only while no request runs ([source] is the busy flag).
 */
class StreamLambdas(source: Observable<*>, val kind: Int) : (Any?) -> Any? {

    @Volatile
    private var latest: Any? = null

    init {
        source.subscribe { latest = it }
    }

    override fun invoke(value: Any?): Any? = when (kind) {
        5 -> latest != true
        else -> throw IllegalArgumentException("No stream lambda $kind")
    }
}
