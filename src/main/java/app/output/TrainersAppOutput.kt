/*
 * Groups the observable streams of trainer data and a busy flag; trainersS re-exposes the company
 * trainer stream as a Flowable that keeps only the latest value under backpressure.
 */
package app.output

import app.stream.Observable

data class TrainersAppOutput(
    val selectedTrainerS: Observable<Trainer?>,
    val favouriteTrainersS: Observable<List<Trainer>>,
    val trainersInClubS: Observable<List<Trainer>>,
    val trainersInCompanyS: Observable<List<Trainer>>,
    val trainersSkillsS: Observable<List<String>>,
    val isBusyS: Observable<Boolean>
) {
    /** The company's trainers, as the booked trainings model reads them. */
    val trainersS: io.reactivex.Flowable<List<Trainer>>
        get() = trainersInCompanyS.toFlowable(io.reactivex.BackpressureStrategy.LATEST)
}
