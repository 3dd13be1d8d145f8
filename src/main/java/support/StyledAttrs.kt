package support

import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View

/**
 * [withStyledAttrs] for a reader that takes the view and its styled attributes (a view's own
 * attribute reader, such as SwitchFunction's cases).
 */
fun withStyledAttrs(
    defStyleAttr: Int,
    defaultsMask: Int,
    attrs: AttributeSet?,
    view: View,
    read: (Any?, Any?) -> Any?,
    styleable: IntArray,
) = withStyledAttrs(defStyleAttr, defaultsMask, attrs, view, { typedArray: TypedArray -> read(view, typedArray) }, styleable)
