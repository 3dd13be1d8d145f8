package streams

import app.navigation.OptionalValue
import app.output.DataAppOutput
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.RemoteAccountDetails
import com.talsatro.nortevan.data.repo.DataRepo
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import state.ModelOutput

/**
 * The data refresh. A login, every trigger of [refreshS] and a change of the selected membership
 * fetch the member's data again (account settings, remote accounts, the selected membership's
 * contracts); after each refresh the rows the server deleted and the outdated ones are removed
 * ([clearAllDeletedData], [clearOutdatedEntities] at the latest [nowS] time). Logging out empties
 * the member's data ([clearUserData]); changing the membership empties the old membership's data
 * first ([clearMembershipData]).
 *
 * The part holds: whether the data of a new login is still loading, the refresh results
 * (FetchDataResult.Success or Failure, the contracts fetches of the account model included), and a
 * signal each time what the digital member cards show may have changed (account and memberships,
 * the clubs of the check-in bookings [checkInClubsS], the selected club, the favourite classes, the
 * time).
 */
fun scheduleModel(
    dataRepo: DataRepo,
    refreshS: Flowable<*>,
    accountDetailsS: Observable<*>,
    accountContractsS: Flowable<*>,
    tokenS: Flowable<out OptionalValue<*>>,
    clearUserData: () -> Completable,
    clearMembershipData: () -> Completable,
    clearAllDeletedData: () -> Completable,
    clearOutdatedEntities: (Instant) -> Completable,
    remoteAccountsS: Flowable<*>,
    nowS: Flowable<*>,
    selectedClubS: Flowable<*>,
    favouriteClassIdsS: Flowable<*>,
    checkInClubsS: Flowable<*>,
    scheduler: Scheduler,
): ModelOutput<DataAppOutput> {
    val tokenValueS = tokenS
        .map { OptionalValue(it.value?.toString()) }
        .distinctUntilChanged()
        .replay(1).refCount()
    // Token changes as (before, after) pairs, from an empty token.
    val tokenChangeS = tokenValueS
        .startWith(OptionalValue<String>(null))
        .buffer(2, 1)
        .filter { it.size == 2 }
        .share()
    val loginS = tokenChangeS.filter { (before, after) -> before.value == null && after.value != null }.map { Unit }.share()
    val logoutS = tokenChangeS.filter { (before, after) -> before.value != null && after.value == null }.map { Unit }.share()

    // The selected membership, as the account model chooses it: the one flagged selected, else
    // the first one.
    val selectedRemoteAccountIdS = remoteAccountsS
        .map { item ->
            val details = (item as? List<*>).orEmpty().filterIsInstance<RemoteAccountDetails>()
            OptionalValue((details.firstOrNull { it.isSelected } ?: details.firstOrNull())?.id)
        }
        .distinctUntilChanged()
        .replay(1).refCount()
    val membershipChangedS = selectedRemoteAccountIdS
        .filter { it.value != null }
        .buffer(2, 1)
        .filter { it.size == 2 && it[0] != it[1] }
        .concatMapSingle { completableResult(clearMembershipData, scheduler) }
        .share()

    val triggerS = Flowable.merge(refreshS.map { Unit }, loginS, membershipChangedS.map { Unit })
        .withLatestFrom(tokenValueS, BiFunction { _: Unit, token: OptionalValue<String> -> token })
        .filter { it.value != null }
        .map { Unit }
        .share()
    val tokenObservableS = tokenValueS.toObservable()
    val remoteAccountIdObservableS = selectedRemoteAccountIdS.toObservable()
    val triggerObservableS = triggerS.toObservable()
    val settingsFetch = dataRepo.fetchAccountSettings(tokenObservableS, triggerObservableS)
    val remoteAccountsFetch = dataRepo.fetchRemoteAccounts(tokenObservableS, remoteAccountIdObservableS, triggerObservableS)
    val contractsFetch = dataRepo.fetchFullRemoteAccountsContracts(tokenObservableS, remoteAccountIdObservableS, triggerObservableS)

    // One result per refresh: the first failure of its fetches, else a success; then the
    // clean-up of deleted and outdated rows.
    val fetchedS = Observable.zip(
        settingsFetch.streamS,
        remoteAccountsFetch.streamS,
        contractsFetch.streamS,
        Function3 { settings: FetchDataResult<*>, accounts: FetchDataResult<*>, contracts: FetchDataResult<*> ->
            listOf(settings, accounts, contracts).firstOrNull { it is FetchDataResult.Failure } ?: FetchDataResult.Success(Unit)
        }
    ).toFlowable(BackpressureStrategy.BUFFER)
    val refreshResultS = fetchedS
        .withLatestFrom(nowS, BiFunction { result: FetchDataResult<*>, now: Any -> result to now })
        .concatMapSingle { (result, now) ->
            val threshold = (now as? LocalDateTime)?.atZone(ZoneId.systemDefault())?.toInstant() ?: Instant.now()
            completableResult({ clearAllDeletedData().andThen(Completable.defer { clearOutdatedEntities(threshold) }) }, scheduler)
                .map { cleanUp -> if (result is FetchDataResult.Failure) result else cleanUp }
        }
        .share()
    val refreshDataResultS = Flowable.merge(
        refreshResultS,
        accountContractsS.filter { it is FetchDataResult<*> }
    ).share()

    // Logging out empties the member's data.
    val userDataClearedS = logoutS.concatMapSingle { completableResult(clearUserData, scheduler) }.share()

    // True from a login until its first refresh ends, false after a logout.
    val loginInProgressS = Flowable.merge(
        loginS.map { true },
        refreshResultS.map { false },
        logoutS.map { false }
    )
        .startWith(false)
        .distinctUntilChanged()
        .replay(1).refCount()

    val refreshDigitalMemberCardsS = Flowable.merge(
        listOf(
            accountDetailsS.toFlowable(BackpressureStrategy.LATEST),
            checkInClubsS,
            selectedClubS,
            favouriteClassIdsS,
            nowS
        )
    )
        .map { Unit }
        .share()

    val state = DataAppOutput(
        loginInProgressS.toObservable(),
        refreshDataResultS.toObservable(),
        refreshDigitalMemberCardsS.toObservable()
    )
    val effects = Flowable.merge(refreshDataResultS, userDataClearedS, membershipChangedS)
    return ModelOutput(state, effects)
}

/** Runs [action] off the main thread (a logout comes from it); its completion is a Success, its error a Failure. */
private fun completableResult(action: () -> Completable, scheduler: Scheduler): Single<FetchDataResult<Any>> =
    Completable.defer { action() }
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .toSingleDefault<FetchDataResult<Any>>(FetchDataResult.Success(Unit))
        .onErrorReturn { FetchDataResult.Failure(it.message, it, null, true) }
        .observeOn(scheduler)
