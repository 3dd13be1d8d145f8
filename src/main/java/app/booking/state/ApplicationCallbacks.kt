package app.booking.state

import app.navigation.CurrentActivityHolder
import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.navigation.ScreenActivities
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.util.LifecycleCallbackType
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * The source of the app's lifecycle events: every Activity's lifecycle callback becomes an
 * AppEvent.System.Lifecycle with the Screen that the Activity shows. The callbacks are registered
 * on subscription and unregistered on disposal. The resumed Activity is the current one
 * (CurrentActivityHolder) until it is destroyed. [kind] is the merged lambda's case (24: the
 * application's activity callbacks).
 */
class ApplicationCallbacks(val kind: Int, val application: Application) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val callbacks = object : Application.ActivityLifecycleCallbacks {
            private fun emit(activity: Activity, type: LifecycleCallbackType) =
                emitter.onNext(AppEvent.System.Lifecycle(ScreenActivities.screenOf(activity), type, activity))

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
                emit(activity, LifecycleCallbackType.CREATE)
            override fun onActivityStarted(activity: Activity) = emit(activity, LifecycleCallbackType.START)
            override fun onActivityResumed(activity: Activity) {
                CurrentActivityHolder.currentActivity = activity
                emit(activity, LifecycleCallbackType.RESUME)
            }
            override fun onActivityPaused(activity: Activity) = emit(activity, LifecycleCallbackType.PAUSE)
            override fun onActivityStopped(activity: Activity) = emit(activity, LifecycleCallbackType.STOP)
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) {
                if (CurrentActivityHolder.currentActivity === activity) CurrentActivityHolder.currentActivity = null
                emit(activity, LifecycleCallbackType.DESTROY)
            }
        }
        application.registerActivityLifecycleCallbacks(callbacks)
        emitter.setCancellable { application.unregisterActivityLifecycleCallbacks(callbacks) }
    }
}
