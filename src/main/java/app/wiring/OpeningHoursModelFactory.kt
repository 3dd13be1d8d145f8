/*
 * Joins the selected club's details with the location summary to make the opening hours state, and
 * turns position changes on the screen into outgoing events.
 */
package app.wiring

import app.navigation.shareLatest
import app.output.AppModelOutput
import app.referral.ReferralFunctions
import app.wiring.readers.g2.locationSummaryS
import io.reactivex.Observable
import openinghours.Factory
import openinghours.Mapper
import openinghours.PositionChanged

typealias OpeningHoursModel = (AppModelOutput, Observable<Any>) -> Pair<Observable<*>, Observable<*>>

// Builds the opening hours state and the events it emits from the app model and the screen's events
object OpeningHoursModelFactory : OpeningHoursModel {
    override fun invoke(appModel: AppModelOutput, navEvents: Observable<Any>): Pair<Observable<*>, Observable<*>> {
        // The cast throws if selectedClubDetailsS emits anything but an OptionalValue; its value,
        // which can be null, is wrapped in AccountHolder so that the stream itself never carries
        // null.
        val hoursS = appModel.clubs.selectedClubDetailsS.map { app.navigation.AccountHolder((it as app.navigation.OptionalValue<*>).value) }
        val locationSummaryModel = appModel.locationSummaryS
        // State first appears only once both the hours and the summary have emitted.
        val state = Observable.combineLatest(hoursS, locationSummaryModel, ReferralFunctions(21))
        val events = navEvents.ofType(PositionChanged::class.java).map(Factory(0, Mapper(13))).shareLatest()
        return state to events
    }
}
