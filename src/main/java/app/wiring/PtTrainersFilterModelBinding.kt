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

    val applyClubs = input.ofType(clubs.ui.ClubIdSource::class.java).map { it.clubId }.cacheSubscribe()
    // The trainers' club is chosen among the company's clubs.
    val applyTrainers = (output.clubs.currentFullListS as Observable<*>).map { clubs ->
        app.clubs.selection.ClubSelectionState((clubs as List<com.talsatro.nortevan.data.DbClub>).map { com.talsatro.nortevan.data.ClubItem(it.id, it.name) })
    }

    applyTrainers to applyClubs.map { com.talsatro.nortevan.appmodel.AppEvent.User.Trainers.ChooseClub(it) }
}
