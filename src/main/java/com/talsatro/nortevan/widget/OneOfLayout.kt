/*
 * A frame that shows only the children whose tag matches the selected value and reports each
 * selection on selectedTabS.
 */
package com.talsatro.nortevan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import events.DefaultGoalState

class OneOfLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val selectedTabS = DefaultGoalState<String>()

    var selected: String?
        get() = children.firstOrNull { it.visibility == View.VISIBLE }?.tag?.let { it.toString() }
        set(value) {
            // Untagged children are always hidden. A null value hides every child and publishes an
            // empty string.
            children.forEach { child ->
                when {
                    child.tag != null && child.tag.toString() == value -> child.visibility = View.VISIBLE
                    else -> child.visibility = View.GONE
                }
            }
            selectedTabS.accept(value.orEmpty())
        }
}
