/*
 * Builds the rate-class state from the classes to rate, click errors, rating errors and a busy
 * flag. Rating, dismiss and rating-event inputs go out as the second stream. RateClassSteps is
 * imported under four aliases, so every mapper call here goes to that one object.
 */
package app.wiring

import app.rating.RateClassSteps as MultiFactory
import app.rating.RateClassSteps as EventMapper
import app.rating.RateClassSteps as ActionHandler
import app.rating.RateClassSteps as StreamFunctions
import app.navigation.shareEvents
import app.navigation.shareReplay
import app.output.AppModelOutput
import app.rating.ClassDismissInput
import app.rating.ClassRatingEvent
import app.rating.ClassRatingInput
import app.rating.ClassRatingSource
import io.reactivex.Observable
import app.wiring.readers.g1.classesToRate
import app.wiring.readers.g1.isBusy

fun rateClassModelImpl(
    o: AppModelOutput,
    userEvent: Observable<Any>
): Pair<Observable<*>, Observable<*>> {
    val rateClassOut = o.rateClass
    val classesToRateState = rateClassOut.classesToRate
    val isBusyS = rateClassOut.isBusy

    // Shared because it feeds both errorsS and rateS; repeated equal inputs are dropped before
    // mapping.
    val ratingInputS = userEvent.ofType(ClassRatingInput::class.java)
        .distinctUntilChanged()
        .map(EventMapper::mapRatingInput)
        .shareEvents()

    val errorsS = Observable.mergeArray(
        userEvent.ofType(ClassDismissInput::class.java)
            .distinctUntilChanged()
            .map(EventMapper::mapDismissInput),
        ratingInputS,
        userEvent.ofType(ClassRatingEvent::class.java).map(EventMapper::mapRatingEvent)
    )

    // scan starts from a single mutable set and passes it to mapUiEvent with each
    // ClassRatingSource event. Because this stream has no starting value, loadedS emits only after
    // the first such event.
    val clickErrorsS = userEvent.ofType(ClassRatingSource::class.java)
        .distinctUntilChanged()
        .scan(mutableSetOf(), ActionHandler::mapUiEvent)
        .map(EventMapper::mapErrors)
        .map(EventMapper::setClickErrorOnSend)

    // Starts with an empty list, so loaded state is not held back waiting for the first rating
    // input.
    val rateS = ratingInputS
        .map(EventMapper::mapEventToErrorsMove)
        .scan(mutableSetOf(), ActionHandler::resetClickErrorOnInputEvent)
        .map(StreamFunctions::mapError)
        .startWith(emptyList<RatingKey>())

    val loadedS = Observable
        .combineLatest(
            classesToRateState.map(EventMapper::mapClassesToRate),
            clickErrorsS,
            rateS,
            isBusyS,
            MultiFactory::createRateClassLoaded,
        )
        .shareReplay()

    return Pair(loadedS, errorsS)
}
