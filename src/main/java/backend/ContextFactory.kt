package backend

import android.content.Context
import clock.WallClock
import timing.MonotonicClock

/** Builds the backends' creation contexts from the app's [context] and its two clocks. */
class ContextFactory(
    @JvmField val context: Context?,
    @JvmField val wallClock: WallClock,
    @JvmField val monotonicClock: MonotonicClock,
    val kind: Int,
)
