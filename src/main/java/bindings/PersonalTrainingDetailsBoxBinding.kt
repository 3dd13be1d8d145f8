package bindings

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of the personal training details box. */
class PersonalTrainingDetailsBoxBinding(
    val root: ConstraintLayout,
    val torreRexClubName: TextView,
    val torreRexDate: TextView,
    val torreRexDuration: TextView,
    val torreRexName: TextView,
    val torreRexStartTime: TextView,
    val torreRexTrainerImage: ImageView,
    val torreRexTrainerName: TextView,
)
