package work

import executor.TaskExecutor
import inject.ProviderHandle

/** A source of scheduled work. */
interface WorkSource

/** Runs scheduled work with the dependencies it is given. */
class WorkRunner(
    @JvmField val context: ProviderHandle?,
    @JvmField val backends: ProviderHandle?,
    @JvmField val store: ProviderHandle?,
    @JvmField val scheduler: ProviderHandle?,
    @JvmField val firstSource: WorkSource?,
    @JvmField val secondSource: WorkSource?,
    @JvmField val executor: TaskExecutor?,
)
