package output

/**
 * The steps of the Facebook-disabled dialog's streams (LoginScreenStreams), one case a call site
 * ([kind]). The login and home creates are counted (each create is one, summed by the scan), and
 * only a screen's first create asks for the dialog.
 */
class LoginLambdas(val kind: Int) : (Any) -> Any {
    override fun invoke(input: Any): Any = when (kind) {
        // A LOGIN or HOME create counts one.
        0, 2 -> 1
        // The number of creates so far: only the first one shows the dialog.
        1, 3 -> (input as Int) == 1
        // (asked, logged in, first launch): shown when asked on a first launch or for a logged-in
        // user.
        4 -> {
            val (asked, loggedIn, firstLaunch) = input as Triple<*, *, *>
            asked == true && (loggedIn == true || firstLaunch == true)
        }
        // Only the times the dialog is to be shown pass.
        5 -> input as Boolean
        // The dialog is shown: Facebook login is disabled.
        6 -> true
        // A click on the dialog closes it.
        7 -> false
        else -> throw IllegalArgumentException("LoginLambdas: no case $kind")
    }
}
