// Stand-in for the Alerter library (com.tapadoo.android:alerter), which no registry here serves:
// its swipe-to-dismiss touch listener, with only what the app calls.
package com.tapadoo.alerter

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Lets [view] be swiped sideways: past a third of its width, [callbacks] dismiss it. */
class SwipeDismissTouchListener(
    private val view: View,
    private val callbacks: DismissCallbacks,
) : View.OnTouchListener {

    /** What a swipe does to the view. */
    interface DismissCallbacks {
        fun canDismiss(): Boolean
        fun onDismiss(view: View)
    }

    private var downX = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = event.rawX
            MotionEvent.ACTION_MOVE -> view.translationX = event.rawX - downX
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val moved = event.rawX - downX
                if (event.actionMasked == MotionEvent.ACTION_UP && callbacks.canDismiss() &&
                    Math.abs(moved) > view.width / 3f
                ) {
                    callbacks.onDismiss(view)
                } else {
                    view.animate().translationX(0f)
                }
            }
        }
        // The whole gesture is taken, so the moves and the release reach this listener.
        return true
    }
}
