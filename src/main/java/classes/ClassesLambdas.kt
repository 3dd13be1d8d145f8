package classes

import app.navigation.OptionalValue
import classesschedule.ScheduleError
import classesschedule.ScheduleLoaded
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

/**
 * The classes screen model's one- and two-value steps (classesModelImpl); [kind] picks one. Most
 * are handed to ClassesOperator or ClassesTransform, 10 straight to combineWithLatest. Predicates
 * return a Boolean.
 */
class ClassesLambdas(val kind: Int) : Function<Any, Any>, BiFunction<Any, Any, Any> {

    override fun apply(value: Any): Any = when (kind) {
        // A pair of schedule states (previous, current) passes once there is a current one.
        0 -> (value as Pair<*, *>).second != null
        // A trainer selection, as the selection state (present).
        1 -> OptionalValue(value)
        // The pair of states as the pair of their days.
        2 -> (value as Pair<*, *>).let { Pair(dayOf(it.first), dayOf(it.second)) }
        // Passes when the day shown changed.
        3 -> (value as Pair<*, *>).let { it.first != it.second }
        // The day shown now.
        4 -> (value as Pair<*, *>).second!!
        // The newly shown day: the app model loads its classes.
        5 -> com.talsatro.nortevan.appmodel.AppEvent.User.Classes.LoadClassesForDate(value as java.time.LocalDate)
        // ShowCalendar, OpenClub and OpenSearch are outputs as they are: the screen's navigation
        // reads them.
        6, 7, 8 -> value
        // Schedule states that reach the list directly: the failed ones.
        9 -> value is ScheduleError
        // A waiting list join sampled with the opened filters (an OptionalValue) passes unchanged.
        11 -> value
        // A loaded day with classes (it goes on to loading, paging and booking).
        12 -> (value as ScheduleLoaded).classes.isNotEmpty()
        // A loaded day without classes (it goes straight to the list).
        13 -> (value as ScheduleLoaded).classes.isEmpty()
        // Date changes that are days.
        14 -> value is java.time.LocalDate
        // LoadMore, a date change and a load-more request start loading.
        15, 16 -> true
        17 -> value
        // Only the start of loading (true) goes on.
        18 -> value == true
        19 -> value
        // Loading states and date changes, as bare signals to sample the loaded results with.
        20, 21 -> Unit
        // A waiting list join, as the personal training request (how it becomes a request cannot be
        // read from the call site: it passes unchanged).
        22 -> value
        // Opened filters (paired with the products and units): the filters are shown.
        23 -> Pair(true, (value as Pair<*, *>).second)
        // Loaded results, loading results and results loaded while loading are paging values.
        24, 25, 26 -> value
        // Paging values that are loaded days.
        27 -> value is ScheduleLoaded
        // A sampled paging value (an OptionalValue) is the list's value.
        28 -> value
        // A date change resets paging (nothing to show until the new day loads).
        29 -> OptionalValue(null)
        else -> throw IllegalArgumentException("No classes step $kind")
    }

    override fun apply(first: Any, second: Any): Any = when (kind) {
        // An open or close of the filters with the products and units.
        10 -> Pair(first, second)
        else -> throw IllegalArgumentException("No classes step $kind")
    }

    private fun dayOf(state: Any?): Any? = when (state) {
        is ScheduleLoaded -> state.date
        is ScheduleError -> state.date
        else -> null
    }
}
