/*
 * Gets a qualified Executor from the container and wraps it with ExecutorWrapper, choosing the
 * qualifier by id. The four companion instances cover ids 0 to 3.
 */
package app.zenmevan

import app.components.ComponentProvider
import app.components.Dependency
import app.coroutines.ExecutorWrapper
import app.qualifiers.ExecutorQualifierA
import app.qualifiers.ExecutorQualifierB
import app.qualifiers.ExecutorQualifierC
import app.qualifiers.ExecutorQualifierD
import app.runtime.TrainerDetailsBinding
import java.util.concurrent.Executor

// Wraps the executor registered under the qualifier selected by id.
class ExecutorProviders(val id: Int): ComponentProvider{
    /**
     * Shared instances, one for each id.
     */
    companion object {
        @JvmField
        val firstProvider = ExecutorProviders(0)
        @JvmField
        val secondProvider = ExecutorProviders(1)
        @JvmField
        val thirdProvider = ExecutorProviders(2)
        @JvmField
        val fourthProvider = ExecutorProviders(3)
    }

    override fun provide(container: TrainerDetailsBinding): Any? {
        // Id 0 maps to QualifierA, 1 to QualifierC and 2 to QualifierB. Every other id, including
        // 3 and negatives, maps to QualifierD. The cast throws if the container returns something
        // that is not an Executor.
        return when (id) {
            0 -> ExecutorWrapper.wrap(container.get(Dependency(ExecutorQualifierA::class.java, Executor::class.java)) as Executor)
            1 -> ExecutorWrapper.wrap(container.get(Dependency(ExecutorQualifierC::class.java, Executor::class.java)) as Executor)
            2 -> ExecutorWrapper.wrap(container.get(Dependency(ExecutorQualifierB::class.java, Executor::class.java)) as Executor)
            else -> ExecutorWrapper.wrap(container.get(Dependency(ExecutorQualifierD::class.java, Executor::class.java)) as Executor)
        }
    }
}
