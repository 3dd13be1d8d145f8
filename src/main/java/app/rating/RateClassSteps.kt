package app.rating

import app.navigation.ClassTag
import app.wiring.RatingKey
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.ClassRating
import com.talsatro.nortevan.data.DbClassesVisit
import ratings.RatingsState
import java.time.Instant

/** The steps of the rate-classes model (rateClassModelImpl). */
object RateClassSteps {

    /** A rating given on the screen is sent to the app. */
    fun mapRatingInput(input: ClassRatingInput): AppEvent.User.Classes.RateClass =
        AppEvent.User.Classes.RateClass(input.classId, input.rating)

    /** A dismissed class is sent to the app, which stops asking for it. */
    fun mapDismissInput(input: ClassDismissInput): AppEvent.User.Classes.DismissRating =
        AppEvent.User.Classes.DismissRating(input.classId)

    /** Opening or refreshing the screen reloads the classes to rate. */
    fun mapRatingEvent(event: ClassRatingEvent): AppEvent.User = AppEvent.User.RateClasses

    /** Adds the class whose send button was tapped to the ones tapped so far. */
    fun mapUiEvent(clicked: MutableSet<Long>, source: ClassRatingSource): MutableSet<Long> =
        (clicked + source.id).toMutableSet()

    /** The tapped classes as keys. */
    fun mapErrors(clicked: MutableSet<Long>): List<RatingKey> = clicked.map { RatingKey(it) }

    /** A tap on send marks a click error on its class. */
    fun setClickErrorOnSend(keys: List<RatingKey>): Map<RatingKey, Boolean> = keys.associateWith { true }

    /** The class a rating was given to. */
    fun mapEventToErrorsMove(event: AppEvent.User.Classes.RateClass): RatingKey = RatingKey(event.classId)

    /** Adds a rated class to the ones rated so far; a rating clears that class's click error. */
    fun resetClickErrorOnInputEvent(rated: MutableSet<RatingKey>, key: RatingKey): MutableSet<RatingKey> =
        (rated + key).toMutableSet()

    /** The rated classes as a list. */
    fun mapError(rated: MutableSet<RatingKey>): List<RatingKey> = rated.toList()

    /** Each class visit waiting for a rating as a row, not rated yet. */
    fun mapClassesToRate(visits: List<DbClassesVisit>): List<ClassRating> = visits.map { visit ->
        ClassRating(
            visit.id,
            visit.classTagType?.let { ClassTag(it) },
            visit.className,
            runCatching { Instant.parse(visit.startDate) }.getOrElse { Instant.ofEpochMilli(visit.timestamp) },
            visit.clubName,
            0,
        )
    }

    /**
     * The screen's state: the classes rated on the screen show as rated (the click errors have no
     * place in the state: a class with one is simply not rated yet), reloading while busy.
     */
    fun createRateClassLoaded(
        classes: List<ClassRating>,
        clickErrors: Map<RatingKey, Boolean>,
        rated: List<RatingKey>,
        isBusy: Boolean,
    ): RatingsState = RatingsState(
        classes.map { if (RatingKey(it.classVisitId) in rated) it.copy(isRated = true) else it },
        isBusy,
    )
}
