package app.output

import java.util.concurrent.TimeUnit

// Without a token, emits after a one second timer; otherwise looks the value up by token and id.
class TimedLookupFunction(
    val scheduler: pg.o_2,
    val lookup: (String, Long) -> Any?,
    val caseId: Int
) : Function1<Pair<Long, String?>, pg.p_2<*>> {
    /**
     * All three cases share one rule and differ only in their mappers and error handlers. With a
     * null token, the lookup is skipped and a one-second timer on scheduler is used. With a token,
     * lookup runs.
     */
    override fun invoke(v: Pair<Long, String?>): pg.p_2<*> = when (caseId) {
        0 -> {
            val (id, token) = v
            if (token == null) {
                eh.d_2(pg.p_2.j(1L, TimeUnit.SECONDS, scheduler), PollingMapper(PollingLambdas(12), 13), 1)
            } else {
                // The lookup takes its arguments as (token, id), the reverse of the pair's order.
                eh.h(
                    eh.d_2(lookup(token, id) as pg.p_2<*>, PollingMapper(PollingLambdas(13), 14), 1),
                    ResultLambdas(0),
                    null,
                    0
                )
            }
        }

        1 -> {
            val (id, token) = v
            if (token == null) {
                eh.d_2(pg.p_2.j(1L, TimeUnit.SECONDS, scheduler), StatusMapper(StatusLambdas(27), 7), 1)
            } else {
                eh.h(
                    eh.d_2(lookup(token, id) as pg.p_2<*>, StatusMapper(StatusLambdas(28), 8), 1),
                    ResultLambdas(5),
                    null,
                    0
                )
            }
        }

        else -> {
            val (id, token) = v
            if (token == null) {
                eh.d_2(pg.p_2.j(1L, TimeUnit.SECONDS, scheduler), RetryMapper(RetryLambdas(22), 23), 1)
            } else {
                eh.h(
                    eh.d_2(lookup(token, id) as pg.p_2<*>, RetryMapper(RetryLambdas(23), 24), 1),
                    RetryErrorLambdas(8),
                    null,
                    0
                )
            }
        }
    }
}
