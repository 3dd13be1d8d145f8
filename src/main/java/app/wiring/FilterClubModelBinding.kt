package app.wiring

import app.clubs.ChooseClub
import app.clubs.ClubFilterState
import app.mapping3.EventMapper
import app.navigation.OptionalValue
import app.wiring.readers.g2.locationOutput
import app.output.AppModelOutput
import com.talsatro.nortevan.data.ClubItem
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.Location
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

object FilterClubModelBinding : (AppModelOutput, Observable<*>) -> Pair<*, *> by { output, input ->
    @Suppress("UNCHECKED_CAST")
    val clubs = output.checkInStatus.checkInClubsS as Observable<List<DbClub>>
    val location = output.locationOutput.locationS

    /**
     * The member's check-in clubs as rows (id and name) with the device's location, when known.
     */
    val state = Observable.combineLatest(
            clubs.map { list -> list.map { ClubItem(it.id, it.name) } },
            location,
            BiFunction { items: List<ClubItem>, place: Any -> ClubFilterState(items, (place as OptionalValue<*>).value as Location?) }
    )

    /**
     * Each ChooseClub becomes one Products.ChooseClub event for the chosen club.
     */
    state to input
            .ofType(ChooseClub::class.java)
            .map(EventMapper(7))
}
