package rowbinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView

/** The views of a classes_participants_item row. */
class ClassesParticipantsItemBinding(
    val root: ConstraintLayout,
    val firstName: TextView,
    val photo: ShapeableImageView,
    /** Opens the participant's Instagram profile. */
    val button: ImageView,
)
