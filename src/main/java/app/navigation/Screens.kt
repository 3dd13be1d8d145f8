package app.navigation

import com.talsatro.nortevan.appmodel.navigation.Screen

/**
 * Screens that the club flows navigate to without naming them in the event (as [ScreenHolder]).
 */
object Screens {
    /**
     * The clubs filter: ClubEventMapper's navigation case sits among the clubs filter's cases, and
     * the clubs flows open this screen with the same default flags.
     */
    val TARGET: Screen get() = Screen.CLUBS_FILTER
}
