package hg

import android.view.View
import android.view.ViewGroup

/** The alert library's view runnables: kind 2 takes [view] off its parent once it has faded out. */
class c_2(private val view: View, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            2 -> (view.parent as? ViewGroup)?.removeView(view)
            else -> throw IllegalArgumentException("No view runnable $kind")
        }
    }
}
