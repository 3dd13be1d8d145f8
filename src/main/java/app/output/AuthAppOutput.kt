package app.output

import app.navigation.OptionalValue
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import reactive.EventStream

/**
 * Groups the auth event streams. As a data class, equality and copy work field by field.
 */
data class AuthAppOutput(
    val userTokenS: EventStream<*>,
    val verifyEmailActionS: EventStream<*>,
    val authAccNotFoundS: EventStream<*>,
    val isEmailConfirmedS: EventStream<*>,
    val authInProgressS: EventStream<*>,
    val providedEmailS: EventStream<*>,
    val providedPasswordS: EventStream<*>,
    val isFacebookLoginS: EventStream<*>,
    val emailErrorS: EventStream<*>,
    val deleteAccountRequestFinishedS: EventStream<*>,
    val logoutS: EventStream<*>
) {
    /** The session token (empty when logged out), as the app model's feature models read it. */
    @Suppress("UNCHECKED_CAST")
    val tokenS: Flowable<OptionalValue<String>>
        get() = (userTokenS as EventStream<OptionalValue<String>>).toFlowable(BackpressureStrategy.LATEST)

    /** Whether the e-mail is confirmed: the navigation model's isEmailConfirmedS. */
    val authNavigationS: Flowable<*> get() = isEmailConfirmedS.toFlowable(BackpressureStrategy.LATEST)

    /** Whether a login request runs: the navigation model's authInProgressS. */
    val loginStateS: Flowable<*> get() = authInProgressS.toFlowable(BackpressureStrategy.LATEST)

    /** Logouts, after which the app navigates to the start screen. */
    val loggedOutNavigationS: Flowable<Unit> get() = logoutS.toFlowable(BackpressureStrategy.LATEST).map { Unit }
}
