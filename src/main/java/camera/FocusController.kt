package camera

import android.view.MotionEvent
import android.view.View
import app.checkin.scan.QrCameraController

/** Turns a tap on the camera preview into a focus request of [controller] at the tapped point. */
class FocusController(private val controller: QrCameraController) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Focus on lifting the finger, so a drag across the preview asks only once.
        if (event.action == MotionEvent.ACTION_UP) {
            controller.focusAt(event.x, event.y)
            view.performClick()
        }
        return true
    }
}
