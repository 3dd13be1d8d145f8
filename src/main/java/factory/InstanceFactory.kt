package factory

/** Gives an instance. */
interface InstanceFactory {
    fun get(): Any
}

/** Gives the one [instance] it holds. */
class InstanceHolder(@JvmField val instance: Any?) : InstanceFactory {
    override fun get(): Any = instance ?: throw NullPointerException("No instance held")
}
