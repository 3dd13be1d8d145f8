package m5

import app.navigation.AccountHolder
import app.nopassword.SendLoginLink
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import output.StreamFunctionAdapter

/** Adapts the no-password model's steps to RxJava's function interfaces; [kind] names the call site. */
class b0_2(target: Any, kind: Int) : StreamFunctionAdapter(target, kind)

/** The no-password model's one-argument steps; [kind] picks the step. */
class c0_2(val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        // The link request, as the app model takes it: a mail with a link to the e-mail.
        20 -> AppEvent.User.Auth.ResetPassword(value as String)
        // Back to the e-mail step of the login.
        21 -> AppEvent.User.ChooseScreen(Screen.LOGIN, keepBackstack = false)
        // The e-mail the link goes to (of the pair of SendLoginLink and the token).
        22 -> AccountHolder(linkOf(value).email)
        // Only an e-mail that is not blank gets a link.
        23 -> linkOf(value).email.isNotBlank()
        // The e-mail of the request.
        24 -> linkOf(value).email
        else -> value
    }

    private fun linkOf(value: Any?): SendLoginLink = (value as Pair<*, *>).first as SendLoginLink
}

