/*
 * Starts a scope coroutine's block on the calling thread without dispatch, then completes the
 * coroutine from what the block returned or threw. The file-level suppression allows access to
 * internal kotlinx.coroutines members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.support

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Runs [block] right here and returns its result, or [COROUTINE_SUSPENDED] when it suspended or
 * still waits for children. A timeout of [coroutine] itself is only rethrown when [alwaysRethrow] is set.
 */
internal fun <T> startUndispatched(
    coroutine: ScopeCoroutine<T>,
    alwaysRethrow: Boolean,
    receiver: ScopeCoroutine<T>,
    block: suspend ScopeCoroutine<T>.() -> T
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: DispatchException) {
        // A dispatch failure completes the coroutine with the underlying cause and rethrows that
        // cause, not the wrapper.
        val cause = e.cause
        coroutine.makeCompleting(CompletedExceptionally(cause, false))
        throw cause
    } catch (e: Throwable) {
        // Other exceptions become an exceptional result, so completion still goes through
        // makeCompletingOnce.
        CompletedExceptionally(e, false)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = coroutine.makeCompletingOnce(result)
    // Children are still running, so the result arrives later.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    coroutine.afterCompletionUndispatched()
    if (state is CompletedExceptionally) {
        if (!alwaysRethrow) {
            val cause = state.cause
            // A timeout raised for this very coroutine is replaced by the block's own outcome: its
            // exception is rethrown or its value returned.
            if (cause is TimeoutCancellationException && cause.coroutine === coroutine) {
                if (result is CompletedExceptionally) throw result.cause
                return result
            }
        }
        throw state.cause
    }
    return state.unboxState()
}
