package app.home

import app.navigation.OptionalValue
import app.refresh.RefreshAll
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Module
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.DbClub
import home.HomeItemSelected

/**
 * The home model's steps (HomeModel), one case a call site ([kind]): most turn a tap on a home
 * entry into the navigation it asks for; the others read the home state's inputs.
 */
class AppEventMapper(val kind: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? = when (kind) {
        // Taps on the home entries: each opens its screen (or module).
        0 -> AppEvent.User.ChooseScreen(Screen.GOAL)
        1 -> AppEvent.User.ChooseScreen(Screen.PERFECT_SCORE)
        2 -> AppEvent.User.ChooseScreen(Screen.REFERRALS)
        3 -> AppEvent.User.ChooseScreen(Screen.PRODUCTS)
        4 -> AppEvent.User.ChooseScreen(Screen.MAP)
        6 -> AppEvent.User.ChooseScreen(Screen.ACTIVITIES)
        7 -> AppEvent.User.ChooseScreen(Screen.PT_BOOKED_TRAININGS)
        9 -> AppEvent.User.ChooseScreen(Screen.CLUBS)
        10 -> AppEvent.User.ChooseScreen(Screen.NOTIFICATIONS)
        11 -> AppEvent.User.ChooseScreen(Screen.OPENING_HOURS)
        12 -> AppEvent.User.ChooseScreen(Screen.CLUB_DETAILS)
        13 -> AppEvent.User.ChooseModule(Module.PERSONAL_TRAININGS)
        14 -> AppEvent.User.ChooseScreen(Screen.REFERRALS)
        15 -> AppEvent.User.ChooseScreen(Screen.NOTIFICATIONS)
        20 -> AppEvent.User.ChooseModule(Module.CLASSES)
        // A pull to refresh reloads everything.
        5 -> AppEvent.User.Refresh(RefreshAll)
        // (clubs, selected club id): the selected club, empty while the list does not have it.
        8 -> {
            val (clubs, selected) = input as Pair<*, *>
            val id = (selected as? OptionalValue<*>)?.value ?: selected
            OptionalValue((clubs as? List<*>)?.filterIsInstance<DbClub>()?.firstOrNull { it.id == id })
        }
        // While refreshing nothing else is asked for; the flag goes on as itself.
        16 -> input
        // (item selection, home items): the chosen item; an index out of range gives none.
        17 -> {
            val (selected, items) = input as Pair<*, *>
            OptionalValue((items as? List<*>)?.getOrNull((selected as HomeItemSelected).position))
        }
        // The latest message, empty while there is none.
        18 -> input as? OptionalValue<*> ?: OptionalValue(input)
        // Whether the membership is active.
        19 -> input == true
        else -> input
    }
}
