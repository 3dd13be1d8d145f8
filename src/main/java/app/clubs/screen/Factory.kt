package app.clubs.screen

import app.clubdetails.DialPhoneAction
import app.clubs.details.clubDetailsOf
import app.navigation.OptionalValue
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.clubs.details.ClassTagSelected
import com.talsatro.nortevan.clubs.details.OpenUrl
import com.talsatro.nortevan.data.Location
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.AccountNotificationsSettings
import com.talsatro.nortevan.data.DbFeatureSetting
import com.talsatro.nortevan.data.DynamicFeature

/**
 * The club details and notification settings models' one-value steps, picked by [kind]: whether
 * the club's trainers (0) and who-is-in (5) features are on, the selected club's details (6) and
 * id (7), the stored notification switches (19) and the save command of the switches shown (20);
 * the club details screen's commands: dial a contact's phone (1), the club's location (2, 3) and
 * the route to it (4), add or remove the club from the favourites (8), open a photo (9), the
 * club's classes of a tag (10) and its opening hours (11).
 */
class Factory(val kind: Int) : (Any) -> Any? {

    override fun invoke(input: Any): Any? = when (kind) {
        0 -> hasFeature(input, DynamicFeature.PERSONAL_TRAININGS)
        5 -> hasFeature(input, DynamicFeature.CLUB_WHO_IS_IN)
        1 -> AppEvent.User.DialPhone((input as DialPhoneAction).phoneNumber)
        // The club details shown when the route was asked for: its location, none without a club.
        2 -> OptionalValue(clubDetailsOf(input)?.club?.let { Location(it.latitude, it.longitude) })
        3 -> input as Location
        4 -> AppEvent.User.OpenMap(input as Location, true)
        // The selected club details arrive as an OptionalValue of the found lookup.
        6 -> OptionalValue(clubDetailsOf(input))
        7 -> OptionalValue(clubDetailsOf(input)?.club?.id)
        // The heart toggles: a favourite club is removed, another one added.
        8 -> {
            val details = clubDetailsOf(input)!!
            val clubId = details.club!!.id
            if (details.isFavourite) AppEvent.User.Clubs.RemoveFromFavourites(clubId)
            else AppEvent.User.Clubs.AddToFavourites(clubId)
        }
        9 -> AppEvent.User.Clubs.ChoosePhoto((input as OpenUrl).url)
        10 -> (input as ClassTagSelected).let { AppEvent.User.Classes.ChooseClubClasses(it.tag, it.id) }
        11 -> AppEvent.User.ChooseScreen(Screen.OPENING_HOURS)
        // The stored switches come as an OptionalValue already: none while they load.
        19 -> input as OptionalValue<*>
        20 -> AppEvent.User.Settings.UpdateNotifications(input as AccountNotificationsSettings)
        else -> throw IllegalArgumentException("No club screen step $kind")
    }

    private fun hasFeature(settings: Any, feature: DynamicFeature): Boolean =
        (settings as List<*>).any { it is DbFeatureSetting && it.featureName == feature && it.isAvailable }
}
