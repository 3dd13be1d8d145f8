package layouts

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talsatro.nortevan.clubs.details.tab.PeopleInClubCountView

/** The views of the club's about tab. */
class AvailableProductsBinding(
    val descriptionText: TextView,
    val descriptionTitle: TextView,
    val equipmentTitle: TextView,
    val equipmentView: RecyclerView,
    val peopleInClubView: PeopleInClubCountView,
    val readLessView: TextView,
    val readMoreView: TextView,
    val urlsIconsView: RecyclerView,
) {
    /** The description, the text that "read more" and "read less" expand and collapse. */
    val textView: TextView get() = descriptionText
}
