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

/**
 * Wires the club goals streams: a command map driven by refreshes and by successful calls, a
 * request counter, and a failure stream.
 */
object ClubActivitiesStreams {

    @JvmStatic
    fun create(
        eventS: dg.e_2,
        tokenS: pg.g_2,
        selectedClubS: pg.g_2,
        catalogS: pg.g_2,
        repoApi: ClubApiAdapter,
        scheduler: pg.o_2
    ): DiscountedPricesAppModelOutput {
        // Command map, fed by refreshes and by successful actions
        val goalsCommandsS = dg.c_2.R(LinkedHashMap<Any, Any>())

        // Only Refresh events accepted by ClubRefreshFilter reach here. The stream is shared
        // because it feeds both the request stream and the command map.
        val refreshS = RxExtensions.share(
            dh.f0_2(
                dh.a0_2(eventS.F(AppEvent.User.Refresh::class.java), FunctionAdapter(ClubRefreshFilter, 2), 0)
                    .e(AppEvent.User.Refresh::class.java),
                ClubFunctionAdapter(ClubStreamLambdas(14), 15), 3
            )
        )

        val selectedClubIdS = RxExtensions.shareState(
            dh.f0_2(RxExtensions.filterPresent(selectedClubS), ClubFunctionAdapter(ClubStreamLambdas(20), 22), 3)
        )

        // Each catalog or selected club change, and each command map update, produces a new value
        // for the goals list.
        val catalogWithCommandsS = RxExtensions.combineWith(
            pg.g_2.l(catalogS, selectedClubIdS, PairCombiners(26)),
            goalsCommandsS
        )

        val clubGoalsListS = RxExtensions.share(
            dh.p_2(
                dh.f0_2(
                    RxExtensions.filterPresent(
                        dh.f0_2(catalogWithCommandsS, ClubFunctionAdapter(ClubStreamLambdas(22), 23), 3)
                    ),
                    ClubFunctionAdapter(ClubStreamLambdas(23), 24), 3
                ),
                wg.c_2.a, wg.c_2.g, 0
            )
        )

        // A request comes from every new goals list and also from every refresh paired with the
        // latest list, so a refresh re-requests without waiting for the list to change.
        val repoGetRequestS = dh.f0_2(
            dh.f0_2(
                pg.g_2.B(clubGoalsListS, RxExtensions.withLatest(refreshS, clubGoalsListS)),
                ClubFunctionAdapter(ClubStreamLambdas(24), 26), 3
            ),
            ClubFunctionAdapter(ClubStreamLambdas(19), 25), 3
        )

        val sendRequestS = RxExtensions.share(repoGetRequestS.r(SharedFunctionAdapter(ClubStreamLambdas(27), 1)))

        val repoResultS = RxExtensions.shareState(
            dh.f0_2(
                sendRequestS.P(tokenS, ClubFunctionAdapter(TwoArgLambdas(15), 27)),
                ClubFunctionAdapter(ApiCallLambdas(10, scheduler, repoApi), 28), 1
            )
        )

        // Folded from 0 over both sent requests and their results.
        val counterS = RxExtensions.shareState(
            pg.g_2.B(
                dh.f0_2(sendRequestS, SharedFunctionAdapter(ClubStreamLambdas(28), 2), 3),
                dh.f0_2(repoResultS, SharedFunctionAdapter(ClubStreamLambdas(29), 3), 3)
            ).G(0, ClubFunctionAdapter(TwoArgLambdas(16), 14))
        )

        // Refreshes and successful results both write into goalsCommandsS, so whichever arrives
        // last sets the map.
        RxExtensions.bindTo(dh.f0_2(refreshS, ClubFunctionAdapter(ClubStreamLambdas(15), 16), 3), goalsCommandsS)

        // Starts from an empty map so the fold below has a first value before any call succeeds.
        val itemConsumed = dh.f0_2(
            dh.f0_2(
                dh.f0_2(
                    repoResultS.F(CallSuccess::class.java),
                    ClubFunctionAdapter(ClubStreamLambdas(16), 17), 3
                ),
                ClubFunctionAdapter(ClubStreamLambdas(17), 18), 3
            ),
            ClubFunctionAdapter(ClubStreamLambdas(18), 19), 3
        ).I(LinkedHashMap<Any, Any>())
        RxExtensions.bindTo(
            itemConsumed.G(LinkedHashMap<Any, Any>(), ClubFunctionAdapter(TwoArgLambdas(14), 20)),
            goalsCommandsS
        )

        // Emits rh.u_2.X first, so subscribers get a value before a club is selected.
        val clubCommandsS = RxExtensions.shareState(
            pg.g_2.l(selectedClubIdS, goalsCommandsS, PairCombiners(27)).I(rh.u_2.X)
        )
        val counterStateS = RxExtensions.shareState(
            dh.f0_2(counterS, ClubFunctionAdapter(ClubStreamLambdas(21), 21), 3)
        )
        val state = DiscountedPricesState(clubCommandsS, counterStateS)

        // Only failures that FailureMappers.CLUB maps to a present value are emitted.
        val failureS = RxExtensions.share(
            RxExtensions.filterPresent(
                dh.f0_2(repoResultS.F(CallFailure::class.java), FunctionAdapter(FailureMappers.CLUB, 0), 3)
            )
        )

        return DiscountedPricesAppModelOutput(state, failureS)
    }
}
