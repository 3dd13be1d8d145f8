/*
 * Turns settings, calendar, club details and picker events into other events, screen routes or
 * Boolean checks, with one mapping per numeric id. Each instance keeps its id and runs only that
 * branch on every invoke call, so one class serves as many separate map or filter functions.
 * SettingsView builds instances with ids 7 to 12 to turn picker and section events into
 * ChangeUnits, CloseUnitsPicker and ChooseSettings.
 */
package settings

import app.calendar.ChargesClicked
import app.calendar.ChargesInfoClicked
import app.calendar.FullscreenDialogClosed
import app.calendar.FullscreenDialogConfirmed
import app.calendar.PayClicked
import app.calendar.ProgressDashboardClicked
import app.calendar.SignUpClicked
import app.calendar.SignUpInfoClosed
import app.navigation.hasFeature
import attribute.MatchingAttribute
import clubdetails.ClubUrlClicked
import clubdetails.EmailClicked
import clubdetails.RefreshRequested
import clubdetails.TrainerChosen
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.ClubDetails
import com.talsatro.nortevan.data.DynamicFeature
import com.talsatro.nortevan.profile.settings.AppSettings
import model.Attribute
import qh.p_2
import app.navigation.ClubRefreshDetailsEvent as ClubDetailsRefresh
import app.navigation.RefreshClubs as ClubsRefresh
import refresh.RefreshTarget
import app.navigation.PtTrainersRefreshEvent as TrainersRefresh
import units.UnitsPicked
import units.UnitsPickerCancelled
import units.UnitsPickerEvent

// A group of event mappers; the id given on creation picks the one that runs.
class SettingsEventMapper(@JvmField val id: Int) : (Any?) -> Any? {

    /**
     * Every branch casts input with as, so an input of the wrong type throws ClassCastException.
     * Any id outside 0 to 28, negative ones included, falls to the else branch and expects an
     * EmailClicked. The result is typed Any?, so callers cast it back.
     */
    override fun invoke(input: Any?): Any? {
        return when (id) {
            // Ids 0, 2, 4 and 6 only check that input is a ChooseSettings and return a fixed
            // ChooseScreen, ignoring which settings entry it carries.
            0 -> {
                input as ChooseSettings
                AppEvent.User.ChooseScreen(Screen.SETTINGS_NOTIFICATIONS)
            }
            // Ids 1, 3 and 5 return a Boolean that is true only when the chosen entry equals the
            // named setting; e.g. ChooseSettings(PRIVACY) gives true for id 1 and false for id 3.
            1 -> (input as ChooseSettings).settings == AppSettings.Settings.PRIVACY
            2 -> {
                input as ChooseSettings
                AppEvent.User.ChooseScreen(Screen.SETTINGS_PRIVACY)
            }
            3 -> (input as ChooseSettings).settings == AppSettings.Settings.CLASS_REMINDER
            4 -> {
                input as ChooseSettings
                AppEvent.User.ChooseScreen(Screen.SETTINGS_CLASS_REMINDER)
            }
            5 -> (input as ChooseSettings).settings == AppSettings.Settings.CHANGE_PASSWORD
            6 -> {
                input as ChooseSettings
                AppEvent.User.ChooseScreen(Screen.CHANGE_PASSWORD)
            }
            // The when has no else branch, so these two cases must cover every UnitsPickerEvent;
            // adding a picker event type needs a branch here.
            7 -> when (val event = input as UnitsPickerEvent) {
                is UnitsPicked -> ChangeUnits(event.units)
                UnitsPickerCancelled -> CloseUnitsPicker
            }
            // Ids 8 to 21 read nothing from the p_2 input beyond its type and return a fixed
            // event; ids 8 to 12 give the ChooseSettings that each settings section sends.
            8 -> {
                input as p_2
                ChooseSettings(AppSettings.Settings.PRIVACY)
            }
            9 -> {
                input as p_2
                ChooseSettings(AppSettings.Settings.CLASS_REMINDER)
            }
            10 -> {
                input as p_2
                ChooseSettings(AppSettings.Settings.CHANGE_PASSWORD)
            }
            11 -> {
                input as p_2
                ChooseSettings(AppSettings.Settings.CHANGE_UNITS)
            }
            12 -> {
                input as p_2
                ChooseSettings(AppSettings.Settings.NOTIFICATIONS)
            }
            13 -> {
                input as p_2
                ChargesClicked
            }
            14 -> {
                input as p_2
                PayClicked
            }
            15 -> {
                input as p_2
                ChargesInfoClicked
            }
            16 -> {
                input as p_2
                ProgressDashboardClicked
            }
            17 -> {
                input as p_2
                FullscreenDialogClosed
            }
            18 -> {
                input as p_2
                FullscreenDialogConfirmed
            }
            19 -> {
                input as p_2
                FullscreenDialogClosed
            }
            20 -> {
                input as p_2
                SignUpClicked
            }
            21 -> {
                input as p_2
                SignUpInfoClosed
            }
            // Null, or an Attribute that is not a MatchingAttribute, gives null rather than an
            // exception; only a non-Attribute input throws.
            22 -> (input as Attribute?) as? MatchingAttribute
            // Returns whatever hasFeature reports for the input list and the CLASSES feature.
            23 -> hasFeature(input as List<*>, DynamicFeature.CLASSES)
            24 -> {
                input as RefreshRequested
                // One refresh request fans out into a stream of three events: clubs first, then
                // trainers, then club details.
                io.reactivex.Observable.just(ClubsRefresh.instance, TrainersRefresh.PT_TRAINERS_REFRESH, ClubDetailsRefresh.CLUB_REFRESH_DETAILS)
            }
            25 -> AppEvent.User.Refresh(input as RefreshTarget)
            26 -> AppEvent.User.Trainers.ChooseTrainerDetails((input as TrainerChosen).trainerId)
            27 -> AppEvent.User.Clubs.OpenClubUrl((input as ClubUrlClicked).url)
            // True when the details hold a club, false when club is null.
            28 -> (input as ClubDetails).club != null
            else -> AppEvent.User.SendEmail((input as EmailClicked).email)
        }
    }
}
