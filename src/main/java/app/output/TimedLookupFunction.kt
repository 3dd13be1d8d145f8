/*
 * The three branches share one shape and differ only in the mapper and error fallback: caseId 0
 * uses PollingMapper, caseId 1 uses StatusMapper, and any other value uses RetryMapper. The input
 * pair is (id, token), but lookup takes the token first and then the id. Each branch produces one
 * mapped value.
 */
package app.output

import java.util.concurrent.TimeUnit

// Without a token, emits after a one second timer; otherwise looks the value up by token and id.
class TimedLookupFunction(
    val scheduler: pg.o_2,
    val lookup: (String, Long) -> Any?,
    val caseId: Int
) : Function1<Pair<Long, String?>, pg.p_2<*>> {
    /**
     * An unknown caseId does not fail but takes the RetryMapper branch.
     */
    override fun invoke(v: Pair<Long, String?>): pg.p_2<*> = when (caseId) {
        0 -> {
            val (id, token) = v
            if (token == null) {
                // The timer runs on the supplied scheduler and emits 0L, which the mapper receives
                // in place of a lookup result.
                io.reactivex.Single.timer(1L, TimeUnit.SECONDS, scheduler).map(PollingMapper(PollingLambdas(12), 13))
            } else {
                (lookup(token, id) as pg.p_2<*>).map(PollingMapper(PollingLambdas(13), 14)).onErrorReturn(
                    ResultLambdas(0),
                )
            }
        }

        1 -> {
            val (id, token) = v
            if (token == null) {
                // Same delay path as caseId 0, but mapped with StatusMapper.
                io.reactivex.Single.timer(1L, TimeUnit.SECONDS, scheduler).map(StatusMapper(StatusLambdas(27), 7))
            } else {
                (lookup(token, id) as pg.p_2<*>).map(StatusMapper(StatusLambdas(28), 8)).onErrorReturn(
                    ResultLambdas(5),
                )
            }
        }

        else -> {
            val (id, token) = v
            if (token == null) {
                // Same delay path, with errors on the token path handled by RetryErrorLambdas
                // rather than ResultLambdas.
                io.reactivex.Single.timer(1L, TimeUnit.SECONDS, scheduler).map(RetryMapper(RetryLambdas(22), 23))
            } else {
                (lookup(token, id) as pg.p_2<*>).map(RetryMapper(RetryLambdas(23), 24)).onErrorReturn(
                    RetryErrorLambdas(8),
                )
            }
        }
    }
}
