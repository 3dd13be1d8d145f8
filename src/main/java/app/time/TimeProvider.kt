package app.time

import app.wiring.LazyRef
import java.time.ZoneId

/** The app's time zone setting, read as `zoneId` (see AppProviders.timeProvider). */
typealias TimeProvider = LazyRef<ZoneId>
