/*
 * Listens to an animation and acts according to mode: SWIPE_START (0) and SWIPE_END (1) treat
 * target as a SwipeRefreshLayout, and any other value treats it as an AlertView. On start, only
 * the alert mode acts, clearing the click handling of the alert background. On end, the swipe
 * modes either start the spinner or begin a scale-down of the circle view, and the alert mode
 * hides the alert. Target is cast in each callback, so a mode that does not match the target's
 * type fails with a ClassCastException.
 */
package app.animations

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.view.AlertHideRunnable
import app.view.AlertView
import com.nortevan.perfectgymgo2.babelgroup.R
import app.animations.f_2

class AnimationHandler(val target: ViewGroup,
                       val mode: Int) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        when (mode) {
            SWIPE_START -> onSwipeStartDone((target as SwipeRefreshLayout))
            SWIPE_END -> onSwipeEndDone((target as SwipeRefreshLayout))
            else -> onAlertEndDone((target as AlertView), animation)
        }
    }

    override fun onAnimationStart(animation: Animation) {
        if (mode == SWIPE_START) {} else if (mode == SWIPE_END) {} else {
            onAlertStartStart((target as AlertView), animation)
        }
    }

    // Starts the scale-down animation of the refresh indicator.
    private fun onSwipeEndDone(target: SwipeRefreshLayout) {
        // Stores the value returned by f_2 as the layout's scale-down animation and sets it to 150
        // ms before it starts on the circle view.
        target.mScaleDownAnimation = f_2(target, 1)
        target.mScaleDownAnimation.duration = 150L
        val circleView = target.mCircleView
        // The circle view's listener is removed and its current animation cleared before the
        // scale-down starts on it.
        circleView.setAnimationListener(null)
        circleView.clearAnimation()
        target.mCircleView.startAnimation(target.mScaleDownAnimation)
    }

    // Starts the spinner and notifies the refresh listener, or resets the layout when not refreshing.
    private fun onSwipeStartDone(target: SwipeRefreshLayout) {
        if (target.mRefreshing) {
            target.mProgress.alpha = 255
            target.mProgress.start()
            if (target.mNotify) {
                val listener = target.mListener
                listener?.onRefresh()
            }
            // Records where the circle ended up, so the stored offset matches its current top.
            target.mCurrentTargetOffsetTop = target.mCircleView.top
        } else {
            target.reset()
        }
    }

    private fun onAlertEndDone(target: AlertView, animation: Animation) {
        target.clearAnimation()
        // Hides the alert immediately, then posts an AlertHideRunnable with argument 0 to run 100
        // ms later.
        target.visibility = View.GONE
        target.postDelayed(AlertHideRunnable(target, 0), 100)
    }

    private fun onAlertStartStart(target: AlertView, animation: Animation) {
        if (target.findViewById<LinearLayout>(R.id.llAlertBackground) != null) target.findViewById<LinearLayout>(R.id.llAlertBackground).setOnClickListener(null)
        target.findViewById<LinearLayout>(R.id.llAlertBackground)?.isClickable = false
    }

    companion object {

        const val SWIPE_START = 0
        const val SWIPE_END = 1
    }
}
