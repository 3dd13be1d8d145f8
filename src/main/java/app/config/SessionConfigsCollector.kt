/*
 * Stores each configs value a flow emits into a shared atomic reference, replacing the previous
 * value.
 */
package app.config

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector

class SessionConfigsCollector(val target: AtomicReference<SessionConfigs?>) : FlowCollector<SessionConfigs> {
    override suspend fun emit(value: SessionConfigs) = target.set(value)
}
