package com.talsatro.nortevan.home.tiles

import android.widget.TextView
import com.talsatro.nortevan.widget.SadButton
import labels.LabelBinding

/** The label of a button; the button keeps it to itself, so it is read from its field. */
internal val SadButton.labelBinding: LabelBinding
    get() = SadButton::class.java.getDeclaredField("labelBinding").apply { isAccessible = true }.get(this) as LabelBinding

/** The label's text view. */
internal val LabelBinding.label: TextView get() = labelView
