package app.wiring

import app.charges.ChargesCombiner
import app.contractdetails.ActionCancelled
import app.contractdetails.ActionClicked
import app.contractdetails.ActionConfirmed
import app.contractdetails.CloseClicked
import app.contractdetails.ContractDetailsFunction
import app.contractdetails.ContractDetailsMapper
import app.contractdetails.DialogDismissed
import app.contractdetails.DocumentClicked
import app.contractdetails.HelpClicked
import app.contractdetails.LinkClicked
import app.contractdetails.RetryClicked
import app.contracts.ContractsFunction
import app.details.DetailsCombiner
import app.dialogs.DialogMapper
import app.functions.FunctionWrapper
import app.navigation.OptionalValue
import app.navigation.cacheSubscribe
import app.navigation.firstEmission
import app.navigation.replayLatest
import app.navigation.withLatestOf
import app.selection.SelectionCombiner
import app.output.AppModelOutput
import com.talsatro.nortevan.profile.contracts.details.ContractDetails

/**
 * Builds the contract details screen. Streams from the app output and UI events are combined into
 * one state stream and one command stream, returned as Pair(state, commands).
 */
object ContractDetailsModelFunction : (
    AppModelOutput,
    pg.g_2<*>
) -> Pair<Any, Any> {

    override operator fun invoke(output: AppModelOutput, events: pg.g_2<*>): Pair<Any, Any> {

        val contracts = output.contractsOutput
        val contractsS = contracts.contractsS
        val selectedContractS = contracts.selectedContractS
        val isContractsLoadingS = contracts.isLoadingS
        val charges = output.chargesOutput
        val chargesS = charges.chargesS
        val isChargesLoadingS = charges.isLoadingS
        val memberS = output.memberOutput.memberS
        val payment = output.paymentOutput
        val isPaymentLoadingS = payment.isLoadingS
        val isPaymentAvailableS = payment.isPaymentAvailableS
        val contractState =
            pg.g_2.l(contractsS, selectedContractS, SelectionCombiner(9)).replayLatest()
        // Only the first emission of the selection drives a command, so later selection changes do
        // not re-issue it.
        val firstSelectedContractS = selectedContractS.firstEmission()
        val selectedContractCommands =
            dh.f0_2(firstSelectedContractS, FunctionWrapper(ContractsFunction(27), 29), 3)
        val closeCommands = dh.f0_2(
            events.F(CloseClicked::class.java),
            ContractDetailsMapper(ContractDetailsFunction(4), 11),
            3
        ).cacheSubscribe()
        // The three loading flags each get false through I(false) before being combined into one.
        val isLoadingS = pg.g_2.k(
            isContractsLoadingS.I(false),
            isChargesLoadingS.I(false),
            isPaymentLoadingS.I(false),
            mh.a_2.Z
        )
        val loadingState =
            dh.f0_2(isLoadingS, ContractDetailsMapper(ContractDetailsFunction(10), 12), 3)
                .replayLatest()
        val documentCommands = events.F(DocumentClicked::class.java)
            .r(ContractDetailsMapper(ContractDetailsFunction(11), 13))
            .cacheSubscribe()
        val chargeItemsS =
            dh.f0_2(chargesS, ContractDetailsMapper(ContractDetailsFunction(12), 14), 3)
        val chargeItemsState =
            dh.f0_2(chargeItemsS, ContractDetailsMapper(ContractDetailsFunction(3), 8), 3)
                .replayLatest()
        val chargesSummaryS =
            dh.f0_2(chargesS, ContractDetailsMapper(ContractDetailsFunction(13), 15), 3)
        val chargesSummaryState =
            dh.f0_2(chargesSummaryS, ContractDetailsMapper(ContractDetailsFunction(14), 16), 3)
                .replayLatest()
        // Both click streams feed several branches. actionClicks is paired three times with the
        // latest charge items and summary. actionConfirms also closes the dialog.
        val actionClicks = events.F(ActionClicked::class.java).cacheSubscribe()
        val actionConfirms = events.F(ActionConfirmed::class.java).cacheSubscribe()
        val pairCombiner = mh.a_2.Y
        val confirmableActionS = actionClicks.withLatestOf(
            pg.g_2.l(chargeItemsState, chargesSummaryState, pairCombiner)
        )
        // A confirmation comes either from a direct ActionConfirmed event or from a click mapped
        // with the current charges.
        val confirmationS = pg.g_2.B(
            actionConfirms,
            dh.a0_2(
                confirmableActionS,
                ContractDetailsMapper(ContractDetailsFunction(15), 17),
                0
            ).cacheSubscribe()
        )
        val confirmationCommands = dh.f0_2(confirmationS, DialogMapper(21), 3).cacheSubscribe()
        // Cancel commands are sent as commands and also count as closing the dialog.
        val cancelCommands = dh.f0_2(
            events.F(ActionCancelled::class.java),
            ContractDetailsMapper(ContractsFunction(28), 0),
            3
        ).cacheSubscribe()
        val directActionS = actionClicks.withLatestOf(
            pg.g_2.l(chargeItemsState, chargesSummaryState, pairCombiner)
        )
        val directActionRequestS =
            dh.a0_2(directActionS, ContractDetailsMapper(ContractsFunction(29), 1), 0)
        val actionCommands = dh.f0_2(
            directActionRequestS,
            ContractDetailsMapper(ContractDetailsFunction(0), 2),
            3
        ).cacheSubscribe()
        val dialogActionS = actionClicks.withLatestOf(
            pg.g_2.l(chargeItemsState, chargesSummaryState, pairCombiner)
        )
        val dialogRequestS =
            dh.a0_2(dialogActionS, ContractDetailsMapper(ContractDetailsFunction(1), 3), 0)
        val dialogShownS = dh.f0_2(
            dialogRequestS,
            ContractDetailsMapper(ContractDetailsFunction(2), 4),
            3
        ).cacheSubscribe()
        // The dialog closes on any of three events: confirm, cancel, or dismiss.
        val dialogClosedS =
            pg.g_2.C(actionConfirms, cancelCommands, events.F(DialogDismissed::class.java))
        val dialogState = pg.g_2.B(
            dialogShownS,
            dh.f0_2(dialogClosedS, DialogMapper(20), 3).I(OptionalValue(null))
        ).replayLatest()
        val linkCommands = dh.f0_2(
            events.F(LinkClicked::class.java),
            ContractDetailsMapper(ContractDetailsFunction(5), 5),
            3
        ).cacheSubscribe()
        val helpCommands = dh.f0_2(
            events.F(HelpClicked::class.java),
            ContractDetailsMapper(ContractDetailsFunction(6), 6),
            3
        ).cacheSubscribe()
        // Every command the screen emits is merged here. A stream left out of this list produces
        // no command.
        val commands = pg.g_2.D(
            selectedContractCommands,
            closeCommands,
            helpCommands,
            confirmationCommands,
            cancelCommands,
            actionCommands,
            linkCommands,
            documentCommands,
            dh.f0_2(
                events.F(RetryClicked::class.java),
                ContractDetailsMapper(ContractDetailsFunction(7), 7),
                3
            ).cacheSubscribe()
        )
        // Member state is shared by the visibility mapping and by ChargesCombiner.
        val memberState =
            dh.f0_2(memberS, ContractDetailsMapper(ContractDetailsFunction(8), 9), 3)
                .I(false)
                .replayLatest()
        val chargesWithMemberS = pg.g_2.l(chargeItemsState, memberState, pairCombiner)
        val chargesVisibilityS = dh.f0_2(
            chargesWithMemberS,
            ContractDetailsMapper(ContractDetailsFunction(9), 10),
            3
        )
        val visibility = ContractDetails.ChargesVisibility.INVISIBLE
        // The argument order must match what DetailsCombiner expects.
        val state = pg.g_2.f(
            contractState,
            chargeItemsState,
            chargesSummaryState,
            chargesVisibilityS.I(visibility).replayLatest(),
            pg.g_2.k(chargeItemsState, chargesSummaryState, memberState, ChargesCombiner(10))
                .I(visibility)
                .replayLatest(),
            dialogState,
            loadingState,
            isPaymentAvailableS.I(false),
            DetailsCombiner(10)
        ).replayLatest()
        return Pair(state, commands)
    }
}
