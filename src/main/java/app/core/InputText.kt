package app.core

import com.google.android.material.textfield.TextInputLayout

/** The text typed into this field; empty when it has no text. */
fun TextInputLayout.inputText(): String = editText?.text?.toString().orEmpty()
