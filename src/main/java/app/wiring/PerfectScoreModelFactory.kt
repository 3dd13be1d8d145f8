/*
 * Builds the perfect score screen state from level, progress, settings, terms, busy and scene
 * streams, plus a dialog flag driven by three event types. Streams derived from the current level
 * are built once and reused inside the final combination. The final combination nests two four-way
 * groups and one triple, and ModelMapper(22) maps them into the state. Outgoing events are
 * refresh, terms or link, and back clicks, merged in arrival order.
 */
package app.wiring

import app.wiring.readers.g5.*
import app.booking2.EventMapper
import app.dispatch2.DispatchFunction
import app.mapping.MappingFunctions
import app.mapping2.CombinerFunction
import app.mapping4.ModelMapper
import app.navigation.combineLatestOf
import app.navigation.filterPresent
import app.navigation.shareLatest
import app.output.AppModelOutput
import app.pairing.PairingFunctions
import app.tuples.TripleOf
import io.reactivex.Observable
import perfectscore.PerfectScoreBackClicked
import perfectscore.PerfectScoreEventMapper
import perfectscore.PerfectScoreInfoClicked
import perfectscore.PerfectScoreInfoClosed
import perfectscore.PerfectScoreLinkClicked
import perfectscore.PerfectScoreRefreshClicked
import perfectscore.PerfectScoreTermsClicked

typealias PerfectScoreModel = (AppModelOutput, Observable<Any>) -> Pair<Observable<*>, Observable<*>>

// Builds the perfect score screen state and the events it emits from the app model and the screen's events
object PerfectScoreModelFactory : PerfectScoreModel {
    override fun invoke(appModel: AppModelOutput, navEvents: Observable<Any>): Pair<Observable<*>, Observable<*>> {

        val perfectScoreModel = appModel.perfectScore
        val computedLevels = perfectScoreModel.computedLevelsS
        val currentLevel = perfectScoreModel.currentLevelS
        val currentMonthProgress = perfectScoreModel.currentMonthProgressS
        val settingsS = perfectScoreModel.settingsS
        val termsOfServiceNeeded = perfectScoreModel.termsOfServiceNeededS
        val locationSummaryS = appModel.locationSummaryS
        val isBusy = perfectScoreModel.isBusyS
        val sceneS = appModel.sceneS

        // starts as false until one of the dialog events arrives
        val showGuideDialog = Observable.merge(
            (
                Observable.merge(
                    navEvents.ofType(PerfectScoreInfoClicked::class.java),
                    navEvents.ofType(PerfectScoreLinkClicked::class.java)
                )).map(
                DispatchFunction(5, EventMapper(27)),
            ),
            navEvents.ofType(PerfectScoreInfoClosed::class.java).map(DispatchFunction(6, PerfectScoreEventMapper(0)))
        ).startWith(false)

        // filterPresent lets only present levels through, so every stream built from levelS waits
        // for the first present level.
        val levelS = currentLevel.filterPresent().shareLatest()
        // levelS feeds four of the derived streams and is also used directly in the state, so a
        // new level makes several inputs of the final combination change at once.
        val levelWithSummaryS = Observable.combineLatest(levelS, locationSummaryS, PairingFunctions(22)).shareLatest()
        val mappedLevelS = levelS.map(DispatchFunction(7, PerfectScoreEventMapper(1))).shareLatest()
        val levelWithComputedS = Observable.combineLatest(levelS, computedLevels, MappingFunctions(22)).shareLatest()
        // Both locationSummaryS and settingsS must emit before the summary and settings part of
        // the state can exist.
        val summaryWithSettingsS = Observable.combineLatest(locationSummaryS, settingsS, CombinerFunction(22)).shareLatest()
        val termsS = termsOfServiceNeeded.map(DispatchFunction(8, PerfectScoreEventMapper(2))).shareLatest()

        // State waits until every underlying source has emitted at least once. showGuideDialog
        // never holds it back, because it starts with false. Since levelS appears in several
        // branches, one new level can produce more than one state emission as each branch updates
        // in turn.
        val state = Observable.combineLatest(
            combineLatestOf(currentMonthProgress, mappedLevelS, levelS, levelWithComputedS),
            combineLatestOf(showGuideDialog, isBusy, sceneS, levelWithSummaryS),
            Observable.combineLatest(computedLevels, summaryWithSettingsS, termsS, TripleOf),
            ModelMapper(22)
        ).shareLatest()

        // PerfectScoreLinkClicked feeds both the dialog flag and this merge, so a single link
        // click changes the state and also emits an outgoing event.
        val events = Observable.merge(
            navEvents.ofType(PerfectScoreRefreshClicked::class.java).map(DispatchFunction(9, PerfectScoreEventMapper(3))),
            (
                Observable.merge(
                    navEvents.ofType(PerfectScoreTermsClicked::class.java),
                    navEvents.ofType(PerfectScoreLinkClicked::class.java)
                )).map(
                DispatchFunction(4, EventMapper(28)),
            ),
            navEvents.ofType(PerfectScoreBackClicked::class.java).map(DispatchFunction(3, EventMapper(29)))
        )
        // The pair is returned as state first and events second, which matches the other
        // factories.
        return state to events
    }

}
