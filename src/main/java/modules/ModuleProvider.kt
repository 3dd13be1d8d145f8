package modules

import inject.Provider2
import sources.ValueSource

/**
 * Gives the value of the module that [module] stands for; [kind] names which of the module's
 * bindings this is (each binding gives the module's value, which is all the graph reads of it).
 */
class ModuleProvider(
    @JvmField val module: ValueSource,
    @JvmField val kind: Int,
) : Provider2 {
    override fun get(): Any = module.getTarget() ?: throw NullPointerException("The module has no value")
}
