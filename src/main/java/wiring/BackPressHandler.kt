package wiring

/** Handles the back button on a screen; true when it was handled there. */
interface BackPressHandler {
    fun onBackPressed(): Boolean
}
