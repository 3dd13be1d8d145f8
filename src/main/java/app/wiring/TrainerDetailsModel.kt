package app.wiring

import app.output.AppModelOutput
import membercard.ClassesActionMapper
import classes.FunctionAdapter
import mapping.ConstantMapper
import trainerdetails.TrainerDetailsAction
import util.cacheSubscribe
import util.cacheSubscribeBuffered
import util.combineWithSource

/**
 * Wires the trainer details screen. The state output is fullName, and the actions output merges
 * deselect and free-trial events.
 */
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
            .F(TrainerDetailsAction::class.java)
            .cacheSubscribe()

        // This single trainerDetails stream is shared by both action chains and by fullName.
        val trainerDetails = pg.g_2.l(
            trainerDetailsList,
            trainerDetailsState,
            ConstantMapper(20)
        ).cacheSubscribeBuffered()

        // Both chains receive every TrainerDetailsAction paired with trainerDetails. Only their
        // mappers distinguish a deselect from a free trial.
        val deselectTrainer = dh.f0_2(
            dh.a0_2(
                trainerDetailsIntent.combineWithSource(trainerDetails),
                FunctionAdapter(5, ClassesActionMapper(1)),
                0
            ),
            FunctionAdapter(6, ClassesActionMapper(2)),
            3
        ).cacheSubscribe()

        val freeTrial = dh.f0_2(
            dh.a0_2(
                trainerDetailsIntent.combineWithSource(trainerDetails),
                FunctionAdapter(7, ClassesActionMapper(3)),
                0
            ),
            FunctionAdapter(8, ClassesActionMapper(4)),
            3
        ).cacheSubscribe()

        val fullName = dh.f0_2(trainerDetails, FunctionAdapter(9, ClassesActionMapper(5)), 3)

        val actions = pg.g_2.B(
            deselectTrainer,
            freeTrial
        )

        return qh.h(fullName, actions)
    }
}
