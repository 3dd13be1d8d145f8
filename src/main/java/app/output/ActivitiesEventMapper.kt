package app.output

import app.navigation.OptionalValue
import app.timeline.FilterEvent
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.UnitSystem
import com.talsatro.nortevan.data.Units

/** The activities screen model's steps: the parts of its state, and its events as app events. */
object ActivitiesEventMapper {

    /** The member's units give the unit system the activity stats are shown in. */
    fun mapSummary(units: Any): UnitSystem = (units as Units).length

    /** A filter is active when activity types are chosen (an absent value means every type). */
    fun mapLoadingMore(filters: OptionalValue<List<String>>): Boolean = filters.value != null

    /**
     * The screen's events as app events: the filter button opens the filter screen; other events
     * (an activity chosen, a refresh, navigation) pass as they are.
     */
    fun mapItemId(event: Any): Any = when (event) {
        is FilterEvent -> AppEvent.User.ChooseScreen(Screen.ACTIVITIES_FILTER)
        else -> event
    }
}
