package app.navigation

import com.jakewharton.rxrelay2.PublishRelay
import com.talsatro.nortevan.data.Location

/** Where the device's location updates are published; NorteVanApplication maps them into the app's events. */
object LocationPublisher {
    val events: PublishRelay<Location> = PublishRelay.create()
}
