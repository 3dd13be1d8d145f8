package bindings

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of a notifications history row. */
class NotificationItemBinding(
    val root: ConstraintLayout,
    val notificationContent: TextView,
    val notificationDateTime: TextView,
    val notificationTitle: TextView,
)
