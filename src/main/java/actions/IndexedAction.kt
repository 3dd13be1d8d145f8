package actions

import android.app.Application
import app.navigation.ProviderFactory
import app.wiring.EventHub
import app.wiring.notificationDetailsModel

/**
 * The notification details screen's event hub (AppProvider 14, kind 4): its model run against the
 * app state, built on first use.
 */
class IndexedAction(val kind: Int, val application: Application) : EventHub {
    @Suppress("UNCHECKED_CAST")
    private val hub by lazy {
        ProviderFactory(0, ::notificationDetailsModel as (Any?, Any?) -> Any?).invoke() as EventHub
    }

    override fun getEventBus() = hub.eventBus

    override fun getEventS() = hub.eventS

    override fun close() = hub.close()
}
