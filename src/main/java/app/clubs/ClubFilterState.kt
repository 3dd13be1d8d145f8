/*
 * Holds the filter screen's club items and an optional location, and toString prints both.
 */
package app.clubs

import com.talsatro.nortevan.data.Location

data class ClubFilterState(val clubItems: List<*>, val location: Location?) {
    override fun toString() = "State(clubItems=$clubItems, location=$location)"
}
