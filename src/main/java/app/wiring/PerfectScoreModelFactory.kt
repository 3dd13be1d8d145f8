package app.wiring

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
import dh.f0_2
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
        val showGuideDialog = Observable.B(
            f0_2(
                Observable.B(
                    navEvents.F(PerfectScoreInfoClicked::class.java),
                    navEvents.F(PerfectScoreLinkClicked::class.java)
                ),
                DispatchFunction(5, EventMapper(27)),
                3
            ),
            f0_2(navEvents.F(PerfectScoreInfoClosed::class.java), DispatchFunction(6, PerfectScoreEventMapper(0)), 3)
        ).I(false)

        // levelS is built once and reused by the three derived streams and by the state, so every
        // consumer shares the same currentLevel.filterPresent() stream.
        val levelS = currentLevel.filterPresent().shareLatest()
        val levelWithSummaryS = Observable.l(levelS, locationSummaryS, MappingFunctions(22)).shareLatest()
        val mappedLevelS = f0_2(levelS, DispatchFunction(7, PerfectScoreEventMapper(1)), 3).shareLatest()
        val levelWithComputedS = Observable.l(levelS, computedLevels, CombinerFunction(22)).shareLatest()
        val summaryWithSettingsS = Observable.l(locationSummaryS, settingsS, PairingFunctions(22)).shareLatest()
        val termsS = f0_2(termsOfServiceNeeded, DispatchFunction(8, PerfectScoreEventMapper(2)), 3).shareLatest()

        // ModelMapper(22) is given three groups. computedLevels appears twice: directly in the
        // third group and, through levelWithComputedS, in the first. Two of the three groups
        // depend on levelS.
        val state = Observable.k(
            combineLatestOf(currentMonthProgress, mappedLevelS, levelS, levelWithComputedS),
            combineLatestOf(showGuideDialog, isBusy, sceneS, levelWithSummaryS),
            Observable.k(computedLevels, summaryWithSettingsS, termsS, TripleOf),
            ModelMapper(22)
        ).shareLatest()

        // The outgoing events are refresh, terms or link, and back clicks. PerfectScoreInfoClicked
        // and PerfectScoreInfoClosed affect only the state, through showGuideDialog.
        val events = Observable.C(
            f0_2(navEvents.F(PerfectScoreRefreshClicked::class.java), DispatchFunction(9, PerfectScoreEventMapper(3)), 3),
            f0_2(
                Observable.B(
                    navEvents.F(PerfectScoreTermsClicked::class.java),
                    navEvents.F(PerfectScoreLinkClicked::class.java)
                ),
                DispatchFunction(4, EventMapper(29)),
                3
            ),
            f0_2(navEvents.F(PerfectScoreBackClicked::class.java), DispatchFunction(3, EventMapper(28)), 3)
        )
        return state to events
    }

}
