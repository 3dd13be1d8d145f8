package app.animations

import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Scales the refresh circle of [target]: kind 0 grows it to full size, kind 1 shrinks it away
 * (SwipeRefreshLayout's scale-up and scale-down animations).
 */
class SwipeScaleAnimation(val target: SwipeRefreshLayout, val kind: Int) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val progress = if (kind == 0) interpolatedTime else 1 - interpolatedTime
        val circle = target.mCircleView
        circle.scaleX = progress
        circle.scaleY = progress
    }
}

/** The restored name of [SwipeScaleAnimation]. */
typealias f_2 = SwipeScaleAnimation
