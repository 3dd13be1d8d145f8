/*
 * Turns bookings into one comma-separated string, ordered by a shared ItemComparator; an empty
 * list gives an empty string.
 */
package app.navigation

import app.sorting.ItemComparator
import login.StreamFunctions
import com.talsatro.nortevan.data.BookingWithFamilyMember

class ListFormatter
{
    companion object {
        val formatter = ItemComparator()

        fun joinList(list: List<BookingWithFamilyMember>): String =
            list.sortedWith(formatter).joinToString(
                ", ",
                transform = { StreamFunctions(5)(it) as CharSequence }
            )
    }
}
