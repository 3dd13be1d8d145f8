package app.navigation

import android.app.Activity
import com.talsatro.nortevan.appmodel.navigation.Screen
import java.lang.ref.WeakReference

/**
 * The screens that the flows navigate to without naming them in the event, each under the name
 * its readers use. The choice of each screen follows the name and the flow that reads it (see
 * each member); `ChooseScreen`, `NavigateCommand` and `Navigation` take them as any other
 * [Screen].
 */
object ScreenHolder {

    /** The booked personal trainings, where the trainings flow goes once a booking is done. */
    val PERSONAL_TRAININGS: Screen get() = Screen.PT_BOOKED_TRAININGS

    /**
     * The club chooser, which both "choose club" events (products and trainers) open, as do the
     * other readers that navigate to this member.
     */
    val screen: Screen get() = Screen.CLUB_FILTER

    /** Home, where a flow finished outside the app (registration, payment) comes back to. */
    val ExternalSuccess: Screen get() = Screen.HOME

    /** Home, where closing a screen's banner leaves the user. */
    val exitScreen: Screen get() = Screen.HOME

    /** The member card with the family members, which the check-in family clicks open. */
    val targetScreen: Screen get() = Screen.MEMBER_CARD

    /** The profile, where a settings or integrations change that succeeded goes back to. */
    val successScreen: Screen get() = Screen.PROFILE

    /** The profile, opened from home. */
    val HomeWithProfile: Screen get() = Screen.PROFILE

    /** The activities filter, where the activity types are chosen. */
    val activityTypes: Screen get() = Screen.ACTIVITIES_FILTER

    /**
     * A reference to [activity] that does not keep it alive, for the flows that follow a screen's
     * activity until it is destroyed.
     */
    operator fun invoke(activity: Activity): WeakReference<Activity> = WeakReference(activity)
}
