package classestorate

import android.view.View
import app.navigation.BaseViewHolder

/*
 * The icons of the classes-to-rate row (see com.talsatro.nortevan.home.tiles.ClassesToRateIcons):
 * a class's photo, the rating stars that lead the row, and the count of the classes that did not
 * fit in it.
 */

/** A class's photo. */
internal typealias ClassIconViewHolder = app.classes.ui.ClassPhotoViewHolder

/** The count of the classes that did not fit in the row ("+N"). */
typealias CounterIconViewHolder = app.classes.ui.TrainersNumberViewHolder

/** The rating stars that lead the row: a fixed icon of the layout, so there is nothing to bind. */
class PlaceholderIconViewHolder(itemView: View) : BaseViewHolder(itemView)
