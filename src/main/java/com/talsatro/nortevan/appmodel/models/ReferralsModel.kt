package com.talsatro.nortevan.appmodel

import app.output.ReferralsAppOutput
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.GenerateReferralResponse
import com.talsatro.nortevan.data.repo.DataRepo
import events.EventSubject
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import state.ModelOutput

/**
 * Referring friends: [ReferralsStreams.create] run on the app model's streams. The stored rule and
 * prizes reach it as the read it picks out, and [generateReferral] is its call for a new link. The
 * chosen prize is followed from the start, as the prize is chosen before its details screen reads it.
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
    val events = EventSubject<Any>().also { relay -> eventS.subscribe { relay.accept(it) } }
    @Suppress("UNCHECKED_CAST")
    val model = ReferralsStreams.create(
        dataRepo,
        events,
        tokenS.toObservable() as Observable<Any>,
        selectedRemoteAccountS as Observable<Any>,
        referralsDetailsS.toObservable().map<Any> { details -> FetchDataResult.Success(details) },
        { token, _ -> generateReferral(token as String) },
        scheduler
    )
    // Held from the start: a prize chosen on the referrals screen is kept for its details screen.
    model.output.referralPrizeIdS.subscribe()
    return ModelOutput(model.output, model.commandS.toFlowable(BackpressureStrategy.BUFFER))
}
