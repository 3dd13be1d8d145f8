package app.support

import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

/** Shows [text] in this view. */
fun TextView.applyText(text: CharSequence?) {
    this.text = text
}

/**
 * Reads [attrs] against [styleable] for this view, hands the values to [block] and recycles them;
 * see [ViewUtils.applyAttributes].
 */
fun View.withStyledAttrArray(attrs: AttributeSet?, styleable: IntArray, block: (TypedArray) -> Unit) =
    ViewUtils.applyAttributes(this, attrs, styleable, block)
