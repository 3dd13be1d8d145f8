/*
 * One shared click stream fans out: each plain ClickAction maps to an app event through
 * ReminderSettingsLambda with a fixed case, and dialog results map through case 4. The merged
 * profileEvents stream is shared, so every filter below reads the same mapped objects. A delete
 * flag built from those events drives the dialog. The state joins eight sources through
 * ReferralFunctions(0), so it emits only after each of them has emitted once.
 */
package app.wiring

import app.menu.MenuItemClicked
import app.navigation.AccountHolder
import app.navigation.OptionalValue
import app.notifications.settings.ClickAction
import app.notifications.settings.DeleteAccountClicked
import app.notifications.settings.DeleteAccountConfirmed
import app.notifications.settings.DeleteAccountDismissed
import app.notifications.settings.HelpClicked
import app.notifications.settings.LogoutClicked
import app.notifications.settings.ReminderSettingsLambda
import app.output.AppModelOutput
import app.referral.ReferralFunctions
import app.wiring.readers.g3.isBusy
import app.wiring.readers.g3.membership
import app.wiring.readers.g6.tracked
import dialog.DialogResult
import io.reactivex.Observable
import io.reactivex.functions.Function8

/**
 * Builds the profile screen: the first stream of the pair is the view state (ProfileState), the
 * second one the app events of the screen's clicks (ClickAction): sections open their screens
 * (MenuItemClicked), the terms, log out, and the delete-account dialog, whose confirmation asks
 * the server to delete the account and opens the deletion screen.
 */
object ProfileModelBinding : (AppModelOutput, Observable<*>) -> Pair<*, *> by { output, input ->
    val clicks = input.ofType(ClickAction::class.java).share()
    /**
     * Each call adds a filter on the shared clicks; if the mapper returns null, the !! throws
     * inside the stream and ends it with an error.
     */
    fun on(action: ClickAction, case: Int): Observable<Any> =
        clicks.filter { it == action }.map { ReminderSettingsLambda(case).invoke(Unit)!! }
    val dialog = clicks.ofType(ClickAction.DialogEvent::class.java).map { it.event }
        .ofType(DialogResult::class.java).map { ReminderSettingsLambda(4).invoke(it)!! }
    /**
     * share() gives every ofType branch below one upstream subscription, so each click is mapped
     * once even though profileEvents has several subscribers.
     */
    val profileEvents = Observable.mergeArray(
        on(ClickAction.OnSectionActivities, 2), on(ClickAction.OnSettings, 3), on(ClickAction.OnEditAccount, 5),
        on(ClickAction.OnSectionGoal, 6), on(ClickAction.OnLogout, 7), on(ClickAction.OnSectionMemberships, 8),
        on(ClickAction.OnIntegrations, 9), on(ClickAction.OnSectionMemberCard, 10), on(ClickAction.OnSectionTerms, 11),
        on(ClickAction.OnSectionMyProductsAndServices, 12), on(ClickAction.OnDeleteRequested, 13), dialog
    ).share()
    /**
     * A confirmation both hides the dialog and produces the two events at the start of events.
     */
    val confirmed = profileEvents.ofType(DeleteAccountConfirmed::class.java)

    // The dialog shows from the delete button until it is confirmed or dismissed.
    val deleteRequested = Observable.merge(
        profileEvents.ofType(DeleteAccountClicked::class.java).map { true },
        confirmed.map { false },
        profileEvents.ofType(DeleteAccountDismissed::class.java).map { false }
    ).startWith(false)
    val account = output.account
    val features = output.membership.status
    /**
     * The account counts as a guest when its home company value is null or Unit.
     */
    val isGuest = account.homeCompanyS.toObservable().map { it.value == null || it.value == Unit }
    val user = account.userAccountS.map { AccountHolder((AppEventMapper(-1).invoke(it) as OptionalValue<*>).value) }
    val accountNumber = account.visibleDetailsStateS
        .map { AccountHolder((AppEventMapper(26).invoke(AppEventMapper(25).invoke(it)) as OptionalValue<*>).value) }

    /**
     * combineLatest waits for all eight sources. The tracked flag starts with false so
     * integrations never hold the state back, while isGuest, user, features, accountNumber and
     * busy must each emit first.
     */
    val state = Observable.combineLatest(
        isGuest, deleteRequested, user, features.map { AppEventMapper(18).invoke(it)!! },
        output.integrations.tracked.map { it.isTracked }.startWith(false), accountNumber,
        features.map { AppEventMapper(24).invoke(it)!! }, output.isBusy,
        Function8 { t1: Any, t2: Any, t3: Any, t4: Any, t5: Any, t6: Any, t7: Any, t8: Any ->
            ReferralFunctions(0).combine(t1, t2, t3, t4, t5, t6, t7, t8)
        }
    )

    /**
     * Both mappers run for each confirmation, so one confirmation yields two events.
     */
    val events = Observable.mergeArray(
        confirmed.map { ReminderSettingsLambda(0).invoke(it)!! },
        confirmed.map { ReminderSettingsLambda(1).invoke(it)!! },
        profileEvents.ofType(MenuItemClicked::class.java).map { AppEventMapper(22).invoke(it)!! },
        profileEvents.ofType(LogoutClicked::class.java).map { AppEventMapper(21).invoke(it)!! },
        profileEvents.ofType(HelpClicked::class.java).map { AppEventMapper(20).invoke(it)!! }
    )

    state to events
}
