package app.events

import app.classes.filter.ClassesFilterViewEvent
import app.classes.filter.ClubSelectionChanged
import app.classes.filter.DeselectAllClubs
import app.classes.filter.FavouriteClubsFilterChanged
import app.classes.filter.FavouriteSelected
import app.classes.filter.SaveFilters

/**
 * Maps the classes filter screen's view events to the filter's events; [kind] selects the mapping.
 */
class EventFunctions(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        // The save button was clicked.
        26 -> SaveFilters
        27 -> DeselectAllClubs
        28 -> ClubSelectionChanged((value as ClassesFilterViewEvent.LocationItemSelected).selectedItem)
        29 -> FavouriteClubsFilterChanged((value as FavouriteSelected).isChecked)
        // No other call site: the value passes through.
        else -> value
    }
}
