package com.talsatro.nortevan.appmodel

import account.apiResult
import account.loadingFlag
import app.core.NotificationsButtonBinding
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * The online join link: each load request ([loadS], LoadOnlineJoinUrl events) asks the server for
 * the link ([onlineJoinUrlQuery]); a newer request drops the pending one. The binding holds the
 * results (FetchDataResult.Success with the link, or Failure) and whether a request runs. It listens
 * from the start, so the load that the app model sends when it starts is kept for the welcome screen.
 */
fun onlineJoinModel(
    loadS: Flowable<*>,
    onlineJoinUrlQuery: () -> Single<String>,
    scheduler: Scheduler,
): NotificationsButtonBinding {
    val requestS = loadS.share()
    val resultS = requestS
        .switchMapSingle { apiResult(onlineJoinUrlQuery, scheduler) }
        .replay(1)
        .autoConnect(0)
    val isLoadingS = loadingFlag(requestS, resultS)
    return NotificationsButtonBinding(3, resultS.toObservable(), isLoadingS.toObservable())
}
