package app.config

import kotlinx.coroutines.flow.first

class RefreshConfigsContinuation(val owner: SessionConfigsCache) {
    // Keeps the cached configs in sync with every value the store emits.
    suspend fun collectConfigs() = owner.dataStore.data.collect(
        SessionConfigsCollector(target = owner.configsReference)
    )
    /**
     * Suspends until the store emits once and returns that value without writing configsReference.
     */
    suspend fun awaitRefresh() = owner.dataStore.data.first()
}
