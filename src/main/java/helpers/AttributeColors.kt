package helpers

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import androidx.appcompat.content.res.AppCompatResources

/** Colours read from styled attributes. */
object AttributeColors {

    /**
     * The colour state list at [index] of [attributes]: a colour resource is resolved through
     * [context] (so themed colours work); a plain colour value is read directly; null when the
     * attribute is not set.
     */
    @JvmStatic
    fun colorStateList(context: Context, attributes: TypedArray, index: Int): ColorStateList? {
        if (attributes.hasValue(index)) {
            val resId = attributes.getResourceId(index, 0)
            if (resId != 0) {
                AppCompatResources.getColorStateList(context, resId)?.let { return it }
            }
        }
        return attributes.getColorStateList(index)
    }
}
