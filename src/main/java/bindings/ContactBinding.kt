package bindings

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of a club contact card. */
class ContactBinding(
    val rootView: ConstraintLayout,
    val email: TextView,
    val name: TextView,
    val phone: TextView,
)
