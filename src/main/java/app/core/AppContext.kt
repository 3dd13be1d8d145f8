package app.core

import android.content.ContextWrapper
import app.navigation.CurrentActivityHolder

/** The context strings resolve against: the current activity, null when none is held. */
object AppContext {
    val context: ContextWrapper? get() = CurrentActivityHolder.currentActivity
}
