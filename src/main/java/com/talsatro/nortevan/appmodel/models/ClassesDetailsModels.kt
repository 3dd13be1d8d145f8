package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import app.result.ClubHolder
import events.EventSubject
import app.output.ClassesDetailsAppOutput
import app.output.FamilyExtrasOutput
import app.output.RateClassAppOutput
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.DbClassesVisit
import com.talsatro.nortevan.data.EmptyResponse
import com.talsatro.nortevan.data.repo.DataRepo
import com.talsatro.nortevan.entitiesendpoint.requests.RateClassParams
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import state.ModelOutput

/**
 * The classes and their types, ratings, favourites, participants and bookings, fetched on a classes
 * Refresh: ClassesModelFactory's model (createClassesModel) with the app model's events, the home
 * company and the selected membership ([selectedRemoteAccountS], as a found lookup). The state says
 * whether the fetch runs; the effects are its failures.
 */
fun visitsModel(
    eventS: Flowable<out AppEvent>,
    dataRepo: DataRepo,
    tokenS: Flowable<OptionalValue<String>>,
    homeCompanyS: Flowable<*>,
    selectedRemoteAccountS: Observable<*>,
): ModelOutput<ClassesDetailsAppOutput> {
    val model = createClassesModel(
        classesEventSubject(eventS), dataRepo, tokenS.toObservable(), homeCompanyS.toObservable(),
        selectedRemoteAccountS.map { it as OptionalValue<*> }.filter { it.isPresent() }.map { ClubHolder(it.value) }
    )
    return ModelOutput(model.output, model.failureS.toFlowable(BackpressureStrategy.BUFFER))
}

/** The app model's events as the event subject that the classes' first models read them from. */
internal fun classesEventSubject(eventS: Flowable<out AppEvent>): EventSubject<AppEvent> =
    EventSubject<AppEvent>().also { subject -> eventS.subscribe(subject) }

/**
 * Rating the classes the member attended: the state lists the visits not rated yet
 * ([unratedClassesVisitsS]) less those dismissed since, and whether a rating is being sent.
 * RateClass sends the rating ([classRatingCall]); the rated visit stays in the list, where the
 * screen shows its thanks, until the visits are fetched again. DismissRating drops the visit from
 * the list ([classRatingSubmitCall]: api::dismissClassRating). The visits are fetched again with
 * the classes of the home company after each dismissal, when the member opens the rating
 * (RateClasses) and when the membership changes. The effects are the answers.
 */
fun classRatingModel(
    eventS: Flowable<out AppEvent>,
    tokenS: Flowable<OptionalValue<String>>,
    selectedRemoteAccountS: Observable<*>,
    homeCompanyS: Flowable<*>,
    classRatingCall: (String, RateClassParams) -> Single<EmptyResponse>,
    classRatingSubmitCall: (String, Long) -> Single<EmptyResponse>,
    unratedClassesVisitsS: Flowable<*>,
    dataRepo: DataRepo,
): ModelOutput<RateClassAppOutput> {
    val scheduler = Schedulers.io()
    val companyIdS = ClassesSupport.ids(homeCompanyS)
    val accountIdS = ClassesSupport.ids(selectedRemoteAccountS.toFlowable(BackpressureStrategy.LATEST))
    val rateS = eventS.ofType(AppEvent.User.Classes.RateClass::class.java).share()
    val dismissS = eventS.ofType(AppEvent.User.Classes.DismissRating::class.java).share()
    val rateResultS = ClassesSupport.call(rateS, tokenS, scheduler) { token, event ->
        classRatingCall(token, RateClassParams(event.classId, event.rating)).map { event.classId }
    }
    val dismissResultS = ClassesSupport.call(dismissS, tokenS, scheduler) { token, event ->
        classRatingSubmitCall(token, event.classId).map { event.classId }
    }
    val resultS = Flowable.merge(rateResultS, dismissResultS).share()
    val isBusyS = ClassesSupport.inProgress(Flowable.merge(rateS, dismissS), resultS)

    // The visits dismissed since the database last changed are left out until it changes again.
    val visitsS = unratedClassesVisitsS.map { ClassesSupport.listOf<DbClassesVisit>(it) }
    val classesToRateS = Flowable.merge(
        visitsS.map { visits -> { _: VisitsToRate -> VisitsToRate(visits, emptySet()) } },
        dismissResultS.ofType(FetchDataResult.Success::class.java)
            .map { success -> { current: VisitsToRate -> current.copy(dismissed = current.dismissed + (success.value as Long)) } }
    ).scan(VisitsToRate(emptyList(), emptySet())) { current, change -> change(current) }
        .map { current -> current.visits.filter { it.id !in current.dismissed } }
        .distinctUntilChanged()
        .replay(1).refCount()

    val triggerS = Flowable.merge(
        dismissResultS.ofType(FetchDataResult.Success::class.java),
        eventS.ofType(AppEvent.User.RateClasses::class.java),
        Flowable.combineLatest(companyIdS, accountIdS, BiFunction { company: OptionalValue<Long>, account: OptionalValue<Long> -> company to account })
            .filter { it.first.isPresent() }
    ).map { Unit }
    val fetch = dataRepo.fetchClassesDetails(
        tokenS.toObservable(), Flowable.never<Any>().toObservable(), companyIdS.toObservable(), triggerS.toObservable()
    )
    val state = RateClassAppOutput(classesToRateS.toObservable(), isBusyS.toObservable())
    val effectS = Flowable.merge(
        resultS,
        fetch.streamS.ofType(FetchDataResult.Failure::class.java).toFlowable(BackpressureStrategy.BUFFER)
    )
    return ModelOutput(state, effectS)
}

/** The unrated visits as the database gave them, and the ids dismissed since. */
private data class VisitsToRate(val visits: List<DbClassesVisit>, val dismissed: Set<Long>)

/**
 * The member's favourite class types: ClassesStreams' model (createClassesState) with the stored
 * ones ([favouriteClassesS]) as loaded results. AddToFavourites and RemoveFromFavourites call the
 * server ([favouriteClassesCall], [favouriteClassesFetch]). The state is the favourites, whether
 * one is being added or removed, and each change the server accepted; the effects are the errors.
 */
fun favouriteClassesModel(
    classesEventS: Flowable<out AppEvent.User.Classes>,
    tokenS: Flowable<OptionalValue<String>>,
    favouriteClassesS: Flowable<*>,
    favouriteClassesCall: (String, Long) -> Single<EmptyResponse>,
    favouriteClassesFetch: (String, Long) -> Single<EmptyResponse>,
): ModelOutput<FamilyExtrasOutput> {
    val model = createClassesState(
        classesEventS.toObservable(), tokenS.toObservable(),
        favouriteClassesS.map { FetchDataResult.Success(it) }.toObservable(), favouriteClassesCall, favouriteClassesFetch
    )
    val state = FamilyExtrasOutput(model.state.classes, model.state.isLoading, model.state.favouriteChanges)
    return ModelOutput(state, model.errors.toFlowable(BackpressureStrategy.BUFFER))
}
