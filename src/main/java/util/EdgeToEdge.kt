package util

import app.wiring.EdgeToEdgeActivity
import androidx.activity.enableEdgeToEdge as drawEdgeToEdge

/*
 * Drawing an activity edge to edge (behind the status and navigation bars), under the names the
 * activities call it by; each uses the AndroidX edge-to-edge set-up of the activity's window.
 */

/** Edge-to-edge for the activities that call `EdgeToEdge.enable(this)`. */
object EdgeToEdge {
    fun enable(activity: EdgeToEdgeActivity) {
        activity.drawEdgeToEdge()
    }
}

/** Draws this activity edge to edge. */
fun EdgeToEdgeActivity.enableEdgeToEdge() {
    drawEdgeToEdge()
}

/** Sets up the system bars: the activity is drawn edge to edge. */
fun EdgeToEdgeActivity.setupSystemBars() {
    drawEdgeToEdge()
}

/** Sets up the window: the activity is drawn edge to edge. */
fun EdgeToEdgeActivity.setupWindow() {
    drawEdgeToEdge()
}
