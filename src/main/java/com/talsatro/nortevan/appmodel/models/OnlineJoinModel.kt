package com.talsatro.nortevan.appmodel

import app.core.NotificationsButtonBinding
import app.output.DataRepoProvider
import io.reactivex.Flowable
import io.reactivex.Scheduler
import models.toRx2

/**
 * The online join link, as [createFetchFlow] makes it: each load request ([loadS], LoadOnlineJoinUrl
 * events) fetches the link with [onlineJoinUrlQuery] (the server's onlineJoin), and a failed fetch is
 * fetched again on [scheduler]. The binding holds the results (an ErrorMessage first, then
 * FetchDataResult.Success with the link) and whether a fetch runs. The flow listens from the start,
 * so the load that the app model sends when it starts is kept for the welcome screen.
 */
fun onlineJoinModel(
    loadS: Flowable<*>,
    onlineJoinUrlQuery: DataRepoProvider,
    scheduler: Scheduler,
): NotificationsButtonBinding {
    val output = createFetchFlow(
        io.reactivex.rxjava3.core.Observable.fromPublisher(loadS),
        onlineJoinUrlQuery,
        io.reactivex.rxjava3.schedulers.Schedulers.from { scheduler.scheduleDirect(it) }
    )
    return NotificationsButtonBinding(3, toRx2(output.resultS), toRx2(output.isLoadingS))
}
