package app.databinding

import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.google.android.material.imageview.ShapeableImageView

/**
 * The views of a class-rating row: the class image and title, its hour and place, the rating bar
 * with its confirm and dismiss buttons, and the content and thank-you groups shown in turn.
 */
class ActivityDetailsViews(
    val rootLayout: ConstraintLayout,
    val image: ShapeableImageView,
    val title: AppCompatTextView,
    val confirm: AppCompatTextView,
    val dismiss: AppCompatTextView,
    val hour: AppCompatTextView,
    val place: AppCompatTextView,
    val ratingBar: RatingBar,
    val content: Group,
    val thankYou: Group,
)
