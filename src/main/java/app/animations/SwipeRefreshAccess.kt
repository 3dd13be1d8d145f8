package app.animations

import android.view.animation.Animation
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/*
 * The members of SwipeRefreshLayout that its animation listener reads: the library keeps them
 * private or package-private, so they are reached reflectively under their own names.
 */

private fun field(name: String) =
    SwipeRefreshLayout::class.java.getDeclaredField(name).apply { isAccessible = true }

/** The animation that shrinks the refresh circle. */
var SwipeRefreshLayout.mScaleDownAnimation: Animation
    get() = field("mScaleDownAnimation").get(this) as Animation
    set(value) = field("mScaleDownAnimation").set(this, value)

/** The circle that holds the spinner (the library's CircleImageView). */
val SwipeRefreshLayout.mCircleView: ImageView
    get() = field("mCircleView").get(this) as ImageView

/** The spinner drawn in the circle. */
val SwipeRefreshLayout.mProgress: CircularProgressDrawable
    get() = field("mProgress").get(this) as CircularProgressDrawable

val SwipeRefreshLayout.mRefreshing: Boolean
    get() = field("mRefreshing").getBoolean(this)

/** Whether the refresh listener is told when the spinner starts. */
val SwipeRefreshLayout.mNotify: Boolean
    get() = field("mNotify").getBoolean(this)

val SwipeRefreshLayout.mListener: SwipeRefreshLayout.OnRefreshListener?
    get() = field("mListener").get(this) as SwipeRefreshLayout.OnRefreshListener?

var SwipeRefreshLayout.mCurrentTargetOffsetTop: Int
    get() = field("mCurrentTargetOffsetTop").getInt(this)
    set(value) = field("mCurrentTargetOffsetTop").setInt(this, value)

/** Stops the spinner and puts the circle back to its start. */
fun SwipeRefreshLayout.reset() {
    SwipeRefreshLayout::class.java.getDeclaredMethod("reset").apply { isAccessible = true }.invoke(this)
}

/** The circle's own animation listener (CircleImageView.setAnimationListener). */
fun ImageView.setAnimationListener(listener: Animation.AnimationListener?) {
    javaClass.getDeclaredMethod("setAnimationListener", Animation.AnimationListener::class.java)
        .apply { isAccessible = true }
        .invoke(this, listener)
}
