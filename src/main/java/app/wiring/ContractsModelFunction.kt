/*
 * Builds the contract list screen's state and command streams from AppModelOutput and screen
 * events. The state combines the contract list, the app-busy flag and the session. Selection,
 * done, details and completion events each map to commands, and all of these are merged into one
 * stream.
 */
package app.wiring

import app.busy.BusyStateCombiner
import app.contractlist.ContractListFunction
import app.contractlist.ContractListMapper
import app.contracts.Completed
import app.contracts.ContractSelection
import app.contracts.DetailsClicked
import app.contracts.Done
import app.navigation.cacheSubscribe
import app.navigation.replayLatest
import app.output.AppModelOutput
import app.wiring.readers.g4.contractsOutput
import app.wiring.readers.g4.isAppBusyS
import app.wiring.readers.g4.sessionOutput

object ContractsModelFunction : (
    AppModelOutput,
    pg.g_2<*>
) -> Pair<Any, Any> {

    override operator fun invoke(output: AppModelOutput, events: pg.g_2<*>): Pair<Any, Any> {

        val contractsS = output.contractsOutput.contractsS
        val sessionS = output.sessionOutput.sessionS
        val isAppBusyS = output.isAppBusyS
        // No source has a start value, so no state is emitted until contracts, the busy flag and
        // the session have each emitted at least once.
        val state = io.reactivex.Observable.combineLatest(
            contractsS.replayLatest(),
            isAppBusyS,
            sessionS,
            BusyStateCombiner(7)
        )
        // withLatestFrom drops any ContractIdState event that arrives before contractsS has
        // emitted; later events are paired with the current contract list.
        val selectionCommands = events.ofType(app.contracts.ContractIdState::class.java).withLatestFrom(contractsS, app.contractlist.contractOfClick)
            .flatMap(ContractListMapper(23, ContractListFunction(26)))
            .cacheSubscribe()
        val doneCommands = (
            events.ofType(Done::class.java)).map(
            ContractListMapper(24, ContractListFunction(27)),
        )
        val detailsCommands = (
            events.ofType(DetailsClicked::class.java)).map(
            ContractListMapper(25, ContractListFunction(28)),
        )
        // Completed events go through flatMap, so each event may produce several commands or none.
        val commands = io.reactivex.Observable.mergeArray(
            detailsCommands,
            selectionCommands,
            doneCommands,
            events.ofType(Completed::class.java)
                .flatMap(ContractListMapper(26, ContractListFunction(29)))
                .cacheSubscribe()
        )
        return Pair(state, commands)
    }
}
