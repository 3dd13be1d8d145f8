package app.privacysettings

import app.layout.SixViewBinding
import app.navigation.OptionalValue
import com.talsatro.nortevan.widget.ItemCheckable

/** Flips the class bookings item (index 0) or the perfect score item (any other index). */
class CheckableToggler(
        private val views: SixViewBinding,
        private val index: Int
) : (Unit) -> OptionalValue<Boolean> {

    /**
     * Flips the item, then returns its new checked state. The click value is ignored.
     */
    override fun invoke(click: Unit): OptionalValue<Boolean> {
        // Only index 0 picks the second slot. Every other index picks the third slot.
        val item = when (index) {
            0 -> views.second as ItemCheckable
            else -> views.third as ItemCheckable
        }
        item.isChecked = item.isChecked != true
        return OptionalValue(item.isChecked)
    }
}
