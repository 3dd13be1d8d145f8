package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import app.output.ReferralsAppOutput
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.DbReferralsDetails
import com.talsatro.nortevan.data.DbReferralsRule
import com.talsatro.nortevan.data.GenerateReferralResponse
import com.talsatro.nortevan.data.repo.DataRepo
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import state.ModelOutput

/**
 * Referring friends. The rule and prizes come from the database ([referralsDetailsS]; an empty
 * rule until one is stored) and are fetched again for the selected membership on a referrals
 * refresh ([DataRepo.fetchReferrals]). ChooseReferralPrizeDetails picks the prize shown in the
 * details. Generate asks the server for a new link to share ([generateReferral]): the link is an
 * effect, like the failures.
 */
fun referralsModel(
    dataRepo: DataRepo,
    eventS: Flowable<AppEvent>,
    tokenS: Flowable<*>,
    selectedRemoteAccountS: Observable<*>,
    referralsDetailsS: Flowable<*>,
    generateReferral: (String) -> Single<GenerateReferralResponse>,
    scheduler: Scheduler,
): ModelOutput<ReferralsAppOutput> {
    val detailsS = FeatureCalls.latest(
        referralsDetailsS.ofType(DbReferralsDetails::class.java)
            .startWith(DbReferralsDetails(emptyList(), DbReferralsRule(0L, 0L, false, "", "")))
            .distinctUntilChanged()
    )
    // Kept from the start: the prize is chosen before its details screen reads it.
    val prizeIdS = eventS.ofType(AppEvent.User.Referrals.ChooseReferralPrizeDetails::class.java)
        .map { OptionalValue(it.prizeId) }
        .startWith(OptionalValue<Long>(null))
        .toObservable().replay(1).autoConnect(0)

    val generateS = eventS.ofType(AppEvent.User.Referrals.Generate::class.java).share()
    val generateResultS = FeatureCalls.call(generateS, tokenS, scheduler) { token, _: AppEvent.User.Referrals.Generate ->
        generateReferral(token)
    }
    val generateInProgressS = FeatureCalls.inProgress(generateS, generateResultS)

    val refreshS = eventS.ofType(AppEvent.User.Refresh::class.java).filter { RefreshEventFilter(it) }.map { Unit }
    val accountIdS = selectedRemoteAccountS.toFlowable(BackpressureStrategy.LATEST).map { OptionalValue(FeatureCalls.accountIdOf(it)) }.distinctUntilChanged()
    val fetchOutput = dataRepo.fetchReferrals(
        tokenS.toObservable(),
        accountIdS.toObservable().replay(1).refCount(),
        refreshS.toObservable().share()
    )
    val inProgressS = FeatureCalls.latest(
        Flowable.combineLatest(
            generateInProgressS,
            fetchOutput.isLoadingS.toFlowable(BackpressureStrategy.LATEST).startWith(false),
            io.reactivex.functions.BiFunction { generating: Boolean, fetching: Boolean -> generating || fetching }
        ).distinctUntilChanged()
    )

    val effectsS = Flowable.merge(
        // The generated link is shared: its message, a newline and the link (only the link without a message).
        generateResultS.ofType(FetchDataResult.Success::class.java).map { (it.value as GenerateReferralResponse).let { r -> app.output.Share(r.defaultMessage?.let { m -> m + "\n" + r.url } ?: r.url) } as Any },
        generateResultS.ofType(FetchDataResult.Failure::class.java),
        fetchOutput.streamS.toFlowable(BackpressureStrategy.BUFFER).ofType(FetchDataResult.Failure::class.java)
    )

    val state = ReferralsAppOutput(detailsS.toObservable(), prizeIdS, inProgressS.toObservable())
    return ModelOutput(state, effectsS)
}
