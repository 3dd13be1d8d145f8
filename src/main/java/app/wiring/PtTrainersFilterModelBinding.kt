package app.wiring

import app.output.AppModelOutput
import app.navigation.cacheSubscribe
import app.wiring.readers.g4.ptFilters
import app.wiring.readers.g4.selectedTrainers
import app.wiring.readers.g4.selectedClub
import app.trainersfilter.NorsaLiaAction
import app.trainersfilter.TrainersFilterInput
import app.trainersfilter.TrainersFilterViewState
import io.reactivex.Observable
import io.reactivex.functions.Function4

/**
 * The view state emits only after all four sources have emitted. Each NorsaLiaAction becomes
 * one Apply input carrying its filter.
 */
object PtTrainersFilterModelBinding : (AppModelOutput, Observable<*>) -> Pair<*, *> by { output, input ->
    val ptFilters = output.ptFilters
    val disciplinesInProgress = ptFilters.disciplines
    val selectedClub = output.selectedClub
    val selectedTrainers = output.selectedTrainers
    val us = ptFilters.options

    val applyClubs = input.ofType(NorsaLiaAction::class.java).map { it.filter }.cacheSubscribe()
    val applyTrainers = Observable.combineLatest(
            disciplinesInProgress,
            selectedClub,
            selectedTrainers,
            us,
            Function4 { disciplines, club, trainers, options -> TrainersFilterViewState(disciplines, club, trainers, options) }
    )

    applyTrainers to applyClubs.map { TrainersFilterInput.Apply(it) }
}
