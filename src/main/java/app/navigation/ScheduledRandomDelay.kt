/*
 * Both cases act only when the auth failure should be retried and no dispatch is pending. They
 * then schedule dispatchAction after a random delay and set the shared flag. Any other call clears
 * the flag, so repeated retryable failures alternate: the first schedules, the second clears, and
 * the third schedules again. Case 0 emits Unit, while other indices emit a (token, third element)
 * pair.
 */
package app.navigation

import app.model.AuthFailure
import app.model.shouldRetry
import app.wiring.AppProviders
import com.talsatro.nortevan.data.repo.RandomDelayProvider
import kotlin.jvm.internal.Ref

// Schedules a single delayed dispatch per retry condition; the flag prevents repeated scheduling.
class ScheduledRandomDelay(val scheduled: Ref.BooleanRef, val scheduler: pg.o_2, val dispatchAction: dg.c_2<Any?>, val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val authFailure = (p1 as AuthFailure)
                if (authFailure.shouldRetry() && !scheduled.element) {
                    val single = io.reactivex.Single.just(Unit)
                    AppProviders.getDelayProvider()
                    val delay = RandomDelayProvider.getDelay()
                    // The delay is in milliseconds on the given scheduler. Errors go to
                    // ON_ERROR_MISSING, and the returned subscription is not kept.
                    single.delay(delay, java.util.concurrent.TimeUnit.MILLISECONDS, scheduler).subscribe(dispatchAction, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING)
                    scheduled.element = true
                } else {
                    // This runs both for failures that should not be retried and for a retryable
                    // failure while a dispatch is already pending.
                    scheduled.element = false
                }
                Unit
            }
    
            else -> {
                val triple = (p1 as Triple<*, *, *>)
                val authFailure = triple.component1() as AuthFailure
                val token = triple.component2() as String?
                val result0 = triple.component3()
                if (authFailure.shouldRetry() && !scheduled.element) {
                    // Only the token and the third element are forwarded. The auth failure itself
                    // is dropped.
                    val single = io.reactivex.Single.just(Pair(token, result0))
                    AppProviders.getDelayProvider()
                    val delay = RandomDelayProvider.getDelay()
                    single.delay(delay, java.util.concurrent.TimeUnit.MILLISECONDS, scheduler).subscribe(dispatchAction, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING)
                    scheduled.element = true
                } else {
                    scheduled.element = false
                }
                Unit
            }
        }
    }
}
