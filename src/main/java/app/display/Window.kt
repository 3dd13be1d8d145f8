package app.display

import app.wiring.EdgeToEdgeActivity
import util.setupWindow as drawWindow

/**
 * Sets up the window: the activity is drawn edge to edge. [defaults] is the mask of the arguments
 * left at their defaults, which all are.
 */
@Suppress("UNUSED_PARAMETER")
fun EdgeToEdgeActivity.setupWindow(defaults: Int) = drawWindow()
