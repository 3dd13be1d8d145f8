package classesschedule

import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.time.LocalDate
import java.time.ZoneId

/** The classes of [date], loaded ([classes] is empty when the day has none). */
data class ScheduleLoaded(val date: LocalDate, val classes: List<FullClassesDetailsWithBookings>)

/** Reading the classes of [date] failed with [error]. */
data class ScheduleError(val date: LocalDate, val error: Throwable)

/**
 * The class schedule of the chosen day (today until a date change comes). Each date change (a
 * LocalDate) asks the app model to load that day's classes (the outputs) and shows the classes of [items] that start on it, once the
 * account ([session]) and the filter ([filters]) are known; [categories] (the days with classes)
 * tells an empty day apart from one whose classes are still missing. Returns the states
 * (ScheduleLoaded or ScheduleError) and the outputs.
 */
fun classesScheduleModel(
    dateChanges: Observable<*>,
    session: Observable<*>,
    filters: Observable<*>,
    categories: Observable<*>,
    items: Observable<*>,
    scheduler: Scheduler,
): Pair<Observable<Any>, Observable<Any>> {
    // The schedule opens on today; later days come as date changes.
    val dates: Observable<LocalDate> = dateChanges.ofType(LocalDate::class.java).startWith(Observable.fromCallable { LocalDate.now() })
        .observeOn(scheduler)
    val classes: Observable<List<*>> = items.map { it as? List<*> ?: emptyList<Any>() }
    val known: Observable<Any> = Observable.combineLatest(any(session), any(filters), any(categories)) { _, _, days -> days }
    var shown: LocalDate? = null
    val states: Observable<Any> = Observable.combineLatest(dates.doOnNext { shown = it }, classes, known) { date, list, _ -> Pair(date, list) }
        .map<Any> { (date, list) ->
            ScheduleLoaded(date, list.filterIsInstance<FullClassesDetailsWithBookings>().filter { startsOn(it, date) })
        }
        .onErrorReturn { ScheduleError(shown ?: LocalDate.now(), it) }
        // One reading of the days for all the model's readers of the states (a late one starts from
        // the latest state): each reading of its own took a new day on a thread of its own, so one
        // could still give the day before after another gave the chosen day.
        .replay(1).refCount()
    val outputs = dates.map<Any> { AppEvent.User.Classes.LoadClassesForDate(it) }
    return Pair(states, outputs)
}

private fun startsOn(item: FullClassesDetailsWithBookings, date: LocalDate): Boolean =
    item.details.startDate.atZone(ZoneId.systemDefault()).toLocalDate() == date

@Suppress("UNCHECKED_CAST")
private fun any(source: Observable<*>): Observable<Any> = source as Observable<Any>
