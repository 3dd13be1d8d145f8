package uikit

import androidx.appcompat.widget.AppCompatTextView

/** The views of the snack bar: its button and its label. */
class SnackBarBinding(val button: AppCompatTextView, val label: AppCompatTextView) {
    /** The label, under the name the class details screen reads. */
    val message: AppCompatTextView get() = label
}

/** What a view does with a state it does not draw. */
object RenderDefaults {

    /** Draws nothing from [input]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun ignore(input: Any?) = Unit
}
