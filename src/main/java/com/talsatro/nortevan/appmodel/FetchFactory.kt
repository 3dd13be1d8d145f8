package com.talsatro.nortevan.appmodel

import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import com.talsatro.nortevan.appmodel.FetchFlowOutput as Provider2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import app.output.DataRepoProvider
import result.ErrorMessage
import com.talsatro.nortevan.appresult.FetchDataResult.Failure
import app.navigation.cacheSubscribeBuffered
import rxutil.subscribeInto
import com.talsatro.nortevan.data.repo.RandomDelayProvider
import java.util.concurrent.TimeUnit

fun createFetchFlow(
    fetchS: Observable<*>,
    dataRepoProvider: DataRepoProvider,
    scheduler: Scheduler
): Provider2 {
    val isLoadingRelay = PublishRelay.create<Boolean>()
    val isLoadingS = isLoadingRelay.startWithItem(false).cacheSubscribeBuffered()

    var pendingRetry: Disposable? = null
    val retryRelay = BehaviorRelay.create<Any>()
    // A load request, or a result carrying an error, starts a fetch. Loading turns true even when
    // the check below drops the failure.
    fetchS
        .filter { it.error != null }.map { it.error!! }
        .filter { it != null }
        .doOnNext { isLoadingRelay.accept(true) }
        // a failure arriving while a retry is pending starts no second one
        .filter { pendingRetry?.isDisposed != false }
        .subscribeInto(retryRelay)

    val resultS = retryRelay
        .switchMapSingle { dataRepoProvider.fetch(it) }
        .doOnNext { result ->
            if (result is Failure<*>) {
                // A failed fetch is retried with the same failure on the scheduler, after a random delay.
                pendingRetry = scheduler.scheduleDirect({ retryRelay.accept(result) }, RandomDelayProvider.getDelay(), TimeUnit.MILLISECONDS)
            }
        }
        .filter { pendingRetry?.isDisposed != false }
        .doAfterNext { isLoadingRelay.accept(false) }
        .startWithItem(ErrorMessage(""))
        .cacheSubscribeBuffered()

    return Provider2(resultS, isLoadingS)
}
