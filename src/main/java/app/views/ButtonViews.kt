package app.views

import android.widget.ImageButton

/** The buttons over the clubs map (map_view). */
class ButtonViews(
    val filterButton: ImageButton,
    val listButton: ImageButton,
    val myLocationButton: ImageButton
)
