/*
 * Builds the trainer list screen's model from trainer, package, filter and profile output plus UI
 * events. Trainer clicks are paired with the latest list and busy flag to choose between a details
 * effect and a packages effect. Filter values become effects when they change, and favourite
 * toggles are paired with the selected trainer and the full state. Eight source streams are
 * combined into one state stream, and the effect stream merges all the resulting outcomes.
 */
package app.wiring

import app.output.AppModelOutput
import com.talsatro.nortevan.appmodel.AppEvent
import io.reactivex.Observable
import listcombiners.ListCombiner
import mergedlambdas.Combiner
import rxutils.combineTriple
import rxutils.pairWithLatest
import rxutils.replayShared
import rxutils.shared
import trainer.BackClickUiEvent
import trainer.FavouriteToggled
import trainer.RefreshTrainersUiEvent
import trainer.TrainerFilterUiEvent
import trainer.TrainerFunctionAdapter
import trainer.TrainerItemClickUiEvent
import trainer.TrainerSearchUiEvent
import trainerlambdas.TrainerLambdas
import app.wiring.readers.g3.isBusyS
import app.wiring.readers.g3.trainerFilterS
import app.wiring.readers.g6.profile
import app.wiring.readers.g7.packagesS
import app.wiring.readers.g7.profileS

object TrainerModelFunction :
    (AppModelOutput, Observable<Any>) -> Pair<Observable<*>, Observable<*>> by ::trainerModel

fun trainerModel(model: AppModelOutput, userE: Observable<Any>): Pair<Observable<*>, Observable<*>> {
    val trainers = model.trainers
    val isBusyS = trainers.isBusyS
    val trainersS = trainers.trainersInCompanyS
    val torreRex = model.torreRex
    val selectedTrainerS = trainers.selectedTrainerS as Observable<Any>
    val packagesS = torreRex.packagesS
    val trainerFilterS = model.trainerFilterS
    val packagesBusyS = torreRex.isBusyS
    val profileS = model.profile.profileS
    // Both trainerDetailsE and trainerPackagesE read this click stream.
    val trainerClickE = shared(userE.ofType(TrainerItemClickUiEvent::class.java))
    val searchE = userE.ofType(TrainerSearchUiEvent::class.java)
    // flatMap lets each search event produce any number of effects, including none.
    val searchEffectE = shared(searchE.flatMap(TrainerFunctionAdapter(TrainerLambdas(3), 2) as io.reactivex.functions.Function<Any, Observable<Any>>))
    val backE = userE.ofType(BackClickUiEvent::class.java)
        .map(TrainerFunctionAdapter(TrainerLambdas(6), 5))
    val trainersListS = replayShared(Observable.combineLatest(trainersS, isBusyS, ListCombiner(7)))
    // The same click pairing feeds both this stream and trainerPackagesE; their filters decide
    // which of them, if either, emits an effect.
    val trainerDetailsE = pairWithLatest(trainerClickE, trainersListS)
        .filter(TrainerFunctionAdapter(TrainerLambdas(7), 6))
        .map(TrainerFunctionAdapter(TrainerLambdas(9), 7))
    val trainerPackagesE = pairWithLatest(trainerClickE, trainersListS)
        .filter(TrainerFunctionAdapter(TrainerLambdas(10), 8))
        .map(TrainerFunctionAdapter(TrainerLambdas(8), 9))
    val refreshE = userE.ofType(RefreshTrainersUiEvent::class.java)
        .map(TrainerFunctionAdapter(TrainerLambdas(11), 10))
    val selectedTrainerMappedS = selectedTrainerS
        .map(TrainerFunctionAdapter(TrainerLambdas(12), 11))
        .map(TrainerFunctionAdapter(TrainerLambdas(13), 12))
    val filterS = replayShared(
        trainerFilterS.map(TrainerFunctionAdapter(TrainerLambdas(14), 1)).distinctUntilChanged()
    )
    // skip(1) drops the current filter value, so only later filter changes and explicit filter
    // events become effects.
    val filterChangeE = Observable.merge(
        filterS.skip(1),
        userE.ofType(TrainerFilterUiEvent::class.java).map(TrainerFunctionAdapter(TrainerLambdas(4), 3))
    ).map(TrainerFunctionAdapter(TrainerLambdas(5), 4))
    // No state appears until all eight sources, including profileS and favouriteTrainersS, have
    // emitted.
    val stateS = replayShared(
        Observable.combineLatest(
            combineTriple(trainersS, isBusyS, selectedTrainerMappedS),
            combineTriple(packagesS, filterS, packagesBusyS),
            Observable.combineLatest(profileS, trainers.favouriteTrainersS, io.reactivex.functions.BiFunction { p: Any, f: Any -> p to f }),
            Combiner(7)
        )
    )
    // A toggle is paired with the selected trainer and then with the latest state before it is
    // mapped to an effect.
    val favouriteE = pairWithLatest(pairWithLatest(userE.ofType(FavouriteToggled::class.java), selectedTrainerMappedS), stateS).map(TrainerFunctionAdapter(TrainerLambdas(15), 13))
    // PersonalTrainings app events pass into the effects unchanged.
    val effectE = shared(
        Observable.mergeArray(trainerDetailsE, refreshE, filterChangeE, searchEffectE, trainerPackagesE, backE, favouriteE, userE.ofType(AppEvent.User.PersonalTrainings::class.java))
    )
    return Pair(stateS, effectE)
}
