package app.wiring

import app.output.AuthAppOutput
import io.reactivex.Observable

/** The e-mail address the user gave last (auth's [AuthAppOutput.providedEmailS]). */
@Suppress("UNCHECKED_CAST")
val AuthAppOutput.email: Observable<Any>
    get() = providedEmailS as Observable<Any>

/** Whether an auth request (login, reset password, account deletion) is running. */
@Suppress("UNCHECKED_CAST")
val AuthAppOutput.isBusy: Observable<Boolean>
    get() = authInProgressS as Observable<Boolean>
