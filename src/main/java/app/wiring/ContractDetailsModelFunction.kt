/*
 * Wires the contract details screen by reading contract, charge, member and payment streams from
 * AppModelOutput together with screen events, and returns a pair of a combined state stream and a
 * merged command stream. Charges pass through two mapping stages into item and summary streams.
 * Those streams feed the state and are also joined to every action click. Each click then fans out
 * into three filtered paths, which produce a confirmation, a direct action or a shown dialog.
 * Confirm, cancel and dismiss events close the dialog again.
 */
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
import app.wiring.readers.g4.contractsOutput
import app.wiring.readers.g4.isLoadingS
import app.wiring.readers.g4.isPaymentAvailableS
import app.wiring.readers.g4.memberOutput
import com.talsatro.nortevan.profile.contracts.details.ContractDetails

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
        // Emits only after both the contract list and the selected contract have emitted at least
        // once, and then again whenever either one changes.
        val contractState =
            io.reactivex.Observable.combineLatest(contractsS, selectedContractS, SelectionCombiner(9)).replayLatest()
        val firstSelectedContractS = selectedContractS.firstEmission()
        // Built from firstSelectedContractS rather than selectedContractS, so later selection
        // changes reach the screen through contractState and not through this command stream.
        val selectedContractCommands =
            firstSelectedContractS.map(FunctionWrapper(ContractsFunction(27), 29))
        val closeCommands = (
            events.ofType(CloseClicked::class.java)).map(
            ContractDetailsMapper(ContractDetailsFunction(4), 11),
        ).cacheSubscribe()
        // Each loading flag starts with false, so this emits at once with three falses instead of
        // waiting for all three loaders to report. After that, any flag change emits again
        // together with the latest values of the other two.
        val isLoadingS = io.reactivex.Observable.combineLatest(
            isContractsLoadingS.startWith(false),
            isChargesLoadingS.startWith(false),
            isPaymentLoadingS.startWith(false),
            mh.a_2.Z
        )
        val loadingState =
            isLoadingS.map(ContractDetailsMapper(ContractDetailsFunction(10), 12))
                .replayLatest()
        // flatMap rather than map: each document click becomes a stream, and the items of that
        // stream are merged into the commands.
        val documentCommands = events.ofType(DocumentClicked::class.java)
            .flatMap(ContractDetailsMapper(ContractDetailsFunction(11), 13))
            .cacheSubscribe()
        val chargeItemsS =
            chargesS.map(ContractDetailsMapper(ContractDetailsFunction(12), 14))
        // The state, the three action paths and the visibility streams all read charge items from
        // here rather than from chargeItemsS.
        val chargeItemsState =
            chargeItemsS.map(ContractDetailsMapper(ContractDetailsFunction(3), 8))
                .replayLatest()
        val chargesSummaryS =
            chargesS.map(ContractDetailsMapper(ContractDetailsFunction(13), 15))
        val chargesSummaryState =
            chargesSummaryS.map(ContractDetailsMapper(ContractDetailsFunction(14), 16))
                .replayLatest()
        val actionClicks = events.ofType(ActionClicked::class.java).cacheSubscribe()
        val actionConfirms = events.ofType(ActionConfirmed::class.java).cacheSubscribe()
        // Shared by the combineLatest calls below to keep two latest values together as one Pair.
        val pairCombiner = io.reactivex.functions.BiFunction<Any?, Any?, Pair<Any?, Any?>> { a, b -> Pair(a, b) }
        // Each action click is joined with the latest pair of charge items and summary. The same
        // click also enters the direct-action and dialog paths below, and each path applies its
        // own filter.
        val confirmableActionS = actionClicks.withLatestOf(
            io.reactivex.Observable.combineLatest(chargeItemsState, chargesSummaryState, pairCombiner)
        )
        // A confirmation comes either from an explicit ActionConfirmed event or from a joined
        // click that passes this filter, and both kinds are mapped by DialogMapper(21).
        val confirmationS = io.reactivex.Observable.merge(
            actionConfirms,
            (
                confirmableActionS).filter(
                ContractDetailsMapper(ContractDetailsFunction(15), 17),
            ).cacheSubscribe()
        )
        val confirmationCommands = confirmationS.map(DialogMapper(21)).cacheSubscribe()
        // These commands go into the command stream and also into dialogClosedS, so one cancel
        // both emits its command and closes the dialog.
        val cancelCommands = (
            events.ofType(ActionCancelled::class.java)).map(
            ContractDetailsMapper(ContractsFunction(28), 0),
        ).cacheSubscribe()
        val directActionS = actionClicks.withLatestOf(
            io.reactivex.Observable.combineLatest(chargeItemsState, chargesSummaryState, pairCombiner)
        )
        val directActionRequestS =
            directActionS.filter(ContractDetailsMapper(ContractsFunction(29), 1))
        val actionCommands = (
            directActionRequestS).map(
            ContractDetailsMapper(ContractDetailsFunction(0), 2),
        ).cacheSubscribe()
        val dialogActionS = actionClicks.withLatestOf(
            io.reactivex.Observable.combineLatest(chargeItemsState, chargesSummaryState, pairCombiner)
        )
        val dialogRequestS =
            dialogActionS.filter(ContractDetailsMapper(ContractDetailsFunction(1), 3))
        val dialogShownS = (
            dialogRequestS).map(
            ContractDetailsMapper(ContractDetailsFunction(2), 4),
        ).cacheSubscribe()
        // ActionConfirmed also feeds confirmationS, so a confirm both yields a confirmation
        // command and closes the dialog.
        val dialogClosedS =
            io.reactivex.Observable.merge(actionConfirms, cancelCommands, events.ofType(DialogDismissed::class.java))
        // Starting with OptionalValue(null) lets the dialog state emit before any dialog is shown,
        // so the combined state is not held back waiting for it.
        val dialogState = io.reactivex.Observable.merge(
            dialogShownS,
            dialogClosedS.map(DialogMapper(20)).startWith(OptionalValue(null))
        ).replayLatest()
        val linkCommands = (
            events.ofType(LinkClicked::class.java)).map(
            ContractDetailsMapper(ContractDetailsFunction(5), 5),
        ).cacheSubscribe()
        val helpCommands = (
            events.ofType(HelpClicked::class.java)).map(
            ContractDetailsMapper(ContractDetailsFunction(6), 6),
        ).cacheSubscribe()
        // Merging keeps no order between sources, so commands from all sources interleave in the
        // order they are emitted.
        val commands = io.reactivex.Observable.mergeArray(
            selectedContractCommands,
            closeCommands,
            helpCommands,
            confirmationCommands,
            cancelCommands,
            actionCommands,
            linkCommands,
            documentCommands,
            (
                events.ofType(RetryClicked::class.java)).map(
                ContractDetailsMapper(ContractDetailsFunction(7), 7),
            ).cacheSubscribe()
        )
        // Starts with false so that charge visibility can be computed before any member arrives.
        val memberState =
            memberS.map(ContractDetailsMapper(ContractDetailsFunction(8), 9))
                .startWith(false)
                .replayLatest()
        val chargesWithMemberS = io.reactivex.Observable.combineLatest(chargeItemsState, memberState, pairCombiner)
        val chargesVisibilityS = (
            chargesWithMemberS).map(
            ContractDetailsMapper(ContractDetailsFunction(9), 10),
        )
        // Used as the first value of both visibility streams until their own inputs have emitted.
        val visibility = ContractDetails.ChargesVisibility.INVISIBLE
        // combineLatest waits for every source. The loading, dialog, visibility and payment inputs
        // all start with a value, but contractState, chargeItemsState and chargesSummaryState do
        // not. As a result, no state is emitted until contracts, the selected contract and charges
        // have all arrived.
        val state = io.reactivex.Observable.combineLatest(
            contractState,
            chargeItemsState,
            chargesSummaryState,
            chargesVisibilityS.startWith(visibility).replayLatest(),
            io.reactivex.Observable.combineLatest(chargeItemsState, chargesSummaryState, memberState, ChargesCombiner(10))
                .startWith(visibility)
                .replayLatest(),
            dialogState,
            loadingState,
            isPaymentAvailableS.startWith(false),
            DetailsCombiner(10)
        ).replayLatest()
        // The first element is the state stream and the second the command stream, both typed as
        // Any.
        return Pair(state, commands)
    }
}
