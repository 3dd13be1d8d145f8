package app.navigation

import androidx.room.v0_2

/** How the screens' event hubs are made. */
object EventHubConfig {
    /**
     * Whether the app runs under Espresso instrumentation (v0_2 case 10): screens then get a hub
     * that runs no model. Checked once, on first read.
     */
    val enabled: Lazy<Boolean> = lazy { v0_2(10).invoke() as Boolean }
}

/** A screen's event hub: its model function run against the app model's state ([EventBridge]). */
typealias EventHubImpl = EventBridge
