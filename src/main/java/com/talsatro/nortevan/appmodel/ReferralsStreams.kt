/*
 * Builds the referrals model. Its details state starts from an empty DbReferralsDetails, Generate
 * events start share-link calls, prize-detail choices are kept as events, and a repository fetch
 * is driven by the selected remote account and referrals refreshes. Loading flags from generation
 * and from the fetch are combined. Failures from details, generation and the fetch are mapped
 * through ReferralsFailureMapper. The output pairs the screen state with an event stream of those
 * failures and of successful share-link results.
 */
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
import io.reactivex.Observable

object ReferralsStreams {

    @JvmStatic
    fun create(
        dataRepo: DataRepo,
        eventS: dg.e_2<Any>,
        tokenS: pg.g_2<Any>,
        selectedRemoteAccountS: pg.g_2<Any>,
        referralsDetailsS: pg.g_2<Any>,
        repoApi: (Any?, Any?) -> Any?,
        scheduler: pg.o_2
    ): ReferralsAppModelOutput {

        // All referrals events; the streams below split them by subtype.
        val requestS = eventS.ofType(AppEvent.User.Referrals::class.java)

        // Only DataResult values update this state; before the first one it holds a default with
        // an empty list.
        val referralsDetailsStateS = RxExtensions.shareState(
            referralsDetailsS.ofType(DataResult::class.java).map(ReferralsFunctionAdapter(ReferralsLambdas(17), 12))
                .startWith(DbReferralsDetails(emptyList(), DbReferralsRule(0L, 0L, false, "", "")))
        )

        val generateS = requestS.ofType(AppEvent.User.Referrals.Generate::class.java)
        // Each Generate event is paired with the latest token; switchMapSingle disposes a running
        // call when a new Generate event arrives, so only the newest result is emitted.
        val generateShareLinkS = RxExtensions.share(
            RxExtensions.withLatest(generateS, tokenS).switchMapSingle(
                ReferralsFunctionAdapter(ApiCallLambdas(22, scheduler, repoApi), 8)
            )
        )

        // Generate events and generation results both feed this flag; it starts false and drops
        // repeated values.
        val isLoadingDetailsS = RxExtensions.shareState(
                Observable.merge(
                    generateS.map(ReferralsFunctionAdapter(ReferralsLambdas(22), 13)),
                    generateShareLinkS.map(ReferralsFunctionAdapter(ReferralsLambdas(23), 14))
                ).startWith(false).distinctUntilChanged()
        )

        // Prize-detail choices are mapped, wrapped by RxExtensions.asEvents and then held through
        // shareState.
        val referralPrizeDetailsS = RxExtensions.shareState(
            RxExtensions.asEvents(
                requestS.ofType(AppEvent.User.Referrals.ChooseReferralPrizeDetails::class.java).map(
                    ReferralsFunctionAdapter(ReferralsLambdas(24), 15)
                )
            )
        )

        // Only refreshes whose eventType is RefreshReferrals pass RefreshEventFilter and reach the
        // fetch.
        val refreshS = RxExtensions.share(
                eventS.ofType(AppEvent.User.Refresh::class.java).filter(FunctionAdapter(RefreshEventFilter, 2))
                    .cast(AppEvent.User.Refresh::class.java).map(
                ReferralsFunctionAdapter(ReferralsLambdas(18), 7)
            )
        )

        // The repository gets the token stream, the mapped selected account held as shared state,
        // and the refresh trigger.
        val fetchOutput: FetchOutputI<RemoteAccountI, FetchResult> = dataRepo.fetchReferrals(
            tokenS,
            RxExtensions.shareState(
                selectedRemoteAccountS.map(ReferralsFunctionAdapter(ReferralsLambdas(21), 11))
            ),
            refreshS
        )

        // Loading combines generation and fetch loading through RxExtensions.anyTrue.
        val isLoadingS = RxExtensions.shareState(RxExtensions.anyTrue(isLoadingDetailsS, fetchOutput.isLoadingS))

        val referralsAppOutput = ReferralsAppOutput(referralsDetailsStateS, referralPrizeDetailsS, isLoadingS)

        val referralsFetchResultS = fetchOutput.streamS
        // Failures come from three sources: DataFailure details, CallError from generation and
        // FetchError from the fetch.
        val failuresS = Observable.merge(
            referralsDetailsS.ofType(DataFailure::class.java),
            generateShareLinkS.ofType(CallError::class.java),
            referralsFetchResultS.ofType(FetchError::class.java)
        )
        val failureS = RxExtensions.filterPresent(failuresS.map(FunctionAdapter(ReferralsFailureMapper, 0)))

        // Successful share-link results are mapped and emitted next to the failures.
        return ReferralsAppModelOutput(
            referralsAppOutput,
            Observable.merge(
                failureS,
                generateShareLinkS.ofType(CallSuccess::class.java).map(
                    ReferralsFunctionAdapter(ReferralsLambdas(19), 9)
                )
            )
        )
    }
}
