package app.support

import android.util.AttributeSet
import android.view.View
import android.widget.TextView

/**
 * Styles [view] for the brand-coloured (colorPrimary) boxes: a text view takes the text colour on
 * primary that [attrs] give, else the theme's. Views without text keep their look.
 */
fun applyStyle(view: View, attrs: AttributeSet?) {
    if (view !is TextView) return
    val styled = view.context.obtainStyledAttributes(attrs, intArrayOf(com.google.android.material.R.attr.colorOnPrimary))
    try {
        if (styled.hasValue(0)) view.setTextColor(styled.getColor(0, view.currentTextColor))
    } finally {
        styled.recycle()
    }
}
