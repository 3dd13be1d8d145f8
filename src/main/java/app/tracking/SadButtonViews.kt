package app.tracking

import android.widget.TextView
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.widget.SadButton

/** The views of a [SadButton] that a screen sets: its [label]. */
class SadButtonViews(val label: TextView)

/** The button's views (its label, looked up in the button's layout). */
val SadButton.binding: SadButtonViews
    get() = SadButtonViews(findViewById(R.id.labelView))
