package com.talsatro.nortevan.profile.edit

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * One labelled text field of the edit profile screen. [value] is the field's text, null when it
 * is empty.
 */
class ProfileEditTextInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextInputLayout(context, attrs) {

    private val input = TextInputEditText(this.context)

    init {
        addView(input)
    }

    var value: String?
        get() = input.text?.toString()?.takeIf { it.isNotEmpty() }
        set(text) {
            // Rewriting equal text would move the cursor while the user types.
            if (text.orEmpty() != input.text?.toString().orEmpty()) input.setText(text)
        }

    companion object {
        /** Applies the field's styled attributes: the label is the first one. */
        @JvmStatic
        fun applyStyledAttributes(input: ProfileEditTextInput, attributes: TypedArray) {
            attributes.getString(0)?.let { input.hint = it }
        }
    }
}
