/*
 * Passes the enabled flag from this layout down its whole view tree. setEnabled sets the layout's
 * own flag and then walks its children, going depth first into nested groups.
 */
package com.talsatro.nortevan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

/** A ConstraintLayout whose enabled state reaches all of its children. */
class ConstraintLayoutWithDisableSupport(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setEnabledIn(this, enabled)
    }

    /**
     * Each child is set before its own children, so every view below this layout ends with the
     * same flag.
     */
    private fun setEnabledIn(group: ViewGroup, enabled: Boolean) {
        for (i in 0 until group.childCount) {
            val child: View = group.getChildAt(i)
            child.isEnabled = enabled
            if (child is ViewGroup) setEnabledIn(child, enabled)
        }
    }
}
