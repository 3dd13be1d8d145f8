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
data class AppModelAccount @JvmOverloads constructor(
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
    val selectedRemoteAccountS: pg.g_2<*>,
    val selectedAccountS: pg.g_2<*>,
    val accountDetailsS: pg.g_2<*>,
    /** The member's remote accounts (memberships) that the app shows. */
    val remoteAccountsS: io.reactivex.Flowable<List<Any>> = io.reactivex.Flowable.never(),
    /** Every remote account of the member, shown or not. */
    val membershipsS: io.reactivex.Flowable<List<Any>> = io.reactivex.Flowable.never(),
    /** The company of the selected membership, or Unit when there is none. */
    val homeCompanyS: io.reactivex.Flowable<app.navigation.OptionalValue<Any>> = io.reactivex.Flowable.never(),
    /** The contracts of the selected membership, and the one in force. */
    val contractsS: io.reactivex.Flowable<List<Any>> = io.reactivex.Flowable.never(),
    val activeContractS: io.reactivex.Flowable<app.navigation.OptionalValue<Any>> = io.reactivex.Flowable.never(),
    /** The results of the contracts fetches. */
    val accountContractsS: io.reactivex.Flowable<Any> = io.reactivex.Flowable.never(),
    /** The account's e-mail, for the login screens. */
    val authEventsS: io.reactivex.Flowable<Any> = io.reactivex.Flowable.never(),
    /** Asks the app model for a data refresh (a membership was selected or found). */
    val refreshRequestS: io.reactivex.Flowable<Unit> = io.reactivex.Flowable.never(),
    /** A membership was selected: the navigation routes again. */
    val accountNavigationS: io.reactivex.Flowable<Any> = io.reactivex.Flowable.never(),
) {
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
