package t3

import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionManager

/** Animates the next layout change of a view group. */
object TransitionHelper {

    /** The layout changes of [sceneRoot] up to the next frame animate with [transition] (the default one when null). */
    fun beginTransition(sceneRoot: ViewGroup, transition: Transition?) {
        TransitionManager.beginDelayedTransition(sceneRoot, transition)
    }
}
