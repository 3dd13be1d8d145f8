/*
 * Turns the app model and the screen's event stream into a pair of streams: screen state and
 * outgoing events. The state holds the latest value of six sources and is sent again whenever any
 * of them changes; the club list inside it is rebuilt each time the location changes. The outgoing
 * events come from four event types picked out of the one shared event stream and are merged, so
 * they leave in the order they arrive.
 */
package app.wiring

import app.membership.EventMapper
import app.membership.LambdaAdapter
import app.output.AppModelOutput
import app.wiring.readers.g2.*
import app.wiring.readers.g8.isBusyS
import app.referral.ReferralFunctions
import clubs.ui.BooleanSelector
import clubs.ui.ClubImagesFiltered
import clubs.ui.EmptyViewClicked
import clubs.ui.FavouriteClicked
import clubs.ui.MarkerClicked
import io.reactivex.Observable

typealias ClubsModel = (AppModelOutput, Observable<Any>) -> Pair<Observable<*>, Observable<*>>

// Builds the clubs screen state and the events it emits from the app model and the screen's events
object ClubsModelFactory : ClubsModel {

    override fun invoke(appModel: AppModelOutput, navEvents: Observable<Any>): Pair<Observable<*>, Observable<*>> {

        val clubsModel = appModel.clubs
        val fullMapS = clubsModel.currentFullListS
        val filteredMapS = clubsModel.currentFilteredListS
        val favClubS = clubsModel.favouriteClubS
        val busyS = appModel.isBusyS
        val locationS = appModel.locationModel.locationS
        val availableLocationsS = appModel.availableLocationsS
        val statusS = appModel.statusS

        // each location switches to a list built from the full and the filtered club lists
        val hmListS = locationS.switchMap(LambdaAdapter(23, BooleanSelector<Any>(fullMapS as pg.g_2<Any>, filteredMapS as pg.g_2<Any>, 0)) as io.reactivex.functions.Function<Any, Observable<Any>>)

        // combineLatest stays silent until all six sources have emitted at least once, so a
        // missing location or status holds back the whole state; after that, a change in any one
        // source emits again with the latest values of the other five.
        val state = Observable.combineLatest(
            hmListS, availableLocationsS, busyS, locationS, statusS, favClubS,
            ReferralFunctions(20)
        )

        // Only the favourite branch uses flatMap, so one click can give zero or many inner items,
        // and each of them is then mapped again; the other three branches turn each event into
        // exactly one output.
        val events = Observable.mergeArray(
            navEvents.ofType(ClubImagesFiltered::class.java).map(LambdaAdapter(24, EventMapper(12))),
            navEvents.ofType(EmptyViewClicked::class.java).map(LambdaAdapter(25, EventMapper(13))),
            navEvents.ofType(MarkerClicked::class.java).map(LambdaAdapter(26, EventMapper(14))),
            (
                navEvents.ofType(FavouriteClicked::class.java).flatMap(LambdaAdapter(27, EventMapper(15)) as io.reactivex.functions.Function<Any, Observable<Any>>)).map(
                LambdaAdapter(22, EventMapper(11)),
            )
        )

        return Pair(state, events)
    }
}
