package app.common

import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * The context whose resources are in the user's language: the activity on screen, which the
 * string lookups prefer over the application. [register] makes it follow the started activities.
 */
object LocalizedContext : Application.ActivityLifecycleCallbacks {

    private var current: WeakReference<Activity>? = null

    /** The activity on screen, or null when none is. */
    @JvmStatic
    val context: ContextWrapper?
        get() = current?.get()?.takeUnless { it.isFinishing }

    @JvmStatic
    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        current = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) {
        if (current?.get() === activity) current = null
    }
}
