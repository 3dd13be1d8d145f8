package app.navigation

import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper

/**
 * The context that texts resolve against: the current activity, so they follow its
 * configuration; null while no activity is held (callers then use the application).
 */
object AppContext {
    val context: ContextWrapper? get() = CurrentActivityHolder.currentActivity
}

/** [AppContext], under the name the mappers use. */
object ContextHolder {
    val context: ContextWrapper? get() = CurrentActivityHolder.currentActivity
}

/** [AppContext], under the name the lifecycle helpers use. */
object CurrentContext {
    val context: ContextWrapper? get() = CurrentActivityHolder.currentActivity
}

/** Runs work on the main thread. */
object MainThread {
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
}

/** Checks on optional values. */
object ValueChecks {
    /** Whether [value] has text other than whitespace. */
    fun isPresent(value: CharSequence?): Boolean = !value.isNullOrBlank()
}

/** The string resolver, under the name the views use to translate their texts. */
typealias Translator = StringResolver

/** Four values that travel together. */
data class QuadTuple<out A, out B, out C, out D>(val first: A, val second: B, val third: C, val fourth: D)
