package com.talsatro.nortevan.data

import android.view.View
import com.nortevan.perfectgymgo2.babelgroup.R

/** The title line of an alert, with the text appearance it is drawn in. */
data class TitleData(val title: String, val titleAppearance: Int = R.style.AlertText)

/** The button of an alert: its text, its style and what a tap on it does. */
data class ButtonData(
    val text: String,
    val buttonAppearance: Int,
    val onClick: View.OnClickListener,
)
