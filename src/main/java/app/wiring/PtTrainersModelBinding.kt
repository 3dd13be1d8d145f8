/*
 * Filters the trainer list by a search query and by a set of visible ids, sorts it by name, and
 * joins it with the selected club and favourites into the view state. Query text comes from both
 * ChangeQuery and SearchQuery inputs. Back, selector, refresh and trainer clicks become the events
 * stream.
 */
package app.wiring

import app.output.AppModelOutput
import app.pttrainers.PtTrainersBack
import app.pttrainers.PtTrainersInput
import app.pttrainers.PtTrainersRefresh
import app.pttrainers.PtTrainersSelect
import app.pttrainers.PtTrainersSelectedClub
import app.pttrainers.PtTrainersViewState
import app.navigation.cacheSubscribe
import app.navigation.cacheSubscribeBuffered
import app.rx.filterContent
import app.rx.mapContent
import app.wiring.readers.g3.name
import app.wiring.readers.g3.ptTrainers
import app.wiring.readers.g3.requests
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3

/**
 * Builds the personal trainers screen: the first stream of the pair is the view state,
 * the second one carries the inputs produced by the screen's events.
 */
object PtTrainersModelBinding : (AppModelOutput, Observable<*>) -> Pair<*, *> by { output, input ->
    val ptTrainers = output.ptTrainers
    val fetchClubs = ptTrainers.fetchClubs
    val selectedTrainers = ptTrainers.selectedTrainers
    val requests = output.torreRex.requests
    val selectedClub = ptTrainers.selectedClub
    val trainers = ptTrainers.trainers

    val query = input
            .ofType(app.taldetra.ChangeQuery::class.java).map { it.query }
            .mergeWith(input.ofType(app.taldetra.SearchQuery::class.java).map { it.query })
            .startWith("")
    /**
     * Repeats are dropped, so the same text sent by both ChangeQuery and SearchQuery filters only
     * once.
     */
    val select = query
            .distinctUntilChanged()
            .cacheSubscribeBuffered()

    val trainersBack = input
            .ofType(PtTrainersBack::class.java)
            .map { PtTrainersInput.Back }
            .cacheSubscribe()

    val openSelectedClub = input
            .ofType(app.taldetra.Click.Selector::class.java)
            .map { app.taldetra.EventMapper(0).invoke(it) }
            .cacheSubscribe()

    val refresh = input
            .ofType(app.taldetra.Refresh::class.java)
            .map { com.talsatro.nortevan.appmodel.AppEvent.User.PersonalTrainings.RefreshTrainer }
            .cacheSubscribe()

    val loaded = Observable.combineLatest(
            fetchClubs.startWith(emptyList<Long>()),
            selectedTrainers.startWith(emptyList<Long>()),
            BiFunction { clubs, selected -> clubs to selected }
    )
    /**
     * A trainer is visible if its id is in either list; duplicates do no harm because only
     * membership is tested. For example, clubs [1,2] and selected [2,5] give [1,2,2,5].
     */
    val visibleIds = loaded
            .map { (clubs, selected) -> clubs + selected }
            .startWith(emptyList<Long>())
            .cacheSubscribeBuffered()
    val filtered = Observable.combineLatest(
            Observable.combineLatest(select, visibleIds, BiFunction { text, ids -> text to ids }),
            trainers,
            BiFunction { first, second -> first to second }
    )
    /**
     * This keeps trainers whose id is visible and whose name contains the query in any case, then
     * sorts them by name; the query "an" keeps a name like "ANa" and drops "Bob".
     */
    val items = filtered
            .map { (filter, allTrainers) -> allTrainers.filter { it.id in filter.second && it.name.contains(filter.first, ignoreCase = true) } }
            .map { it.sortedBy { trainer -> trainer.name } }
            .cacheSubscribeBuffered()

    /**
     * Emits the request count only when it changes; state waits until a first count has arrived.
     */
    val requestCount = requests
            .mapContent()
            .map { it.size }
            .filterContent()
            .distinctUntilChanged()
            .cacheSubscribeBuffered()

    val trainerClicks = input.ofType(app.taldetra.TrainerClick::class.java)
            .map { com.talsatro.nortevan.appmodel.AppEvent.User.Trainers.PtChooseTrainerDetails(it.trainerId) }
    /**
     * Merges the four events derived from input; they form the second stream of the returned pair.
     */
    val events = Observable.merge(refresh, openSelectedClub, trainersBack, trainerClicks)
    /**
     * Each trainer is marked as a favourite when its id is in the selected list. The club row is
     * null when no club is selected.
     */
    val state = Observable.combineLatest(
            items,
            requestCount,
            selectedClub,
            selectedTrainers.startWith(emptyList<Long>()),
            io.reactivex.functions.Function4 { visibleTrainers, _, club, favourites -> app.taldetra.TrainerFilterState(
                visibleTrainers.map { com.talsatro.nortevan.data.TrainerItem(it.id, it.displayName, it.photoUrl, it.position, it.id in favourites) },
                ((club as app.navigation.OptionalValue<*>).value as com.talsatro.nortevan.data.ClubDetails?)?.club?.let { com.talsatro.nortevan.data.ClubItem(it.id, it.name) }, false) }
    )

    state to events
}
