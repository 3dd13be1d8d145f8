/*
 * Builds the trainer details screen's output and actions by pairing each TrainerDetailsAction
 * intent with the latest combined trainer list and state. That combined value feeds a mapped
 * output stream and two filtered action branches, whose results are merged into the returned Pair.
 */
package app.wiring

import app.output.AppModelOutput
import app.wiring.readers.g3.trainerDetails
import membercard.ClassesActionMapper
import classes.FunctionAdapter
import mapping.ConstantMapper
import trainerdetails.TrainerDetailsAction
import app.navigation.cacheSubscribe
import app.navigation.cacheSubscribeBuffered
import app.navigation.combineWithSource

object TrainerDetailsModel : (AppModelOutput, pg.g_2<Any>) -> qh.h<*, *> {
    override fun invoke(
        appModelOutput: AppModelOutput,
        intent: pg.g_2<Any>
    ): qh.h<*, *> {
        // Side-effects
        val trainerDetailsSideEffect = appModelOutput.trainerDetails
        val trainerDetailsState = trainerDetailsSideEffect.state
        val trainerDetailsList = trainerDetailsSideEffect.list

        // Actions
        val trainerDetailsIntent = intent
            .ofType(TrainerDetailsAction::class.java)
            .cacheSubscribe()

        // Emits only after both the list and the state have emitted, then on each change of
        // either; with no start value, nothing is output before that.
        val trainerDetails = io.reactivex.Observable.combineLatest(
            trainerDetailsList,
            trainerDetailsState,
            ConstantMapper(20)
        ).cacheSubscribeBuffered()

        // Both branches join the same cached intents to trainerDetails and differ only in their
        // filter and map, so one intent can yield no action, one or two, depending on which
        // filters pass.
        val deselectTrainer = (
            (
                trainerDetailsIntent.combineWithSource(trainerDetails)).filter(
                FunctionAdapter(5, ClassesActionMapper(1)),
            )).map(
            FunctionAdapter(6, ClassesActionMapper(2)),
        ).cacheSubscribe()

        val freeTrial = (
            (
                trainerDetailsIntent.combineWithSource(trainerDetails)).filter(
                FunctionAdapter(7, ClassesActionMapper(3)),
            )).map(
            FunctionAdapter(8, ClassesActionMapper(4)),
        ).cacheSubscribe()

        val fullName = trainerDetails.map(FunctionAdapter(9, ClassesActionMapper(5)))

        val actions = io.reactivex.Observable.merge(
            deselectTrainer,
            freeTrial
        )

        return Pair(fullName, actions)
    }
}
