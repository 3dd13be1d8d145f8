package app.output

import io.reactivex.Observable

/*
 * The outputs of the app model's feature factories: each holds the streams the screens read.
 */

/** The booked personal trainings and whether they are loading. */
data class AppModelFlags(
    val bookedTrainingsS: pg.g_2<*>,
    val isLoadingS: pg.g_2<*>,
) : ItemMapper {
    /** The booked trainings, as the upcoming bookings model reads them. */
    val bookingsS: io.reactivex.Flowable<*>
        get() = bookedTrainingsS.toFlowable(io.reactivex.BackpressureStrategy.LATEST)
}

/** The class reminders part and the navigation it asks for. */
data class ClassRemindersOutput(
    val output: Any,
    val navigationS: io.reactivex.rxjava3.core.Observable<*>,
)

/** The commands of the contact club screen (send an e-mail, open the map, dial). */
data class ContactClubOutput(val appCommandS: Observable<*>)

/** Whether the "Facebook login disabled" dialog shows. */
data class FacebookDisabledDialogOutput(val isFacebookDisabledS: Observable<*>)

/** The login part: the password change state and the network commands of failures. */
data class LoginAppOutput(
    val changePassword: ChangePasswordAppOutput,
    val networkCommandS: Observable<*>,
)

/** The product payments part and the navigation of payment results. */
data class PaymentState(
    val buyProducts: BuyProductsAppOutput,
    val navigationS: Observable<*>,
)

/** The account part of the app model. */
data class AppModelAccount(
    val userAccountS: pg.g_2<*>,
    val visibleDetailsStateS: pg.g_2<*>,
    val selectedVisibleDetailsS: pg.g_2<*>,
    val remoteAccountsDetailsStateS: pg.g_2<*>,
    val isUpdatingAccountS: pg.g_2<*>,
    val isSelectingRemoteAccountS: pg.g_2<*>,
    val remoteAccountContractsStateS: pg.g_2<*>,
    val chosenContractS: pg.g_2<*>,
    val pickedPhotoStateS: pg.g_2<*>,
    val isLoadingRemoteAccountsS: pg.g_2<*>,
    val isDiscoveringS: pg.g_2<*>,
    val discoverResultS: pg.g_2<*>,
    val discoverRequestS: pg.g_2<*>,
    val newRemoteAccountsS: pg.g_2<*>,
    val contractChargesStateS: pg.g_2<*>,
    val profileValidationS: pg.g_2<*>,
    /** The model's logouts, as it received them (they empty the account and its memberships). */
    val logoutS: pg.g_2<*>,
    val selectedAccountS: pg.g_2<*>,
    val accountDetailsS: pg.g_2<*>,
) {
    /** The selected membership's id (an OptionalValue; empty without one), as the feature models read it. */
    val selectedRemoteAccountS: pg.g_2<*>
        get() = selectedVisibleDetailsS.map { lambdas.IndexedFunction(23)(it) }.distinctUntilChanged()

    /** The member's remote accounts (memberships) that the app shows. */
    @Suppress("UNCHECKED_CAST")
    val remoteAccountsS: io.reactivex.Flowable<List<Any>>
        get() = (visibleDetailsStateS as pg.g_2<List<Any>>).toFlowable(io.reactivex.BackpressureStrategy.LATEST)

    /** Every remote account of the member, shown or not. */
    @Suppress("UNCHECKED_CAST")
    val membershipsS: io.reactivex.Flowable<List<Any>>
        get() = (remoteAccountsDetailsStateS as pg.g_2<List<Any>>).toFlowable(io.reactivex.BackpressureStrategy.LATEST)

    /** The company of the selected membership, or Unit when there is none. */
    val homeCompanyS: io.reactivex.Flowable<app.navigation.OptionalValue<Any>>
        get() = selectedVisibleDetailsS
            .map { app.navigation.OptionalValue<Any>(((it as app.navigation.OptionalValue<*>).value as com.talsatro.nortevan.data.RemoteAccountDetails?)?.companyId ?: Unit) }
            .distinctUntilChanged()
            .toFlowable(io.reactivex.BackpressureStrategy.LATEST)

    /** The contracts of the selected membership. */
    @Suppress("UNCHECKED_CAST")
    val contractsS: io.reactivex.Flowable<List<Any>>
        get() = (remoteAccountContractsStateS as pg.g_2<List<Any>>).toFlowable(io.reactivex.BackpressureStrategy.LATEST)

    /** The contract in force among them (ActionMapper 23: current and not additional). */
    @Suppress("UNCHECKED_CAST")
    val activeContractS: io.reactivex.Flowable<app.navigation.OptionalValue<Any>>
        get() = remoteAccountContractsStateS.map { app.checkin.scan.ActionMapper(23)(it) as app.navigation.OptionalValue<Any> }
            .toFlowable(io.reactivex.BackpressureStrategy.LATEST)

    /**
     * The results of the account's contracts fetches, for the data refresh's results: none here, the
     * account model hands their failures to its own effects.
     */
    val accountContractsS: io.reactivex.Flowable<Any>
        get() = io.reactivex.Flowable.never()

    /** The account's e-mail, for the login screens. */
    val authEventsS: io.reactivex.Flowable<Any>
        get() = userAccountS.map { (it as app.navigation.OptionalValue<*>).value as com.talsatro.nortevan.data.DbAccount? ?: Unit }
            .filter { it != Unit }
            .map<Any> { (it as com.talsatro.nortevan.data.DbAccount).email }
            .toFlowable(io.reactivex.BackpressureStrategy.LATEST)

    /** Asks the app model for a data refresh (a membership was selected). */
    val refreshRequestS: io.reactivex.Flowable<Unit>
        get() = selectedAccountS.map { Unit }.toFlowable(io.reactivex.BackpressureStrategy.BUFFER)

    /**
     * A membership was selected, for the navigation to route again: nothing here, the account model's
     * own effects go Home after a selection (EventMapper 8).
     */
    val accountNavigationS: io.reactivex.Flowable<Any>
        get() = io.reactivex.Flowable.never()

    /** The charges of the selected membership's contracts. */
    val contractChargesS: io.reactivex.Flowable<*>
        get() = contractChargesStateS.toFlowable(io.reactivex.BackpressureStrategy.LATEST)

    /** Whether the account is being updated. */
    val profileNavigationS: io.reactivex.Flowable<*>
        get() = isUpdatingAccountS.toFlowable(io.reactivex.BackpressureStrategy.LATEST)

    /** Whether the remote accounts are being fetched or discovered. */
    val membershipNavigationS: io.reactivex.Flowable<*>
        get() = isLoadingRemoteAccountsS.toFlowable(io.reactivex.BackpressureStrategy.LATEST)

    /** Whether a remote account is being selected. */
    val contractNavigationS: io.reactivex.Flowable<*>
        get() = isSelectingRemoteAccountS.toFlowable(io.reactivex.BackpressureStrategy.LATEST)
}
