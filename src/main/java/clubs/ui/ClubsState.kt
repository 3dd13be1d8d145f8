/*
 * Snapshot of the clubs screen: club rows, loading flag, filter flag and optional location.
 */
package clubs.ui

import com.talsatro.nortevan.data.ClubItem
import com.talsatro.nortevan.data.Location

data class State(
        val clubItems: ArrayList<ClubItem>,
        val isInProgress: Boolean,
        val isFilterEnabled: Boolean = false,
        val location: Location?)
