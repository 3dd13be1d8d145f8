package effects

import app.navigation.PermissionChange
import app.output.RequestLocationUpdates
import io.reactivex.Flowable
import io.reactivex.Scheduler

/**
 * The app-wide side effects, delivered on [scheduler]: the dialogs to show, the units the member
 * chose (to save), the navigation commands, and the location updates: asked for when the app
 * returns to the foreground or a location permission is granted, stopped when the app pauses.
 */
fun sideEffects(
    dialogsS: Flowable<*>,
    unitsChangeS: Flowable<*>,
    appResumedS: Flowable<*>,
    appPausedS: Flowable<*>,
    permissionsS: Flowable<*>,
    locationGrantedS: Flowable<*>,
    navigationS: Flowable<*>,
    scheduler: Scheduler,
): Flowable<Any> {
    val locationPermissionGrantedS = permissionsS.filter { it is PermissionChange && it.granted }
    val locationUpdatesS = Flowable.merge(
        appResumedS.map { RequestLocationUpdates(true) },
        locationPermissionGrantedS.map { RequestLocationUpdates(true) },
        locationGrantedS.map { RequestLocationUpdates(true) },
        appPausedS.map { RequestLocationUpdates(false) }
    )
    return Flowable.merge(
        listOf(
            dialogsS.cast(Any::class.java),
            unitsChangeS.cast(Any::class.java),
            navigationS.cast(Any::class.java),
            locationUpdatesS.cast(Any::class.java)
        )
    ).observeOn(scheduler)
}
