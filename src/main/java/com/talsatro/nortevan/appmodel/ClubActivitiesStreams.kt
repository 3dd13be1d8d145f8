/*
 * Builds the club discounted-prices model. The catalog and the selected club id are combined with
 * a command map held in a BehaviorRelay to derive a goals list, and that list is turned into
 * repository calls. Successful results are folded back into the same relay, so requests, results
 * and the list form a loop through goalsCommandsS. Refreshes also write mapped values into the
 * relay and re-send the latest list. A scan over sends and results keeps a counter, and call
 * failures are mapped into the failure stream.
 */
package com.talsatro.nortevan.appmodel

import output.ApiCallLambdas
import output.ClubApiAdapter
import output.ClubFunctionAdapter
import output.ClubStreamLambdas
import app.output.DiscountedPricesAppModelOutput
import output.DiscountedPricesState
import output.FailureMappers
import output.FunctionAdapter
import output.PairCombiners
import output.SharedFunctionAdapter
import output.TwoArgLambdas
import result.CallFailure
import result.CallSuccess
import app.navigation.RxExtensions
import java.util.LinkedHashMap
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

object ClubActivitiesStreams {

    @JvmStatic
    fun create(
        eventS: dg.e_2<*>,
        tokenS: pg.g_2<*>,
        selectedClubS: pg.g_2<*>,
        catalogS: pg.g_2<*>,
        repoApi: ClubApiAdapter,
        scheduler: pg.o_2
    ): DiscountedPricesAppModelOutput {
        // Command map, fed by refreshes and by successful actions
        val goalsCommandsS = BehaviorRelay.createDefault<Any>(LinkedHashMap<Any, Any>())

        // Only refreshes accepted by ClubRefreshFilter pass; the cast narrows the element type for
        // the mapper.
        val refreshS = RxExtensions.share(
                eventS.ofType(AppEvent.User.Refresh::class.java).filter(FunctionAdapter(ClubRefreshFilter, 2))
                    .cast(AppEvent.User.Refresh::class.java).map(
                ClubFunctionAdapter(ClubStreamLambdas(14), 15)
            )
        )

        // The club id is derived only from values of selectedClubS that pass
        // RxExtensions.filterPresent.
        val selectedClubIdS = RxExtensions.shareState(
            RxExtensions.filterPresent(selectedClubS).map(ClubFunctionAdapter(ClubStreamLambdas(20), 22))
        )

        // combineLatest emits nothing until both the catalog and a club id have emitted, then
        // re-emits on either change; each pair is then joined with the command map.
        val catalogWithCommandsS = RxExtensions.combineWith(
            Observable.combineLatest(catalogS, selectedClubIdS, PairCombiners(26)),
            goalsCommandsS
        )

        // distinctUntilChanged drops a goals list equal to the previous one, for example when a
        // command-map change leaves the list unchanged, so no duplicate requests are sent.
        val clubGoalsListS = RxExtensions.share(
                    RxExtensions.filterPresent(
                        catalogWithCommandsS.map(ClubFunctionAdapter(ClubStreamLambdas(22), 23))
                    ).map(
                    ClubFunctionAdapter(ClubStreamLambdas(23), 24)
                ).distinctUntilChanged()
        )

        // Requests come from every new goals list and from each refresh, which re-sends the latest
        // list paired by RxExtensions.withLatest.
        val repoGetRequestS =
            Observable.merge(clubGoalsListS, RxExtensions.withLatest(refreshS, clubGoalsListS).map { it.second }).map(
                ClubFunctionAdapter(ClubStreamLambdas(24), 26)
            ).map(
            ClubFunctionAdapter(ClubStreamLambdas(19), 25)
        )

        // Shared because both the API call and the counter subscribe to the sends.
        val sendRequestS = RxExtensions.share(repoGetRequestS.flatMap(SharedFunctionAdapter(ClubStreamLambdas(27), 1)))

        // Each send is paired with the latest token, and withLatestFrom drops sends made before
        // any token. flatMapSingle runs the calls concurrently, so results can arrive out of
        // order.
        val repoResultS = RxExtensions.shareState(
            sendRequestS.withLatestFrom(tokenS, ClubFunctionAdapter(TwoArgLambdas(15), 27)).flatMapSingle(
                ClubFunctionAdapter(ApiCallLambdas(10, scheduler, repoApi), 28)
            )
        )

        // Sends and results are mapped to values that scan folds starting at 0, giving a running
        // count.
        val counterS = RxExtensions.shareState(
            Observable.merge(
                sendRequestS.map(SharedFunctionAdapter(ClubStreamLambdas(28), 2)),
                repoResultS.map(SharedFunctionAdapter(ClubStreamLambdas(29), 3))
            ).scan(0, ClubFunctionAdapter(TwoArgLambdas(16), 14))
        )

        // Refreshes write mapped values into the relay, which re-derives the goals list from the
        // new commands.
        RxExtensions.bindTo(refreshS.map(ClubFunctionAdapter(ClubStreamLambdas(15), 16)), goalsCommandsS)

        // Each successful call passes through three mappers to become a map; startWith emits an
        // empty map first.
        val itemConsumed =
                repoResultS.ofType(CallSuccess::class.java).map(
                    ClubFunctionAdapter(ClubStreamLambdas(16), 17)
                ).map(
                ClubFunctionAdapter(ClubStreamLambdas(17), 18)
            ).map(
            ClubFunctionAdapter(ClubStreamLambdas(18), 19)
        ).startWith(LinkedHashMap<Any, Any>())
        // scan folds each map into an accumulated LinkedHashMap that starts empty, and pushes the
        // result into the relay; this binding and the refresh binding write to the same relay,
        // which holds whichever value came last.
        RxExtensions.bindTo(
            itemConsumed.scan(LinkedHashMap<Any, Any>(), ClubFunctionAdapter(TwoArgLambdas(14), 20)),
            goalsCommandsS
        )

        // startWithArray emits a leading value before selectedClubIdS and the relay have both
        // emitted.
        val clubCommandsS = RxExtensions.shareState(
            Observable.combineLatest(selectedClubIdS, goalsCommandsS, PairCombiners(27)).startWithArray(rh.u_2.X)
        )
        val counterStateS = RxExtensions.shareState(
            counterS.map(ClubFunctionAdapter(ClubStreamLambdas(21), 21))
        )
        val state = DiscountedPricesState(clubCommandsS, counterStateS)

        // Only CallFailure results are mapped by FailureMappers.CLUB, and the mapped values go
        // through RxExtensions.filterPresent.
        val failureS = RxExtensions.share(
            RxExtensions.filterPresent(
                repoResultS.ofType(CallFailure::class.java).map(FunctionAdapter(FailureMappers.CLUB, 0))
            )
        )

        return DiscountedPricesAppModelOutput(state, failureS)
    }
}
