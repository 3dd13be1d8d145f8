package app.wiring

import app.output.AuthAppOutput
import com.talsatro.nortevan.appmodel.AppEvent
import io.reactivex.Observable

/** The e-mail address the user gave last (the text of auth's [AuthAppOutput.providedEmailS]). */
val AuthAppOutput.email: Observable<Any>
    get() = providedEmailS.map { (it as? AppEvent.User.Auth.EmailProvided)?.email ?: it }

/** Whether an auth request (login, reset password, account deletion) is running. */
@Suppress("UNCHECKED_CAST")
val AuthAppOutput.isBusy: Observable<Boolean>
    get() = authInProgressS as Observable<Boolean>
