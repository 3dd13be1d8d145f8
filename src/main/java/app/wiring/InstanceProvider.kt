package app.wiring

/** A provider that always yields the one [instance] it was given ([kind] 0: an instance already built). */
class InstanceProvider(val kind: Int, val instance: Any?) : () -> Any? {
    override fun invoke(): Any? = instance
}
