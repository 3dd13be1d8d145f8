/*
 * Passes touches inside the view finder rectangle to the camera controller as a focus point.
 */
package app.checkin.scan

import android.graphics.RectF
import android.view.MotionEvent
import android.view.View

class ViewFinderTouchListener(
    private val focusHandler: QrCameraController,
    private val viewFinderRect: RectF
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Touches on an edge count as inside; touches outside are still consumed.
        if (event.y in viewFinderRect.top..viewFinderRect.bottom &&
            event.x in viewFinderRect.left..viewFinderRect.right)
        {
            focusHandler.focusAt(event.x, event.y)
        }
        return true
    }
}
