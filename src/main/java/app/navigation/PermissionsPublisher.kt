package app.navigation

import com.jakewharton.rxrelay2.PublishRelay

/** Where the screens that ask for permissions publish each change; NorteVanApplication maps them into the app's events. */
object PermissionsPublisher {
    val events: PublishRelay<PermissionChange> = PublishRelay.create()
}
