/*
 * Four getters give the holder's current activity under different names; each reads the holder on
 * every call, so nothing is cached here.
 */
package app.contracts

import android.app.Activity
import android.content.ContextWrapper
import app.navigation.CurrentActivityHolder

/** The activity shown now ([CurrentActivityHolder.currentActivity]), null while none is held. */
object CurrentActivity {
    val activity: Activity? get() = CurrentActivityHolder.currentActivity
    /**
     * Typed as ContextWrapper, which every Activity is, for callers that need only a context.
     */
    val context: ContextWrapper? get() = CurrentActivityHolder.currentActivity
    val current: Activity? get() = CurrentActivityHolder.currentActivity
    val currentActivity: Activity? get() = CurrentActivityHolder.currentActivity
}
