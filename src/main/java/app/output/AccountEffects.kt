package app.output

import account.apiFailure
import app.navigation.OptionalValue
import app.result.ActionResult
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appresult.FetchDataResult
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * The account actions' server calls: [kind] 25 updates the account, 27 uploads the picked photo
 * (each a Maybe of an ActionResult or a Failure), 26 selects a remote account and 28 discovers the
 * remote accounts of an e-mail at a company (each a stream of a Success or a Failure). The input is
 * the session token paired with the request; [invoker] is the call, its result is read on
 * [scheduler].
 */
fun EffectDispatcher(kind: Int, scheduler: Scheduler, invoker: ApiInvoker): EffectDispatcher = { input ->
    val (token, request) = input as Pair<*, *>
    val arguments: Pair<Any?, Any?> = when (kind) {
        25 -> token to (request as AppEvent.User.Account.UpdateAccount).params
        26 -> token to (request as AppEvent.User.Account.SelectRemoteAccount).accountId
        28 -> token to (request as AppEvent.User.Account.DiscoverRemoteAccount)
        else -> token to request
    }
    val resultS = Single.defer { invoker(arguments.first, arguments.second) as Single<Any> }
    when (kind) {
        25, 27 -> resultS.map<Any> { ActionResult(it) }.onErrorReturn { apiFailure(it) }.observeOn(scheduler).toMaybe()
        // A completed selection carries the selected remote account's id.
        26 -> resultS.map<Any> { FetchDataResult.Success(arguments.second) }.onErrorReturn { apiFailure(it) }
            .observeOn(scheduler).toObservable()
        else -> resultS.map<Any> { FetchDataResult.Success(it) }.onErrorReturn { apiFailure(it) }
            .observeOn(scheduler).toObservable()
    }
}

/** The same calls, with the call first (the order some call sites use). */
fun EffectDispatcher(invoker: ApiInvoker, scheduler: Scheduler, kind: Int): EffectDispatcher =
    EffectDispatcher(kind, scheduler, invoker)

/**
 * Three-value steps of the account streams, picked by [kind]: 3 pairs a SelectRemoteAccount event
 * with the session token (the second value) for its call; the remote account details (third) are
 * not needed by the call.
 */
fun Combiner3(kind: Int): Combiner3 = { event, account, _ ->
    Pair((account as OptionalValue<*>).value, event)
}
