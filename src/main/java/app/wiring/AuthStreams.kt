package app.wiring

import app.output.AuthAppOutput
import app.wiring.readers.g8.email as emailText
import io.reactivex.Observable

/** The e-mail address the user gave last: the login readers' [emailText], under the name this package reads. */
@Suppress("UNCHECKED_CAST")
val AuthAppOutput.email: Observable<Any>
    get() = emailText as Observable<Any>

/** Whether an auth request (login, reset password, account deletion) is running. */
@Suppress("UNCHECKED_CAST")
val AuthAppOutput.isBusy: Observable<Boolean>
    get() = authInProgressS as Observable<Boolean>
