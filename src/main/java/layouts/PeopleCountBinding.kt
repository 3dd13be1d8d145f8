package layouts

import android.widget.ImageView
import android.widget.TextView

/** The views of the people-in-club badge. */
class PeopleCountBinding(val icon: ImageView, val text: TextView)
