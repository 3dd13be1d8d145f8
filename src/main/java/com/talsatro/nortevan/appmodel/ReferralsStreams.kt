package com.talsatro.nortevan.appmodel

import com.talsatro.nortevan.data.DbReferralsDetails
import com.talsatro.nortevan.data.DbReferralsRule
import com.talsatro.nortevan.data.repo.DataRepo
import com.talsatro.nortevan.data.repo.FetchOutputI
import com.talsatro.nortevan.data.repo.RemoteAccountI
import app.output.ApiCallAdapter
import output.ApiCallLambdas
import output.FunctionAdapter
import app.output.ReferralsAppModelOutput
import app.output.ReferralsAppOutput
import output.ReferralsFailureMapper
import app.output.ReferralsFunctionAdapter
import output.ReferralsLambdas
import result.CallError
import result.CallSuccess
import result.DataFailure
import result.DataResult
import result.FetchError
import result.FetchResult
import app.navigation.RxExtensions

object ReferralsStreams {

    @JvmStatic
    fun create(
        dataRepo: DataRepo,
        eventS: dg.e_2,
        tokenS: pg.g_2,
        selectedRemoteAccountS: pg.g_2,
        referralsDetailsS: pg.g_2,
        repoApi: ApiCallAdapter,
        scheduler: pg.o_2
    ): ReferralsAppModelOutput {

        // Carries every Referrals user event. The subtypes are split out below.
        val requestS = eventS.F(AppEvent.User.Referrals::class.java)

        // Until a DataResult arrives, the details hold a placeholder rule with zero amounts and
        // false.
        val referralsDetailsStateS = RxExtensions.shareState(
            dh.f0_2(referralsDetailsS.F(DataResult::class.java), ReferralsFunctionAdapter(ReferralsLambdas(17), 12), 3)
                .I(DbReferralsDetails(rh.s_2.X, DbReferralsRule(0L, 0L, false, "", "")))
        )

        val generateS = requestS.F(AppEvent.User.Referrals.Generate::class.java)
        // Each generate event is paired with the latest token, so generating before any token
        // exists sends no call.
        val generateShareLinkS = RxExtensions.share(
            ch.f_2(
                RxExtensions.withLatest(generateS, tokenS),
                ReferralsFunctionAdapter(ApiCallLambdas(22, scheduler, repoApi), 8), 1
            )
        )

        // Starts false. It is updated by each generate event and by each share link result.
        val isLoadingDetailsS = RxExtensions.shareState(
            dh.p_2(
                pg.g_2.B(
                    dh.f0_2(generateS, ReferralsFunctionAdapter(ReferralsLambdas(22), 13), 3),
                    dh.f0_2(generateShareLinkS, ReferralsFunctionAdapter(ReferralsLambdas(23), 14), 3)
                ).I(false),
                wg.c_2.a, wg.c_2.g, 0
            )
        )

        val referralPrizeDetailsS = RxExtensions.shareState(
            RxExtensions.asEvents(
                dh.f0_2(
                    requestS.F(AppEvent.User.Referrals.ChooseReferralPrizeDetails::class.java),
                    ReferralsFunctionAdapter(ReferralsLambdas(24), 15), 3
                )
            )
        )

        // Only refreshes whose type is RefreshReferrals trigger a referrals refetch.
        val refreshS = RxExtensions.share(
            dh.f0_2(
                dh.a0_2(eventS.F(AppEvent.User.Refresh::class.java), FunctionAdapter(RefreshEventFilter, 2), 0)
                    .e(AppEvent.User.Refresh::class.java),
                ReferralsFunctionAdapter(ReferralsLambdas(18), 7), 3
            )
        )

        // A referrals fetch follows the token, the mapped selected account, and the refreshes.
        val fetchOutput: FetchOutputI<RemoteAccountI, FetchResult> = dataRepo.fetchReferrals(
            tokenS,
            RxExtensions.shareState(
                dh.f0_2(selectedRemoteAccountS, ReferralsFunctionAdapter(ReferralsLambdas(21), 11), 3)
            ),
            refreshS
        )

        val isLoadingS = RxExtensions.shareState(RxExtensions.anyTrue(isLoadingDetailsS, fetchOutput.isLoadingS))

        val referralsAppOutput = ReferralsAppOutput(referralsDetailsStateS, referralPrizeDetailsS, isLoadingS)

        val referralsFetchResultS = fetchOutput.streamS
        // Failures from details, share link generation and the fetch are combined. Only those that
        // ReferralsFailureMapper maps to a present value are emitted.
        val failuresS = pg.g_2.C(
            referralsDetailsS.F(DataFailure::class.java),
            generateShareLinkS.F(CallError::class.java),
            referralsFetchResultS.F(FetchError::class.java)
        )
        val failureS = RxExtensions.filterPresent(dh.f0_2(failuresS, FunctionAdapter(ReferralsFailureMapper, 0), 3))

        // Successful share links go out on the same stream as failures.
        return ReferralsAppModelOutput(
            referralsAppOutput,
            pg.g_2.B(
                failureS,
                dh.f0_2(
                    generateShareLinkS.F(CallSuccess::class.java),
                    ReferralsFunctionAdapter(ReferralsLambdas(19), 9), 3
                )
            )
        )
    }
}
