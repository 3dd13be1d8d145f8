package app.classes.filter

import app.navigation.takeLatestFrom
import classfilter.ClassesFilterRefresh
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.DbFavouritesSettings
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * What a save of the classes filter tells the app: the favourites switches as the screen shows them
 * ([favouritesS]) become the stored favourites settings, the clubs checked on the screen ([model]'s
 * latest [ClassesFilterViewState]; none when all are, which is every club) become the schedule's
 * clubs, and the schedule shows again.
 */
fun savedFilterEvents(input: Observable<Any>, model: Observable<Any>, favouritesS: Observable<DbFavouritesSettings>): Observable<Any> =
    input.ofType(SaveFilters::class.java).takeLatestFrom(Observable.combineLatest(model, favouritesS, BiFunction { m: Any, f: DbFavouritesSettings -> m to f }))
        .flatMap { (state, favourites) ->
            val clubs = (state as ClassesFilterViewState).clubs
            val chosen = if (clubs.all { it.isChecked }) emptyList() else clubs.filter { it.isChecked }.map { it.id }
            Observable.just<Any>(AppEvent.User.Classes.SetFavouritesFilter(favourites), AppEvent.User.SelectClubIdList(chosen),
                AppEvent.User.ChooseScreen(Screen.CLASSES, false, true))
        }

/**
 * The classes filter model ([model], [events]) with its favourites switches: they show the stored
 * favourites settings ([settingsS]) as changed by the switches tapped since the screen started
 * (ClassesFilterRefresh), and a save stores them.
 */
fun withFavourites(input: Observable<Any>, model: Observable<Any>, settingsS: Observable<*>, events: Observable<*>): Pair<Observable<Any>, Observable<Any>> {
    val storedS = settingsS.ofType(DbFavouritesSettings::class.java)
    val changeS = Observable.merge(
        storedS.map { stored -> { _: DbFavouritesSettings -> stored } },
        input.ofType(ClassesFilterRefresh::class.java).takeLatestFrom(storedS).map { stored -> { _: DbFavouritesSettings -> stored } },
        input.ofType(FavouriteClubsFilterChanged::class.java).map { e -> { s: DbFavouritesSettings -> s.copy(isFavouriteClubsEnabled = e.isChecked) } },
        input.ofType(FavouriteInstructorsFilterChanged::class.java).map { e -> { s: DbFavouritesSettings -> s.copy(isFavouriteTrainersEnabled = e.isChecked) } },
    ).mergeWith(input.ofType(FavouriteClassesFilterChanged::class.java).map { e -> { s: DbFavouritesSettings -> s.copy(isFavouriteClassesEnabled = e.isChecked) } })
    val favouritesS = storedS.take(1).flatMap { first -> changeS.scan(first) { s, change -> change(s) } }.replay(1).autoConnect(0)
    val shown = Observable.combineLatest(model, favouritesS, BiFunction { m: Any, f: DbFavouritesSettings ->
        (m as ClassesFilterViewState).copy(favouriteClubsOnly = f.isFavouriteClubsEnabled,
            favouriteInstructorsOnly = f.isFavouriteTrainersEnabled, favouriteClassesOnly = f.isFavouriteClassesEnabled) as Any
    }).replay(1).refCount()
    return Pair(shown, Observable.merge(events, savedFilterEvents(input, model, favouritesS)))
}
