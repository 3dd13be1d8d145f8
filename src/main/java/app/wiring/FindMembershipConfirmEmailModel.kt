/*
 * Drives the confirm-email step of membership linking. State pairs a flag, merged from the
 * refresh, error and notification permission streams, with the loaded account state. Outputs merge
 * six streams: five come from user events, and the redirect stream comes only from account and
 * company data.
 */
package app.wiring

import app.membership.confirm.AccountHolder
import app.membership.confirm.CancelDialogAction
import app.membership.confirm.ClickHandler
import app.membership.confirm.ConfirmEmailSecondaryAction
import app.membership.confirm.ContractsFlowEventInputContainer
import app.membership.confirm.ContractsRouteState
import app.membership.confirm.JsonNullMode
import app.membership.confirm.LinkMembershipAction
import app.navigation.shareEvents
import app.navigation.shareReplay
import app.navigation.withLatest
import app.output.AppModelOutput
import app.wiring.readers.g8.*
import app.support.StreamCombiner
import io.reactivex.Observable

fun findMembershipConfirmEmailModel(
    o: AppModelOutput,
    userEvent: Observable<Any>
): Pair<Observable<*>, Observable<*>> {
    val authFlowModel = o.account
    val loadedStateS = authFlowModel.loadedState
    val findMemberLoadedStateS = authFlowModel.accounts
    val companiesApiDataStateS = o.membershipCompanies.apiData
    val refreshS = authFlowModel.refresh
    val errorsS = authFlowModel.errors
    val notificationsPermissionInput = authFlowModel.notificationsPermission

    val authenticationSuccessEventI = loadedStateS.shareReplay()

    val accountsInfoS = companiesApiDataStateS
        .map(ClickHandler::mapCompanyApiToData)
        .distinctUntilChanged()
        .shareReplay()

    // Combines loaded state with company data so that continue clicks (AccountHolder) can be
    // mapped together with that email info.
    val emailInfoS = StreamCombiner
        .combine(loadedStateS, accountsInfoS)
        .shareReplay()

    val continueOutput = userEvent
        .ofType(AccountHolder::class.java)
        .withLatest(emailInfoS)
        .map(ClickHandler::mapEmail)

    val emailOutput = userEvent
        .ofType(JsonNullMode::class.java)
        .map(ClickHandler::mapEmailOutput)
    val secondaryOutput = userEvent
        .ofType(ConfirmEmailSecondaryAction::class.java)
        .map(ClickHandler::mapSecondaryAction)

    // CancelDialogAction feeds both this stream and cancelDialogOutput below, so one cancel event
    // yields two outputs in the merged stream.
    val takeToLinkMembership = Observable
        .merge(
            userEvent.ofType(LinkMembershipAction::class.java),
            userEvent.ofType(CancelDialogAction::class.java)
        )
        .map(ClickHandler::mapTakeToLinkMembership)
        .shareEvents()

    val cancelDialogOutput = userEvent
        .ofType(CancelDialogAction::class.java)
        .map(ClickHandler::mapCancelDialogOutput)
        .shareEvents()

    // No user event drives this stream. It fires whenever the deduplicated accounts or the company
    // info change and shouldRedirect accepts the combined value.
    val redirectOutput = Observable
        .combineLatest(
            findMemberLoadedStateS.distinctUntilChanged(),
            accountsInfoS,
            ContractsRouteState::combineAccountsInfo
        )
        .filter(ClickHandler::shouldRedirect)
        .map(ClickHandler::mapRedirectToRoute)
        .shareEvents()

    val outputs = Observable
        .mergeArray(
            emailOutput,
            cancelDialogOutput,
            secondaryOutput,
            takeToLinkMembership,
            continueOutput,
            redirectOutput
        )

    // The merged flag stream starts with false, so state can emit as soon as the loaded state has
    // emitted, without waiting for a refresh, error or permission value.
    val state = Observable
        .combineLatest(
            Observable
                .merge(refreshS, errorsS, notificationsPermissionInput)
                .startWith(false),
            authenticationSuccessEventI,
            ContractsFlowEventInputContainer::mapToEventInput
        )

    return Pair(state, outputs)
}
