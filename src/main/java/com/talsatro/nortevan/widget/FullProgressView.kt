/*
 * Inflates the full-progress layout into a FrameLayout and gathers its ten views into a
 * FullProgressViewBinding once, at construction. Callers such as GoalDashboard then fill those
 * views through binding. Construction fails at once if the layout lacks any of the views.
 */
package com.talsatro.nortevan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.nortevan.perfectgymgo2.babelgroup.R

/**
 * The views of FullProgressView: titles and subtitles at the top, middle and bottom, two subtitles
 * at the sides, the divider under the progress and the ornament behind it.
 */
class FullProgressViewBinding(
    val subtitleTopTextView: TextView,
    val titleTopTextView: TextView,
    val titleMiddleTextView: TextView,
    val subtitleMiddleTextView: TextView,
    val subtitleLeftTextView: TextView,
    val subtitleRightTextView: TextView,
    val subtitleBottomTextView: TextView,
    val titleBottomTextView: TextView,
    val progressDividerView: View,
    val fullProgressViewOrnament: View,
)

class FullProgressView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding: FullProgressViewBinding

    init {
        // Inflating with attachToRoot true adds the layout under this frame and returns the frame,
        // so the lookups search the inflated tree.
        val root = LayoutInflater.from(context).inflate(R.layout.full_progress_view, this, true)
        // Throws with the resource name of the missing ID, so a layout without a required view
        // fails when the view is built rather than when the binding is first used.
        fun <T : View> find(id: Int): T = root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        // The arguments must follow the order of the binding's constructor, because each find call
        // takes its type from the parameter it fills.
        binding = FullProgressViewBinding(
            find(R.id.subtitleTopTextView),
            find(R.id.titleTopTextView),
            find(R.id.titleMiddleTextView),
            find(R.id.subtitleMiddleTextView),
            find(R.id.subtitleLeftTextView),
            find(R.id.subtitleRightTextView),
            find(R.id.subtitleBottomTextView),
            find(R.id.titleBottomTextView),
            find(R.id.progressDividerView),
            find(R.id.fullProgressViewOrnament),
        )
    }
}
