/*
 * Supplies an event hub when invoked. Kind 0 resolves it through a LazyFactory wrapper. Any other
 * kind builds an EventHubImpl from modelImpl and the app model taken from AppProviders. With the
 * enabled flag off, kind 0 wraps a kind 1 ProviderFactory, so the hub comes from this class's own
 * other branch.
 */
package app.navigation

import app.output.AppModel
import androidx.room.v0_2
import app.booking2.LazyFactory
import app.wiring.AppProviders
import app.wiring.EventHub

class ProviderFactory(val kind: Int, val modelImpl: (Any?, Any?) -> Any?) : () -> Any {

    // Kind 0 resolves the event hub lazily; any other kind builds the implementation
    override fun invoke(): Any =
            when (kind) {
                0 -> {
                    val factory: LazyFactory
                    if (EventHubConfig.enabled.value) {
                        val hub = lazy(v0_2(11))
                        factory = LazyFactory(5, hub)
                    } else {
                        val hub = lazy(ProviderFactory(1, modelImpl))
                        factory = LazyFactory(5, hub)
                    }
                    // Reading the delegate's value runs the lazy initializer at once, and the cast
                    // fails if the supplier yields something other than an EventHub.
                    factory.delegate.value as EventHub
                }
                else -> {
                    val appModel = AppProviders.appModelProvider() as AppModel
                    EventHubImpl(modelImpl, appModel)
                }
            }
}
