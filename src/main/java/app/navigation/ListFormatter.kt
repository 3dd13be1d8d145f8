package app.navigation

import app.sorting.ItemComparator
import login.StreamFunctions

class ListFormatter
{
    companion object {
        val formatter = ItemComparator()

        /**
         * Sorts a new copy before joining; an empty list yields an empty string.
         */
        fun joinList(list: List<Int>): String =
            list.sortedWith(formatter).joinToString(
                ", ",
                transform = StreamFunctions(5)
            )
    }
}
