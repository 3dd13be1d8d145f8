package binding

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The list of a club's classes tab. */
class ClassesHolder(val recyclerView: RecyclerView)

/** The list of the clubs screen. */
class RecyclerHolder(val recyclerView: RecyclerView)

/** The views of the membership bar. */
class MembershipBarBinding(
    val button: Button,
    val icon: ImageView,
    val label: TextView,
)

/** The views of a club's contacts tab. */
class BoughtProductsBinding(
    val addressValue: TextView,
    val clockView: ImageView,
    val contactsView: RecyclerView,
    val navigateView: ImageView,
    val nextAddressImageView: ImageView,
    val nextOpeningHoursImageView: ImageView,
    val openingHoursClickArea: FrameLayout,
    val routeClickArea: FrameLayout,
)
