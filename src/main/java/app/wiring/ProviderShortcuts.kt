package app.wiring

import java.time.ZoneId
import java.util.Locale

/*
 * The locator's values as top-level shortcuts, under the names the restored callers use; each
 * reads AppProviders.
 */

/** Fails fast when the application has not set the locator up yet. */
fun ensureInitialized() = AppProviders.ensureInitialized()

fun ensureApplicationProvider() = AppProviders.ensureInitialized()

fun ensureProviders() = AppProviders.ensureInitialized()

/** Read bare before resolving strings, only to check that the locator is set up. */
val stringResources: Unit get() = AppProviders.ensureInitialized()

/** The application: `.application`, or called. */
val provideApplication: ApplicationRef get() = AppProviders.provideApplication

/** The user's locale. */
fun localeProvider(): Locale = AppProviders.locale()

/** The app's time zone. */
fun zoneIdProvider(): ZoneId = AppProviders.provideZoneId()

/** A new collator for the user's locale. */
fun collatorProvider(): Comparator<Any?> = AppProviders.Collator()

/** The app's time zone, read as `appComponent.zoneId`. */
val appComponent: ZoneRef get() = AppProviders.timeSettings()

/** A provider of a value, called for it (the locale provider ...). */
typealias ValueProvider = () -> Any?

/** The locator, under the name some callers use. */
object Injector {
    fun ensureInitialized() = AppProviders.ensureInitialized()

    val provideApplication: ApplicationRef get() = AppProviders.provideApplication

    /** The time zone provider, read as `(provideTimeZone() as LazyFactory).arg`. */
    fun provideTimeZone(): Any = AppProviders.timeZoneId
}
