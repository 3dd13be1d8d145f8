package account

import app.navigation.OptionalValue
import app.output.AppModelAccount
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.appmodel.screenLifecycleEvents
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.DbAccount
import com.talsatro.nortevan.data.DbCompany
import com.talsatro.nortevan.data.RemoteAccountContract
import com.talsatro.nortevan.data.RemoteAccountDetails
import com.talsatro.nortevan.data.repo.DataRepo
import com.talsatro.nortevan.entitiesendpoint.requests.UpdateAccountParams
import com.talsatro.nortevan.util.LifecycleCallbackType
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import java.io.File
import state.ModelOutput

/**
 * The member's account: the user account row, the remote accounts (memberships) with the selected
 * one, their contracts and charges, and the account's own actions (update the profile and photo,
 * select a membership, discover the memberships of an e-mail at a company).
 *
 * The calls are the server's: [updateAccountCall] (token, params), [updateAccountPhotoCall] (token,
 * photo), [selectRemoteAccountCall] (token, remote account id) and [discoverRemoteAccountCall]
 * (token, e-mail, company id). The row streams are the database's. Each action runs with the
 * current session token; its progress flag is true while the call runs.
 */
fun accountModel(
    dataRepo: DataRepo,
    eventS: Flowable<AppEvent>,
    tokenS: Flowable<out OptionalValue<*>>,
    logoutS: Flowable<*>,
    companiesS: Flowable<*>,
    guestModeS: Flowable<Boolean>,
    updateAccountCall: (String, UpdateAccountParams) -> Single<*>,
    updateAccountPhotoCall: (String, File) -> Single<*>,
    selectRemoteAccountCall: (String, Long) -> Single<*>,
    discoverRemoteAccountCall: (String, String, Long) -> Single<*>,
    userAccountS: Flowable<*>,
    remoteAccountsDetailsS: Flowable<*>,
    remoteAccountContractsS: Flowable<*>,
    contractChargesS: Flowable<*>,
    scheduler: Scheduler,
): ModelOutput<AppModelAccount> {
    val tokenValueS = presentToken(tokenS).shareLatest()
    val tokenObservableS = tokenS.slot()

    // The user account row; empty when logged out (the database is cleared).
    val accountS = userAccountS
        .map { OptionalValue(rowsOf(it).filterIsInstance<DbAccount>().firstOrNull()) }
        .distinctUntilChanged()
        .shareLatest()
    val accountEmailS = accountS.filter { it.value != null }.map<Any> { it.get().email }

    // The remote accounts, all and those the app shows: guest mode shows only the memberships of
    // companies visible in guest mode.
    val detailsS = remoteAccountsDetailsS
        .map { rowsOf(it).filterIsInstance<RemoteAccountDetails>() }
        .startWith(emptyList<RemoteAccountDetails>())
        .distinctUntilChanged()
        .shareLatest()
    val companyListS = companiesS.toObservable().latest()
        .map { rowsOf(it).filterIsInstance<DbCompany>() }
        .startWith(emptyList<DbCompany>())
    val visibleDetailsS = Flowable.combineLatest(
        detailsS,
        companyListS,
        guestModeS.startWith(false),
        Function3 { details: List<RemoteAccountDetails>, companies: List<DbCompany>, guestMode: Boolean ->
            if (!guestMode) details
            else details.filter { d -> companies.any { it.id == d.companyId && it.isVisibleInUniversal } }
        }
    )
        .distinctUntilChanged()
        .shareLatest()
    // The selected membership: the one flagged selected, else the first one.
    val selectedDetailsS = visibleDetailsS
        .map { details -> OptionalValue(details.firstOrNull { it.isSelected } ?: details.firstOrNull()) }
        .distinctUntilChanged()
        .shareLatest()
    val selectedRemoteAccountIdS = selectedDetailsS
        .map { OptionalValue(it.value?.id) }
        .distinctUntilChanged()
        .shareLatest()
    val homeCompanyS = selectedDetailsS
        .map { OptionalValue<Any>(it.value?.companyId ?: Unit) }
        .distinctUntilChanged()
        .shareLatest()
    // Remote accounts that were not there before (after a discovery, a new membership).
    val newRemoteAccountsS = detailsS
        .buffer(2, 1)
        .filter { it.size == 2 }
        .map { (before, after) -> after.filter { a -> before.none { it.id == a.id } } }
        .filter { it.isNotEmpty() }
        .shareLatest()

    // Update the account (and its photo, when one was picked).
    val updateAccountS = eventS.ofType(AppEvent.User.Account.UpdateAccount::class.java).shareLatestEvents()
    val updateAccountResultS = updateAccountS
        .withLatestFrom(tokenValueS, BiFunction { event: AppEvent.User.Account.UpdateAccount, token: String -> event to token })
        .flatMapSingle { (event, token) ->
            apiResult({
                val photo = event.photo
                updateAccountCall(token, event.params)
                    .flatMap { response -> if (photo == null) Single.just(response) else updateAccountPhotoCall(token, photo) }
            }, scheduler)
        }
        .share()
    val isUpdatingAccountS = loadingFlag(updateAccountS, updateAccountResultS)
    val accountUpdatedS = updateAccountResultS.filter { it is FetchDataResult.Success }
    val accountSettingsFetch = dataRepo.fetchAccountSettings(tokenObservableS, accountUpdatedS.slot())

    // A picked photo is kept until the profile edit screen closes or the member logs out.
    val profileEditClosedS = screenLifecycleEvents(eventS, Screen.PROFILE_EDIT, LifecycleCallbackType.DESTROY)
    val pickedPhotoS = Flowable.merge(
        eventS.ofType(AppEvent.System.PhotoPicked::class.java).map { OptionalValue<Any>(it.photo) },
        profileEditClosedS.map { OptionalValue<Any>(null) },
        logoutS.map { OptionalValue<Any>(null) }
    )
        .startWith(OptionalValue<Any>(null))
        .shareLatest()

    // Select a membership; on success the data is refreshed and the navigation routes again.
    val selectRemoteAccountS = eventS.ofType(AppEvent.User.Account.SelectRemoteAccount::class.java).shareLatestEvents()
    val selectResultS = selectRemoteAccountS
        .withLatestFrom(tokenValueS, BiFunction { event: AppEvent.User.Account.SelectRemoteAccount, token: String -> event to token })
        .flatMapSingle { (event, token) ->
            apiResult({ selectRemoteAccountCall(token, event.accountId).map { event.accountId } }, scheduler)
        }
        .share()
    val isSelectingRemoteAccountS = loadingFlag(selectRemoteAccountS, selectResultS)
    val selectedAccountS = selectResultS
        .ofType(FetchDataResult.Success::class.java)
        .map<Any> { it.value }
        .share()

    // Discover the memberships of an e-mail at a company; on success the remote accounts are
    // fetched again.
    val discoverS = eventS.ofType(AppEvent.User.Account.DiscoverRemoteAccount::class.java).shareLatestEvents()
    val discoverRequestS = Flowable.merge(
        discoverS.map { OptionalValue<Any>(it) },
        logoutS.map { OptionalValue<Any>(null) }
    )
        .startWith(OptionalValue<Any>(null))
        .shareLatest()
    val discoverResultS = discoverS
        .withLatestFrom(tokenValueS, BiFunction { event: AppEvent.User.Account.DiscoverRemoteAccount, token: String -> event to token })
        .flatMapSingle { (event, token) ->
            apiResult({ discoverRemoteAccountCall(token, event.account, event.companyId) }, scheduler)
        }
        .share()
    val isDiscoveringS = loadingFlag(discoverS, discoverResultS)
    val discoveredS = discoverResultS.filter { it is FetchDataResult.Success }
    val remoteAccountsFetch = dataRepo.fetchRemoteAccounts(
        tokenObservableS, selectedRemoteAccountIdS.slot(), discoveredS.slot()
    )
    val isLoadingRemoteAccountsS = Flowable.combineLatest(
        isDiscoveringS,
        remoteAccountsFetch.isLoadingS.toFlowable(io.reactivex.BackpressureStrategy.LATEST).startWith(false),
        BiFunction { discovering: Boolean, loading: Boolean -> discovering || loading }
    )
        .distinctUntilChanged()
        .shareLatest()

    // The contracts of the selected membership, fetched again when the selection changes.
    val contractsS = remoteAccountContractsS
        .map { rowsOf(it) }
        .startWith(emptyList<Any>())
        .distinctUntilChanged()
        .shareLatest()
    val activeContractS = contractsS
        .map { contracts ->
            OptionalValue<Any>(
                contracts.filterIsInstance<RemoteAccountContract>().firstOrNull { it.status == "Current" && !it.isAdditional }
            )
        }
        .distinctUntilChanged()
        .shareLatest()
    val selectionChangedS = selectedRemoteAccountIdS.filter { it.value != null }.skip(1)
    val contractsFetch = dataRepo.fetchRemoteAccountsContracts(
        tokenObservableS, selectedRemoteAccountIdS.slot(), selectionChangedS.slot()
    )
    val accountContractsS = contractsFetch.streamS.latest().share()
    val chosenContractS = Flowable.merge(
        eventS.ofType(AppEvent.User.Account.Contract.ChooseContract::class.java).map { OptionalValue<Any>(it.contract) },
        logoutS.map { OptionalValue<Any>(null) }
    )
        .startWith(OptionalValue<Any>(null))
        .shareLatest().also { it.subscribe() } // held from the start: the choice is made before its screen reads it
    val contractChargesStateS = contractChargesS
        .map { rowsOf(it) }
        .startWith(emptyList<Any>())
        .distinctUntilChanged()
        .shareLatest()

    // Profile validation: asked for explicitly and again whenever the account changes. Valid when
    // the account has a first name, a last name and an e-mail.
    val profileValidationS = Flowable.merge(
        eventS.ofType(AppEvent.User.Account.ValidateUserProfile::class.java)
            .withLatestFrom(accountS, BiFunction { _: Any, account: OptionalValue<DbAccount> -> account }),
        accountS.filter { it.value != null }.distinctUntilChanged()
    )
        .map { account ->
            val value = account.value
            value != null && value.firstName.isNotBlank() && value.lastName.isNotBlank() && value.email.isNotBlank()
        }
        .shareLatest()

    val accountDetailsS = Flowable.combineLatest(
        accountS,
        visibleDetailsS,
        BiFunction { account: OptionalValue<DbAccount>, details: List<RemoteAccountDetails> -> account to details }
    ).shareLatest()

    val state = AppModelAccount(
        accountS.slot(),
        visibleDetailsS.slot(),
        selectedDetailsS.slot(),
        detailsS.slot(),
        isUpdatingAccountS.slot(),
        isSelectingRemoteAccountS.slot(),
        contractsS.slot(),
        chosenContractS.slot(),
        pickedPhotoS.slot(),
        isLoadingRemoteAccountsS.slot(),
        isDiscoveringS.slot(),
        discoverResultS.slot(),
        discoverRequestS.slot(),
        newRemoteAccountsS.slot(),
        contractChargesStateS.slot(),
        profileValidationS.slot(),
        selectedRemoteAccountIdS.slot(),
        selectedAccountS.slot(),
        accountDetailsS.slot(),
        remoteAccountsS = visibleDetailsS.map<List<Any>> { it },
        membershipsS = detailsS.map<List<Any>> { it },
        homeCompanyS = homeCompanyS,
        contractsS = contractsS,
        activeContractS = activeContractS,
        accountContractsS = accountContractsS,
        authEventsS = accountEmailS,
        refreshRequestS = selectedAccountS.map { Unit },
        accountNavigationS = selectedAccountS,
    )
    // The results the screens react to: each action's result and the fetches it starts.
    val effects = Flowable.merge(
        // A saved profile returns to the profile (EventMapper 9); a refused one shows its message (FailureToMessage).
        updateAccountResultS.map { if (it is FetchDataResult.Failure<*>) app.account.flow.FailureToMessage(it) else OptionalValue(app.account.flow.EventMapper(9)(it)) }
            .filter { (it as OptionalValue<*>).value != null }.map { (it as OptionalValue<*>).value!! },
        selectResultS,
        discoverResultS,
        Flowable.merge(
            accountSettingsFetch.streamS.latest(),
            remoteAccountsFetch.streamS.latest(),
            accountContractsS.filter { it is FetchDataResult.Failure<*> },
            // "Open the e-mail app" (after a reset or confirmation mail).
            eventS.ofType(AppEvent.System.OpenEmailClient::class.java).map { app.navigation.SettingsIntentAction.OPEN_EMAIL_APP },
        )
    )
    return ModelOutput(state, effects)
}

private fun <T : Any> Flowable<T>.shareLatestEvents(): Flowable<T> = share()
