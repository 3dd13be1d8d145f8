package app.core

import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

/** The views of trainer_details_view; [layoutKind] names the layout they were found in. */
class TrainerDetailsViews(
    val descriptionView: TextView,
    val nameView: TextView,
    val photoView: ImageView,
    val positionView: TextView,
    val scrollView: ScrollView,
    val layoutKind: Int,
)
