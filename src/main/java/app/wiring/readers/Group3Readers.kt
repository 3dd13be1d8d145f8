package app.wiring.readers.g3

import app.output.AppModelFlags
import app.output.AppModelOutput
import app.output.PtAppOutput
import com.talsatro.nortevan.data.Trainer
import io.reactivex.Observable

/*
 * The app state's parts under the names that the personal training and trainers models read.
 */

/** The current time (the app state's "now" ticks), as the Instant the booked trainings read. */
val AppModelOutput.currentTime: Observable<Any> get() =
    nowS.map { (it as java.time.LocalDateTime).atZone(java.time.ZoneId.systemDefault()).toInstant() }

/** The booked personal trainings. */
@Suppress("UNCHECKED_CAST")
val AppModelFlags.bookedTrainings: Observable<Any> get() = bookedTrainingsS as Observable<Any>

/** Whether the booked personal trainings are loading. */
@Suppress("UNCHECKED_CAST")
val AppModelFlags.isBusy: Observable<Any> get() = isLoadingS as Observable<Any>

/** Whether a personal training is being cancelled. */
@Suppress("UNCHECKED_CAST")
val PtAppOutput.cancelled: Observable<Any> get() = isCancellingInProgressS as Observable<Any>

/** The outcome of the last cancellation (a succeeded or failed booking state). */
@Suppress("UNCHECKED_CAST")
val PtAppOutput.cancelFailed: Observable<Any> get() = getLastCancellingResultS() as Observable<Any>

/** A pair's first value, under its restored short name. */
val <A, B> Pair<A, B>.X: A get() = first

/** A pair's second value, under its restored short name. */
val <A, B> Pair<A, B>.Y: B get() = second

/**
 * The trainer details screen's parts: [list] is the chosen trainer, [state] the ids of the
 * member's favourite trainers.
 */
class TrainerDetailsParts(val list: Observable<Any>, val state: Observable<Any>)

/** The chosen trainer and the favourite trainers' ids, from the trainers part. */
@Suppress("UNCHECKED_CAST")
val AppModelOutput.trainerDetails: TrainerDetailsParts
    get() = TrainerDetailsParts(
        trainers.selectedTrainerS as Observable<Any>,
        trainers.favouriteTrainersS.map<Any> { favourites -> favourites.map { it.id }.toSet() }
    )

/**
 * The personal trainers list's parts: the ids of the trainers of the chosen club ([fetchClubs]),
 * the ids of the member's favourite trainers ([selectedTrainers]), the chosen club's details and
 * all trainers of the company.
 */
class PtTrainersParts(
    val fetchClubs: Observable<List<Long>>,
    val selectedTrainers: Observable<List<Long>>,
    val selectedClub: Observable<Any>,
    val trainers: Observable<List<Trainer>>,
)

/** The personal trainers list's parts, from the trainers and clubs parts. */
@Suppress("UNCHECKED_CAST")
val AppModelOutput.ptTrainers: PtTrainersParts
    get() = PtTrainersParts(
        trainers.trainersInClubS.map { inClub -> inClub.map { it.id } },
        trainers.favouriteTrainersS.map { favourites -> favourites.map { it.id } },
        trainerClub(),
        trainers.trainersInCompanyS,
    )

/** The trainers' club (chosen in the filter, else the home club) as the details of that club. */
private fun AppModelOutput.trainerClub(): Observable<Any> = Observable.combineLatest(
    checkInStatus.trainerClubS.toObservable(), clubs.currentFullListS as Observable<*>,
    io.reactivex.functions.BiFunction { id: Any, list: Any ->
        app.navigation.OptionalValue((list as List<*>).filterIsInstance<com.talsatro.nortevan.data.DbClub>()
            .firstOrNull { it.id == (id as app.navigation.OptionalValue<*>).value }
            ?.let { com.talsatro.nortevan.data.ClubDetails(it, emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), null, emptyList(), emptyList(), emptyList(), false) })
    })

/** A trainer's name as the lists sort by it: the name shown. */
val Trainer.name: String get() = displayName

/** The bookable personal-training slots, which the trainers list counts. */
@Suppress("UNCHECKED_CAST")
val PtAppOutput.requests: Observable<Any> get() = personalTrainingsSlotsS as Observable<Any>

/** Whether the personal trainings (availability and slots) are loading. */
@Suppress("UNCHECKED_CAST")
val PtAppOutput.isBusyS: Observable<Any> get() = isPtLoadingInProgressS as Observable<Any>

/** The club that the trainers are filtered by: the chosen club's details. */
@Suppress("UNCHECKED_CAST")
val AppModelOutput.trainerFilterS: Observable<Any> get() = clubs.selectedClubDetailsS as Observable<Any>
