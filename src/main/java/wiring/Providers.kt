package wiring

import android.app.Activity
import app.navigation.EventLogger
import app.wiring.AppProviders
import app.wiring.EventHub
import app.wiring.LazyRef

/**
 * The profile screens' presenters and the event logger, under the names those screens read
 * (`Providers.xPresenter.lazyValue.value`, `Providers.logger(activity)`).
 */
object Providers {
    val contractsPresenter: LazyRef<EventHub> get() = AppProviders.contracts

    // Screens whose model function is not among the sources yet: set by nobody.
    lateinit var profilePresenter: LazyRef<EventHub>
    lateinit var editProfilePresenter: LazyRef<EventHub>
    lateinit var activitiesPresenter: LazyRef<EventHub>
    lateinit var activityDetailsPresenter: LazyRef<EventHub>
    lateinit var activitiesFilterPresenter: LazyRef<EventHub>
    lateinit var fullscreenPhotoPresenter: LazyRef<EventHub>

    fun logger(activity: Activity): EventLogger = AppProviders.eventLogger(activity)
}
