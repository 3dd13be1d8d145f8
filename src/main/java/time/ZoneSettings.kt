package time

/** The app's time zone setting, as AppProviders.zoneSettings() hands it out (read on first use). */
typealias ZoneSettings = Lazy<java.time.ZoneId>
