package aj

/** kotlin-reflect's lookup tracker (records which names a scope looked up). */
typealias a_2 = kotlin.reflect.jvm.internal.impl.incremental.components.LookupTracker

/** Where a lookup was made, as kotlin-reflect's lookup tracker receives it. */
typealias b_2 = kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
