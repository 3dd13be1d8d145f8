package app.wiring

import app.calendar.SwitchFunction
import app.clubs.map.ChooseClubDetails
import app.clubs.map.ChooseFilter
import app.clubs.map.ChooseList
import app.clubs.map.ClubDetailsRequested
import app.clubs.map.ClubPicked
import app.clubs.map.MapState
import app.clubs.map.SelectClub
import app.navigation.OptionalValue
import app.output.AppModelOutput
import app.wiring.readers.g2.locationOutput
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.Location
import com.talsatro.nortevan.data.MapClubItem
import io.reactivex.Observable
import io.reactivex.functions.Function3

/**
 * The clubs map (MapActivity): the filtered clubs of the map as markers and picker rows, the club
 * tapped on the map or left in view by the picker selected (the first club while none is, through
 * SwitchFunction 10), the device's location as the centre and the distance to the nearest club
 * (SwitchFunction 11). The list and filter buttons and a club's details go out through
 * AppEventMapper's map cases (11, 12, 8 and 10).
 */
object MapModelFunction : (AppModelOutput, Observable<Any>) -> Pair<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(output: AppModelOutput, events: Observable<Any>): Pair<Any, Any> {
        val clubsS = output.clubsOutput.currentFilteredMapVisibleListS.map { clubs ->
            (clubs as List<DbClub>).map { MapClubItem(it.id, it.name, it.address, Location(it.latitude, it.longitude)) }
        }.replay(1).refCount()
        val pickedS = Observable.merge(
            events.ofType(SelectClub::class.java).map { AppEventMapper(7)(it.clubId)!! },
            events.ofType(ClubPicked::class.java),
        ).map { AppEventMapper(14)(it)!! }.startWith(OptionalValue<Long>(null))
        val selectedS = Observable.combineLatest(clubsS, pickedS, io.reactivex.functions.BiFunction { clubs: Any, picked: Any -> SwitchFunction(10)(clubs, picked)!! })
        val centreS = Observable.combineLatest(output.locationOutput.locationS, clubsS, io.reactivex.functions.BiFunction { location: Any, clubs: Any -> SwitchFunction(11)(location, clubs) as Pair<OptionalValue<Location>, OptionalValue<Double>> })
        val state = Observable.combineLatest(clubsS, selectedS, centreS, Function3 { clubs: List<MapClubItem>, selected: Any, centre: Pair<OptionalValue<Location>, OptionalValue<Double>> ->
            MapState(clubs, (selected as OptionalValue<*>).value as Long?, centre.first.value, centre.second.value, true)
        })
        val actions = Observable.merge(
            events.ofType(ChooseList::class.java).map { AppEventMapper(11)(it)!! },
            events.ofType(ChooseFilter::class.java).map { AppEventMapper(12)(it)!! },
            events.ofType(ChooseClubDetails::class.java).map { ClubDetailsRequested(it.clubId) }
                .filter { AppEventMapper(8)(it) == true }.map { AppEventMapper(10)(it)!! },
        )
        return Pair(state, actions)
    }
}
