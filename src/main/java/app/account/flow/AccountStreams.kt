/*
 * Builds a reactive graph for account data from shared input streams and returns it as an
 * AccountOutput, which pairs an AppModelAccount of state streams with one merged stream of
 * effects. User events from eventS are split by event class. UpdateAccount, SelectRemoteAccount
 * and DiscoverRemoteAccount each go through an EffectDispatcher on their own ApiInvoker, and their
 * results drive loading flags, refetch triggers and effects. Refresh events are routed by payload
 * to four DataRepo fetches: full contracts, contracts, account settings and remote accounts.
 * Failures from those fetches, the loaded input streams, selection and updates are gathered and
 * turned into notifications by FailureToMessage.
 */
package app.account.flow

import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.LifecycleEvents
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.repo.DataRepo
import com.talsatro.nortevan.util.LifecycleCallbackType
import app.timeline.FunctionAdapter
import lambdas.IndexedFunction
import app.output.ApiInvoker
import app.output.AppModelAccount
import app.output.AppUpdateFunctions
import app.output.Combiner3
import app.output.EffectDispatcher
import app.output.FunctionWrapper
import app.output.MultiArgFunctions
import remoteaccount.RemoteAccountSelectors
import result.ActionFailure
import app.result.ActionResult
import result.Completed
import com.talsatro.nortevan.appresult.FetchDataResult.Failure
import result.Loaded
import util.RxUtils

@Suppress("UNCHECKED_CAST")
object AccountStreams {

    val lazyValue = la.d6_2.b(androidx.room.v0_2(1))

    /**
     * Every DataRepo fetch is called here while the graph is built, each with accountS, and three
     * of them also with selectedRemoteAccountIdS. Each ApiInvoker is bound to one action:
     * calculateAccountSettingsScheduler to UpdateAccount, updateAccountSchedulers to the second
     * UpdateAccount path, refreshProductsScheduler to SelectRemoteAccount and
     * checkWhyNoMembershipFoundScheduler to DiscoverRemoteAccount.
     */
    fun createAccountStreams(
        dataRepo: DataRepo,
        eventS: dg.e_2<*>,
        accountS: cg.c_2<*>,
        logoutS: cg.c_2<*>,
        isAfterFinalPhotoS: pg.g_2<*>,
        universalOnlyS: cg.c_2<*>,
        calculateAccountSettingsScheduler: ApiInvoker,
        updateAccountSchedulers: ApiInvoker,
        refreshProductsScheduler: ApiInvoker,
        checkWhyNoMembershipFoundScheduler: ApiInvoker,
        dbUserAccountS: pg.g_2<*>,
        remoteAccountsDetailsS: pg.g_2<*>,
        remoteAccountContractsS: pg.g_2<*>,
        contractChargesS: pg.g_2<*>,
        scheduler: pg.o_2
    ): AccountOutput {

        val userAccountLoadedS = dbUserAccountS.F(Loaded::class.java)
        val userAccountDefaultS = RxUtils.nonNullValues(
            dh.f0_2(userAccountLoadedS, FunctionAdapter(IndexedFunction(15), 25), 3))
        // A logout feeds the same user account state as the loaded database account (an empty one).
        val userAccountMergedS = pg.g_2.merge(
            userAccountDefaultS,
            dh.f0_2(logoutS, FunctionDispatcher(IndexedFunction(22), 5), 3))
        // identity, equality and 0 are the same three arguments given to every dh.p_2 call in this
        // object, including the pair actionLoadingS reads from wg.c_2 directly; identity is also
        // the argument to r on the failureSources stream.
        val identity = wg.c_2.a
        val equality = wg.c_2.g
        // Read by AppModelAccount and by accountDetailsS, where CombineFunction casts each value
        // to an OptionalValue holding a DbAccount or null, so both merged sources must produce
        // that shape.
        val userAccountS = RxUtils.shareState(dh.p_2(userAccountMergedS, identity, equality, 0))

        // One stream of UpdateAccount events feeds two separate update paths and the
        // isUpdatingAccountS flag.
        val updateAccountS = eventS.F(AppEvent.User.Account.UpdateAccount::class.java)
        val updateWithAccountS = updateAccountS.P(accountS, FunctionDispatcher(AppUpdateFunctions(8), 11))
        // Update path one: AppUpdateFunctions(8) pairs each event with accountS, then
        // EffectDispatcher(25) handles it on calculateAccountSettingsScheduler. The shared result
        // feeds isUpdatingAccountS, the account settings trigger, the update effect and the
        // failures.
        val updateAccountResultS = RxUtils.shareEvents(
            ch.f_2(
                updateWithAccountS,
                FunctionDispatcher(EffectDispatcher(25, scheduler, calculateAccountSettingsScheduler), 12),
                1))
        // Update path two passes EventMapper(14)'s result through RxUtils.presentValues, pairs it
        // with accountS by AppUpdateFunctions(9) and hands it to updateAccountSchedulers. Unlike
        // path one, its results play no part in isUpdatingAccountS.
        val filteredUpdateAccountS = RxUtils.presentValues(
            dh.f0_2(updateAccountS, FunctionDispatcher(EventMapper(14), 28), 3))
        val filteredUpdateWithAccountS =
            filteredUpdateAccountS.P(accountS, FunctionDispatcher(AppUpdateFunctions(9), 29))
        val filteredUpdateResultS = RxUtils.shareEvents(
            ch.f_2(
                filteredUpdateWithAccountS,
                MultiFunctionAdapter(0, EffectDispatcher(27, scheduler, updateAccountSchedulers)),
                1))
        // actionLoadingS is used the same way for UpdateAccount, SelectRemoteAccount and
        // DiscoverRemoteAccount, each time with the trigger and its shared result stream.
        val isUpdatingAccountS = RxUtils.shareState(actionLoadingS(updateAccountS, updateAccountResultS))

        // Shared once because it is read twice: here for Loaded contracts and in failureSources
        // for Failure values.
        val remoteAccountContractsSharedS = RxUtils.shareState(remoteAccountContractsS)
        val contractsLoadedS = remoteAccountContractsSharedS.F(Loaded::class.java)
        val contractsS = dh.f0_2(contractsLoadedS, FunctionDispatcher(IndexedFunction(28), 8), 3)
        val noItems = rh.s_2.X
        val contractsWithDefaultS = contractsS.I(noItems)
        val remoteAccountContractsStateS =
            RxUtils.shareState(dh.p_2(contractsWithDefaultS, identity, equality, 0))

        val chooseContractS = eventS.F(AppEvent.User.Account.Contract.ChooseContract::class.java)
        // The same ChooseContract events are read again below to build chooseContractEffectS, so
        // one event feeds both this state and an effect.
        val chosenContractS = RxUtils.shareState(
            RxUtils.nonNullValues(dh.f0_2(chooseContractS, FunctionDispatcher(IndexedFunction(29), 9), 3)))

        val profileEditDestroyedS =
            LifecycleEvents.filterScreen(eventS, Screen.PROFILE_EDIT, LifecycleCallbackType.DESTROY)
        val profileEditClosedS = RxUtils.shareEvents(
            dh.f0_2(profileEditDestroyedS, FunctionDispatcher(EventMapper(1), 10), 3))

        val photoPickedS = eventS.F(AppEvent.System.PhotoPicked::class.java)
        val pickedPhotoS = dh.f0_2(photoPickedS, FunctionDispatcher(IndexedFunction(20), 4), 3)
        // Photos from PhotoPicked events, after EventMapper(0) and RxUtils.nonNullValues, and the
        // mapped PROFILE_EDIT DESTROY events both feed this one state.
        val pickedPhotoStateS = RxUtils.shareState(
            pg.g_2.merge(
                RxUtils.nonNullValues(dh.a0_2(pickedPhotoS, FunctionDispatcher(EventMapper(0), 14), 0)),
                profileEditClosedS))

        // Shared because it is read twice: Loaded details below and Failure values in
        // failureSources.
        val remoteAccountsDetailsSharedS = RxUtils.shareEvents(remoteAccountsDetailsS)
        val chargesLoadedS = RxUtils.shareEvents(contractChargesS).F(Loaded::class.java)
        val contractChargesStateS = RxUtils.shareState(
            dh.f0_2(chargesLoadedS, FunctionDispatcher(EventMapper(7), 25), 3).I(noItems))

        val detailsLoadedS = remoteAccountsDetailsSharedS.F(Loaded::class.java)
        val detailsS = dh.f0_2(detailsLoadedS, MultiFunctionAdapter(4, EventMapper(15)), 3).I(noItems)
        // Loaded details are merged with logoutS mapped by EventMapper(20), so a logout feeds the
        // details state as it does userAccountS. The result is read by the visible filter,
        // selection, the new-account scan, the selected-details trigger and AppModelAccount.
        val remoteAccountsDetailsStateS = RxUtils.shareState(
            pg.g_2.merge(
                detailsS,
                dh.f0_2(logoutS, FunctionAdapter(EventMapper(20), 24), 3)))
        // CombineFunction(0) keeps each details entry whose companyId matches an active company in
        // the second input. When the third input is true, that company must also be visible in
        // universal; for example, an active company with isVisibleInUniversal false keeps its
        // details only while the third value is false. Entries with no matching company are
        // dropped.
        val visibleDetailsS = pg.g_2.combineLatest(
            remoteAccountsDetailsStateS, isAfterFinalPhotoS, universalOnlyS, CombineFunction(0))
        val visibleDetailsStateS = RxUtils.shareState(dh.p_2(visibleDetailsS, identity, equality, 0))

        val selectRemoteAccountS = eventS.F(AppEvent.User.Account.SelectRemoteAccount::class.java)
        // Combiner3(3) joins each SelectRemoteAccount event with accountS and the details state,
        // and EffectDispatcher(26) then handles it on refreshProductsScheduler. Completed results
        // become selectedAccountS, and ActionFailure results go to failureSources.
        val selectWithLatestS = selectRemoteAccountS.O(
            accountS, remoteAccountsDetailsStateS, FunctionDispatcher(Combiner3(3), 13))
        val selectResultS = RxUtils.shareEvents(
            selectWithLatestS.r(
                FunctionDispatcher(EffectDispatcher(refreshProductsScheduler, scheduler, 26), 15)))
        val selectCompletedS = selectResultS.F(Completed::class.java)
        // Read by AppModelAccount and by selectedAccountEffectS.
        val selectedAccountS = RxUtils.shareEvents(
            dh.f0_2(selectCompletedS, FunctionAdapter(IndexedFunction(16), 26), 3))
        val selectFailedS = RxUtils.shareEvents(selectResultS.F(ActionFailure::class.java))
        val isSelectingRemoteAccountS =
            RxUtils.shareState(actionLoadingS(selectRemoteAccountS, selectResultS))

        val detailsStartedEmptyS = remoteAccountsDetailsStateS.I(noItems)
        val initialDetailsPair = qh.h(noItems, noItems)
        // Both halves of the starting pair are noItems, the same value detailsStartedEmptyS is
        // given. AppUpdateFunctions(10) works on each pair, and IndexedFunction(17), (18) and (19)
        // derive newRemoteAccountsS from it.
        val detailsScanS =
            detailsStartedEmptyS.G(initialDetailsPair, MultiFunctionAdapter(1, AppUpdateFunctions(10)))
        val detailsChangeS = dh.f0_2(detailsScanS, FunctionAdapter(IndexedFunction(17), 27), 3)
        val detailsChangeFilteredS =
            dh.a0_2(detailsChangeS, FunctionAdapter(IndexedFunction(18), 28), 0)
        val newRemoteAccountsS = RxUtils.shareEvents(
            dh.f0_2(detailsChangeFilteredS, FunctionAdapter(IndexedFunction(19), 29), 3))

        // This reads the full details state, while selectedRemoteAccountIdS below reads the
        // visible one. Each selected value that passes dh.p_2 feeds the full contracts trigger.
        val selectedDetailsS = RxUtils.presentValues(RemoteAccountSelectors.selected(remoteAccountsDetailsStateS))
        val distinctSelectedDetailsS = dh.p_2(selectedDetailsS, identity, equality, 0)
        val selectedDetailsTriggerS = RxUtils.shareEvents(
            dh.f0_2(distinctSelectedDetailsS, FunctionDispatcher(IndexedFunction(21), 0), 3))
        val membershipRefreshEventS = eventS.F(AppEvent.User.Refresh::class.java)
        // Full contracts are fetched on two triggers: a new selected details value, and a Refresh
        // event whose payload MembershipRefreshMatcher accepts. The matcher casts its input to
        // AppEvent.User.Refresh, so it must only see the Refresh events taken from eventS just
        // above.
        val membershipRefreshS = pg.g_2.merge(
            selectedDetailsTriggerS,
            dh.a0_2(membershipRefreshEventS, FunctionWrapper(MembershipRefreshMatcher, 2), 0)
                .e(AppEvent.User.Refresh::class.java))
        val fullContractsTriggerS =
            RxUtils.shareEvents(dh.f0_2(membershipRefreshS, MultiArgFunctions(17), 3))

        val visibleSelectedS = RemoteAccountSelectors.selected(visibleDetailsStateS)
        // Comes from the visible details state, and it is the selection given to all three
        // remote-account fetches.
        val selectedRemoteAccountIdS = RxUtils.shareState(
            dh.f0_2(visibleSelectedS, FunctionDispatcher(IndexedFunction(23), 1), 3))
        val fullContractsOutput =
            dataRepo.fetchFullRemoteAccountsContracts(accountS, selectedRemoteAccountIdS, fullContractsTriggerS)

        // Each of the four Refresh reads has its own matcher: MembershipRefresh for full
        // contracts, RefreshContracts here for contracts, ContractDetailsRefresh for account
        // settings and ProductsRefresh for remote accounts.
        val contractRefreshEventS = eventS.F(AppEvent.User.Refresh::class.java)
        val contractRefreshS =
            dh.a0_2(contractRefreshEventS, FunctionWrapper(ContractRefreshMatcher, 2), 0)
                .e(AppEvent.User.Refresh::class.java)
        val contractsOutput = dataRepo.fetchRemoteAccountsContracts(
            accountS,
            selectedRemoteAccountIdS,
            dh.f0_2(contractRefreshS, FunctionDispatcher(IndexedFunction(24), 2), 3))

        // Shared because discoverRequestS, discoverWithAccountS and isDiscoveringS each read it.
        val discoverRemoteAccountS =
            RxUtils.shareEvents(eventS.F(AppEvent.User.Account.DiscoverRemoteAccount::class.java))
        val discoverRequestS = RxUtils.shareState(
            dh.f0_2(discoverRemoteAccountS, FunctionDispatcher(IndexedFunction(25), 3), 3))
        val discoverWithAccountS =
            discoverRemoteAccountS.P(accountS, MultiFunctionAdapter(2, AppUpdateFunctions(11)))
        // Discover results reach AppModelAccount and, when Completed, the remote accounts trigger.
        // They are not part of failureSources or effectsS.
        val discoverResultS = RxUtils.shareEvents(
            discoverWithAccountS.r(
                MultiFunctionAdapter(3, EffectDispatcher(checkWhyNoMembershipFoundScheduler, scheduler, 28))))
        val isDiscoveringS = RxUtils.shareState(actionLoadingS(discoverRemoteAccountS, discoverResultS))

        val chargeRefreshEventS = eventS.F(AppEvent.User.Refresh::class.java)
        // Account settings are fetched again after either update path returns a result, and on a
        // Refresh whose payload is a ContractDetailsRefresh.
        val settingsTriggerS = pg.g_2.merge(
            updateAccountResultS,
            filteredUpdateResultS,
            RxUtils.shareEvents(
                dh.a0_2(chargeRefreshEventS, FunctionWrapper(ChargeRefreshMatcher, 2), 0)
                    .e(AppEvent.User.Refresh::class.java)))
        // Only streamS of the settings fetch is used, and only for its Failure values in
        // failureSources; the settings are not passed to AppModelAccount.
        val accountSettingsS = dataRepo.fetchAccountSettings(
            accountS, dh.f0_2(settingsTriggerS, MultiArgFunctions(18), 3)).streamS

        val productsRefreshEventS = eventS.F(AppEvent.User.Refresh::class.java)
        // Remote accounts are fetched again on a ProductsRefresh payload and when a discover
        // completes.
        val remoteAccountsTriggerS = pg.g_2.merge(
            dh.a0_2(productsRefreshEventS, FunctionWrapper(ProductsRefreshMatcher, 2), 0)
                .e(AppEvent.User.Refresh::class.java),
            discoverResultS.F(Completed::class.java))
        val remoteAccountsOutput = dataRepo.fetchRemoteAccounts(
            accountS,
            selectedRemoteAccountIdS,
            RxUtils.shareEvents(dh.f0_2(remoteAccountsTriggerS, MultiArgFunctions(19), 3)))

        // CombineFunction(1) ORs the three isLoadingS values of the remote accounts, full
        // contracts and contracts fetches; for example, false, true, false gives true.
        val isLoadingRemoteAccountsS = RxUtils.shareState(
            pg.g_2.combineLatest(
                remoteAccountsOutput.isLoadingS,
                fullContractsOutput.isLoadingS,
                contractsOutput.isLoadingS,
                CombineFunction(1)))
        // With two inputs, CombineFunction's two-argument apply is used. It ignores mode and
        // passes the user account, cast from OptionalValue to DbAccount?, and the visible details
        // list to RemoteAccountSelectors.combine.
        val accountDetailsS =
            RxUtils.shareState(pg.g_2.combineLatest(userAccountS, visibleDetailsStateS, CombineFunction(2)))

        val validateProfileS = eventS.F(AppEvent.User.Account.ValidateUserProfile::class.java)
        val validateRequestS = dh.f0_2(validateProfileS, FunctionDispatcher(IndexedFunction(26), 6), 3)
        val accountValuesS = RxUtils.presentValues(accountS)
        val distinctAccountS = dh.p_2(accountValuesS, identity, equality, 0)
        // Validation values come from ValidateUserProfile events and from each present accountS
        // value that passes dh.p_2, so a new account also reaches profileValidationS without a
        // user event.
        val profileValidationS = pg.g_2.mergeArray(
            validateRequestS,
            dh.f0_2(distinctAccountS, FunctionDispatcher(IndexedFunction(27), 7), 3))

        val selectedVisibleDetailsS = RemoteAccountSelectors.selected(visibleDetailsStateS)
        // The arguments are positional, so their order must follow AppModelAccount's parameter
        // list.
        val appModelAccount = AppModelAccount(
            userAccountS,
            visibleDetailsStateS,
            selectedVisibleDetailsS,
            remoteAccountsDetailsStateS,
            isUpdatingAccountS,
            isSelectingRemoteAccountS,
            remoteAccountContractsStateS,
            chosenContractS,
            pickedPhotoStateS,
            isLoadingRemoteAccountsS,
            isDiscoveringS,
            discoverResultS,
            discoverRequestS,
            newRemoteAccountsS,
            contractChargesStateS,
            profileValidationS,
            logoutS,
            selectedAccountS,
            accountDetailsS
        )

        val accountUpdateResultsS = pg.g_2.merge(updateAccountResultS, filteredUpdateResultS)
        // Seven failure sources: selection ActionFailure values, plus the Failure values of the
        // two shared input streams and of the four DataRepo fetch streams.
        val failureSources = arrayOf<pg.g_2<*>>(
            selectFailedS,
            remoteAccountContractsSharedS.F(Failure::class.java),
            accountSettingsS.F(Failure::class.java),
            remoteAccountsDetailsSharedS.F(Failure::class.java),
            remoteAccountsOutput.streamS.F(Failure::class.java),
            contractsOutput.streamS.F(Failure::class.java),
            fullContractsOutput.streamS.F(Failure::class.java)
        )

        // Shared because two filters read it. EventMapper(2) leads to photoErrorS, which joins the
        // failure messages; EventMapper(11) leads to otherPhotoErrorS, which enters effectsS on
        // its own.
        val photoPickingErrorS = RxUtils.shareEvents(eventS.F(AppEvent.System.PhotoPickingError::class.java))
        val photoErrorFilteredS = dh.a0_2(photoPickingErrorS, FunctionDispatcher(EventMapper(2), 21), 0)
        val photoErrorS = dh.f0_2(photoErrorFilteredS, FunctionDispatcher(EventMapper(10), 23), 3)
        val otherPhotoErrorFilteredS = dh.a0_2(photoPickingErrorS, FunctionDispatcher(EventMapper(11), 24), 0)
        val otherPhotoErrorS = dh.f0_2(otherPhotoErrorFilteredS, FunctionDispatcher(EventMapper(12), 26), 3)
        val chooseContractEventS = eventS.F(AppEvent.User.Account.Contract.ChooseContract::class.java)
        val chooseContractEffectS = dh.f0_2(chooseContractEventS, FunctionDispatcher(EventMapper(13), 27), 3)
        val showTermsEventS = eventS.F(AppEvent.User.ShowTerms::class.java)
        val showTermsS = dh.f0_2(showTermsEventS, FunctionDispatcher(EventMapper(3), 16), 3)
        val checkWhyNoMembershipFoundS = eventS.F(AppEvent.User.Account.CheckWhyNoMembershipFound::class.java)
        // ShowTerms and CheckWhyNoMembershipFound events are each mapped first, then both go
        // through EventMapper(5) into one info effect.
        val infoS = pg.g_2.merge(
            showTermsS,
            dh.f0_2(checkWhyNoMembershipFoundS, FunctionDispatcher(EventMapper(4), 17), 3))
        val infoEffectS = dh.f0_2(infoS, FunctionDispatcher(EventMapper(5), 18), 3)
        val openEmailClientS = eventS.F(AppEvent.System.OpenEmailClient::class.java)
        val openEmailEffectS = dh.f0_2(openEmailClientS, FunctionDispatcher(EventMapper(6), 19), 3)
        val selectedAccountEffectS = dh.f0_2(selectedAccountS, FunctionDispatcher(EventMapper(8), 20), 3)
        val updateResultsS = accountUpdateResultsS.F(ActionResult::class.java)
        val updateResultEffectS = dh.f0_2(updateResultsS, FunctionDispatcher(EventMapper(9), 22), 3)
        // Failure values from both update paths join the seven sources here, before
        // FailureToMessage.
        val failuresS = pg.g_2.merge(
            pg.g_2.fromIterable(rh.h.b(failureSources)).r(identity),
            accountUpdateResultsS.F(Failure::class.java))
        // FailureToMessage gives an empty OptionalValue when shouldDisplay() is false, and
        // otherwise a Notify whose text comes from API_ERRORS by code, then the failure's message,
        // then its throwable's class name. Its results pass through RxUtils.presentValues before
        // joining photoErrorS. Seven streams are merged and shared as the single effects stream.
        val effectsS = RxUtils.shareEvents(
            pg.g_2.mergeArray(
                chooseContractEffectS,
                updateResultEffectS,
                pg.g_2.merge(
                    RxUtils.presentValues(dh.f0_2(failuresS, FunctionWrapper(FailureToMessage, 0), 3)),
                    photoErrorS),
                infoEffectS,
                openEmailEffectS,
                selectedAccountEffectS,
                otherPhotoErrorS))
        return AccountOutput(appModelAccount, effectsS)
    }

    // Merges the mapped trigger and result streams into one flag, starting with false
    fun actionLoadingS(triggerS: pg.g_2<*>, resultS: cg.c_2<*>) =
        dh.p_2(
            pg.g_2.merge(
                dh.f0_2(triggerS, MultiArgFunctions(EventMapper(16), 20), 3),
                dh.f0_2(resultS, MultiArgFunctions(EventMapper(17), 21), 3)
            ).I(false),
            wg.c_2.a,
            wg.c_2.g,
            0
        )
}
