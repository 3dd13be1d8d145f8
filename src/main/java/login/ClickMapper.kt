package login

import io.reactivex.functions.Function
import perfectscore.PerfectScoreInfoClicked

/** Turns a click into the event it stands for ([kind]: the button). */
class ClickMapper(val kind: Int) : Function<Any, Any> {
    override fun apply(click: Any): Any = when (kind) {
        // The perfect score points explanation button: the explanation opens.
        3 -> PerfectScoreInfoClicked
        else -> throw IllegalArgumentException("ClickMapper: no case $kind")
    }
}
