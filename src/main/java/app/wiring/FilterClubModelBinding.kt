package app.wiring

import app.clubs.ChooseClub
import app.clubs.club
import app.wiring.readers.g4.ptFilters
import app.wiring.readers.g4.selectedTrainers
import app.wiring.readers.g4.selectedClub
import app.clubfilter.ClubFilterInput
import app.clubfilter.ClubFilterViewState
import app.output.AppModelOutput
import app.navigation.cacheSubscribeBuffered
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4

object FilterClubModelBinding : (AppModelOutput, Observable<*>) -> Pair<*, *> by { output, input ->
    val ptFilters = output.ptFilters
    val disciplinesInProgress = ptFilters.disciplines
    val selectedClub = output.selectedClub
    val selectedTrainers = output.selectedTrainers
    val us = ptFilters.options

    /**
     * hasDisciplines is true for any non-empty disciplines list. The state pairs the filter view
     * state with the selected club, and selectedClub feeds both the inner and the outer
     * combineLatest.
     */
    val state = Observable.combineLatest(
            Observable.combineLatest(
                    disciplinesInProgress.map { it.isNotEmpty() }.cacheSubscribeBuffered(),
                    selectedClub,
                    selectedTrainers,
                    us,
                    Function4 { hasDisciplines, club, trainers, options ->
                        ClubFilterViewState(hasDisciplines, club, trainers, options)
                    }
            ),
            selectedClub,
            BiFunction { filterState, club -> filterState to club }
    )

    /**
     * Each ChooseClub becomes one SelectClub input for the chosen club.
     */
    state to input
            .ofType(ChooseClub::class.java)
            .map { ClubFilterInput.SelectClub(it.club) }
}
