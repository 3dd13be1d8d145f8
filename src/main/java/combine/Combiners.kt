package combine

import io.reactivex.functions.Function3

/** Combiners of the login streams. */
object Combiners {
    /** Whether the dialog is asked for, with the logged-in and first-launch flags, as a Triple. */
    val loginState = Function3<Any, Any, Any, Triple<Any, Any, Any>> { asked, loggedIn, firstLaunch ->
        Triple(asked, loggedIn, firstLaunch)
    }
}
