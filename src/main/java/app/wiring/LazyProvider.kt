package app.wiring

import app.output.AppStateHolder

/**
 * A provider of the service locator: invoked, it yields its value; its wrapped Lazy is readable
 * under each name its readers use. app.booking2.LazyFactory is the one NorteVanApplication builds.
 */
interface LazyProvider : () -> Any? {
    val holder: Lazy<*>
    val lazyInstance: Lazy<*>
    val zoneId: Lazy<*>
    val delegate: Lazy<*>
    val instance: Lazy<*>
    val target: Lazy<*>
    val value: Any?
}

/** A provider of one lazily built value. */
class LazyValue(source: Lazy<*>) : LazyProvider {
    override val holder: Lazy<*> = source
    override val lazyInstance: Lazy<*> get() = holder
    override val zoneId: Lazy<*> get() = holder
    override val delegate: Lazy<*> get() = holder
    override val instance: Lazy<*> get() = holder
    override val target: Lazy<*> get() = holder
    override val value: Any? get() = holder.value

    override fun invoke(): Any? = holder.value
}

/** The application that holds the app model (NorteVanApplication). */
interface AppComponentOwner {
    val appComponent: AppStateHolder
}
