package app.views

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of a product category row: its name and the line that counts its products.
 */
class PhotoDialogCategoryBinding(
    val root: ConstraintLayout,
    val categoryDescription: TextView,
    val categoryName: TextView
)
