package app.mvi

/** A screen's view: it draws each state it is given and sends the user's events out. */
interface StateView<S> {

    /** Draws [state]. */
    fun render(state: S)

    /** Where the view's events go out. */
    val eventS: Any
}
