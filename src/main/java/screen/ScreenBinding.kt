package screen

import androidx.lifecycle.LifecycleOwner
import app.wiring.EventHub

/**
 * How a screen's activity binds its view and its bottom bar for the life of the activity
 * (see [support.ScreenBinder]).
 */
object ScreenBinder {

    /** The view draws the model's states and sends its events to the model. */
    fun bind(activity: LifecycleOwner, model: EventHub, view: Any) =
        support.ScreenBinder.bind(activity, model, view)

    /** Same as [bind]. */
    fun attach(activity: LifecycleOwner, model: EventHub, view: Any) =
        support.ScreenBinder.bind(activity, model, view)

    /** The bottom bar is bound to the bottom bar's model. */
    fun bindBottomNavigation(activity: LifecycleOwner, bottomNavigation: Any) =
        support.ScreenBinder.bindBottomNavigation(activity, bottomNavigation)

    /** Same as [bindBottomNavigation]. */
    fun setupBottomNavigation(activity: LifecycleOwner, bottomNavigation: Any) =
        support.ScreenBinder.bindBottomNavigation(activity, bottomNavigation)
}

/** The view draws the presenter's states and sends its events to the presenter. */
fun LifecycleOwner.bindPresenter(presenter: EventHub, view: Any) =
    support.ScreenBinder.bind(this, presenter, view)

/** The view draws the model's states and sends its events to the model. */
fun LifecycleOwner.bindScreen(model: EventHub, view: Any) =
    support.ScreenBinder.bind(this, model, view)

/** The bottom bar is bound to the bottom bar's model. */
fun LifecycleOwner.bindBottomNavigation(bottomNavigation: Any) =
    support.ScreenBinder.bindBottomNavigation(this, bottomNavigation)

/** Same as [bindBottomNavigation]. */
fun LifecycleOwner.setUpBottomNavigation(bottomNavigation: Any) =
    support.ScreenBinder.bindBottomNavigation(this, bottomNavigation)

/** A screen's view: it sends its user events on [eventS] and draws each state it is given. */
interface ActivityEventSink<T> : io.reactivex.functions.Consumer<T> {
    val eventS: events.EventSource<Any>
}
