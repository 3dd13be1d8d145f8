package app.classes.filter

import app.mapping.MappingFunctions
import app.navigation.AccountHolder
import app.navigation.OptionalValue
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.DbFavouritesSettings
import io.reactivex.Observable
import io.reactivex.functions.Function6

/**
 * The classes filter model ([model]) with its club rows as the club filter's mapper
 * (MappingFunctions' six-value apply) makes them from the clubs ([clubsS], DbClub rows): each club's
 * address, its distance from the device ([locationS]) in the member's units ([unitsS]), its check
 * as the model has it, and a mark on the member's favourite clubs ([favouriteClubIdsS]). A row whose
 * club is not among the clubs stays as the model has it.
 */
fun withClubRows(
    model: Observable<Any>,
    clubsS: Observable<*>,
    locationS: Observable<AccountHolder>,
    unitsS: Observable<Any>,
    favouriteClubIdsS: Observable<*>,
    settingsS: Observable<*>,
): Observable<Any> = Observable.combineLatest(
    model,
    clubsS,
    locationS,
    unitsS,
    favouriteClubIdsS,
    settingsS.ofType(DbFavouritesSettings::class.java),
    Function6 { state: Any, clubs: Any, location: AccountHolder, units: Any, favouriteClubIds: Any, settings: DbFavouritesSettings ->
        val rows = (state as ClassesFilterViewState).clubs
        val rowClubs = rows.mapNotNull { row -> (clubs as List<*>).filterIsInstance<DbClub>().find { it.id == row.id } }
        val mapped = MappingFunctions.DEFAULT.apply(
            rowClubs, rows.filter { it.isChecked }.map { it.id }, OptionalValue(location.value), units, favouriteClubIds, settings
        ) as ClassesFilterState
        state.copy(clubs = rows.map { row -> mapped.clubs.find { it.id == row.id } ?: row }) as Any
    }
)
