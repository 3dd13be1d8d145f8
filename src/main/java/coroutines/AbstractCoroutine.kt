package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * kotlinx.coroutines' AbstractCoroutine for the Java coroutine bridges (which cannot name a Kotlin
 * typealias): a coroutine in [parentContext] whose outcome the subclass hands to an Rx emitter.
 */
@OptIn(InternalCoroutinesApi::class)
abstract class AbstractCoroutine(
    parentContext: CoroutineContext,
    initParentJob: Boolean,
    active: Boolean
) : kotlinx.coroutines.AbstractCoroutine<Any?>(parentContext, initParentJob, active)
