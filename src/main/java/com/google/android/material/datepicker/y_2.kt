// Restored short name of a smooth scroller that the app's layout managers start; it stands in the
// datepicker package only because the built app merged it there.
package com.google.android.material.datepicker

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Scrolls a list to its target position; [kind] 2 brings the target to the middle of the list,
 * 3 to its start.
 */
class y_2(context: Context, private val kind: Int) : LinearSmoothScroller(context) {

    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
        when (kind) {
            2 -> (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
            else -> boxStart - viewStart
        }
}
