package providers

import inject.Provider2

/** Gives what [source] gives, under the binding [tag]. */
class TaggedProvider(
    @JvmField val tag: Int,
    @JvmField val source: Provider2,
) : Provider2 {
    override fun get(): Any = source.get()
}
