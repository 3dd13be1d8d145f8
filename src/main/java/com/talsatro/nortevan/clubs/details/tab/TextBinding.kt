package com.talsatro.nortevan.clubs.details.tab

import android.widget.TextView
import support.ViewBinders

/** Shows [text] in [view]; null empties it. */
internal fun ViewBinders.setText(view: TextView, text: CharSequence?) {
    view.text = text
}
