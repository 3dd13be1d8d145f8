package util

import app.wiring.EdgeToEdgeActivity
import androidx.activity.enableEdgeToEdge as drawEdgeToEdge

/** Sets up the splash screen's window: the splash background is drawn edge to edge, under the system bars. */
fun setupSplash(activity: EdgeToEdgeActivity) {
    activity.drawEdgeToEdge()
}
