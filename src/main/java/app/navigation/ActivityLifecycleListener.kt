package app.navigation

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import io.reactivex.ObservableEmitter

/**
 * Registered on the application: passes each lifecycle step of any of its activities to
 * [emitter] as the matching Lifecycle.Event, as LifecycleEventEmitter does for one screen.
 * DisposableBinding type 1 unregisters it.
 */
class ActivityLifecycleListener(private val emitter: ObservableEmitter<Any>) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = emitter.onNext(Lifecycle.Event.ON_CREATE)

    override fun onActivityStarted(activity: Activity) = emitter.onNext(Lifecycle.Event.ON_START)

    override fun onActivityResumed(activity: Activity) = emitter.onNext(Lifecycle.Event.ON_RESUME)

    override fun onActivityPaused(activity: Activity) = emitter.onNext(Lifecycle.Event.ON_PAUSE)

    override fun onActivityStopped(activity: Activity) = emitter.onNext(Lifecycle.Event.ON_STOP)

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = emitter.onNext(Lifecycle.Event.ON_DESTROY)
}

/** The same listener under the name the booking dispatcher uses. */
typealias ActivityLifecycleCallbacks = ActivityLifecycleListener
