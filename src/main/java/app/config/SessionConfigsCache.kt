package app.config

import androidx.datastore.core.DataStore
import java.util.concurrent.atomic.AtomicReference

/** Session configs kept in [dataStore], with the latest value read cached in [configsReference]. */
class SessionConfigsCache(val dataStore: DataStore<SessionConfigs>) {
    val configsReference = AtomicReference<SessionConfigs?>()
}
