package bindings

import inject.Provider2

/**
 * A binding built from two other bindings of the graph ([first], [second]) and its [module];
 * [kind] names the binding. It gives the two values together.
 */
class BoughtProductsBinding(
    @JvmField val first: Provider2,
    @JvmField val second: Provider2,
    @JvmField val module: Any,
    @JvmField val kind: Int,
) : Provider2 {
    override fun get(): Any = Pair(first.get(), second.get())
}
