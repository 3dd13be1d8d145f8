package app.wiring.readers.g3

import app.output.AppModelFlags
import app.output.AppModelOutput
import app.output.PtAppOutput
import io.reactivex.Observable

/*
 * The app state's parts under the names that the personal training and trainers models read.
 */

/** The current time (the app state's "now" ticks). */
val AppModelOutput.currentTime: Observable<Any> get() = nowS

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
