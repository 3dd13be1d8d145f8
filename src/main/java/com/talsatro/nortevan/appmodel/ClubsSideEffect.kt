package com.talsatro.nortevan.appmodel

/** The clubs screens' one-shot outputs. */
sealed class ClubsSideEffect {

    /** The club list's filter changed: the list goes back to its top. */
    object ScrollToTop : ClubsSideEffect()

    /** Opens one of the club's pages. */
    data class OpenUrl(val url: String) : ClubsSideEffect()

    /** A club request failed; [error] is its failure. */
    data class ShowError(val error: Any) : ClubsSideEffect()
}
