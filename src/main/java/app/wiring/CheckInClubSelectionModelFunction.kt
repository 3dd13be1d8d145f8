/*
 * Builds the club selection screen's model: a state stream from the page, zone, date-time format
 * and selected club, and an effect stream from club-selection events. The object implements the
 * (AppModelOutput, Observable<Any>) function type by delegating to checkInClubSelectionModel, so
 * it can be passed wherever such a model function is expected.
 */
package app.wiring

import app.output.AppModelOutput
import checkinclub.ClubSelectedUiEvent
import io.reactivex.Observable
import navigationadapters.NavigationFunctionAdapter
import sharedlambdas.SharedLambdas
import app.combination.StateCombiner
import app.wiring.readers.g2.dateTimeFormatS
import app.wiring.readers.g2.pageS
import app.wiring.readers.g2.zoneIdS

object CheckInClubSelectionModelFunction :
    (AppModelOutput, Observable<Any>) -> Pair<Observable<*>, Observable<*>> by ::checkInClubSelectionModel

fun checkInClubSelectionModel(
    appModelOutput: AppModelOutput,
    uiEvents: Observable<Any>
): Pair<Observable<*>, Observable<*>> {
    val clubs = appModelOutput.clubs
    val pageS = clubs.pageS
    val zoneIdS = appModelOutput.zoneIdS
    val dateTimeFormatS = appModelOutput.dateTimeFormatS
    val selectedClubS = clubs.selectedClubS.toObservable().cast(Any::class.java)
    // No state is emitted until all four sources have emitted at least once.
    val stateS = Observable.combineLatest(
        pageS.map(NavigationFunctionAdapter(14, SharedLambdas(4))),
        zoneIdS,
        dateTimeFormatS,
        selectedClubS,
        StateCombiner(17)
    )
    val effectE = uiEvents.ofType(ClubSelectedUiEvent::class.java)
        .map(NavigationFunctionAdapter(15, SharedLambdas(5)))
    return Pair(stateS, effectE)
}
