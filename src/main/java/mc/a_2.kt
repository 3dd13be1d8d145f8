package mc

import android.view.ViewGroup
import hd.c_2

/** Runnables posted to the main looper: kind 11 shows the alert that [builder] built in [container]. */
class a_2(private val kind: Int, private val container: ViewGroup, private val builder: c_2) : Runnable {

    override fun run() {
        when (kind) {
            11 -> builder.Y?.let { alert -> if (alert.parent == null) container.addView(alert) }
            else -> throw IllegalArgumentException("No main-looper runnable $kind")
        }
    }
}
