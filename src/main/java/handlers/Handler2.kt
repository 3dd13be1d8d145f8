package handlers

import android.view.View

/** Handles the accessibility action that dismisses a swipeable view; true when it did. */
interface Handler2 {
    fun swipeDismissView(view: View): Boolean
}
