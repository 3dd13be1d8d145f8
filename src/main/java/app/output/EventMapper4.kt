/*
 * Turns one input into one output by a conversion chosen with the integer `$switch`, which is
 * fixed at construction. The conversions unwrap payloads from DataResult or OptionalValue, read
 * ids or trainers from user events, return fixed values, or map an ActivitiesEvent to a User
 * event. The only state is `$switch`, so an instance can be reused. Each branch casts p1 to the
 * type it expects, and an input of another type throws ClassCastException.
 */
package app.output

import android.content.ContextWrapper
import app.activities.ActivitiesEvent
import app.activities.ActivitySelected
import app.activities.OpenActivitiesFilter
import app.activities.RefreshActivities
import app.common.LocalizedContext
import app.navigation.OptionalValue
import app.injection.Injector
import app.refresh.ActivitiesSource
import app.result.DataResult
import app.result.EmptyResult
import app.result.ErrorResult
import app.text.ResourceStrings
import com.talsatro.nortevan.appmodel.AppEvent.User
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.AccountPrivacySettings
import com.talsatro.nortevan.data.ActivityType
import com.talsatro.nortevan.data.DbAccountPrivacySettings
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.DbFavouriteTrainer
import com.talsatro.nortevan.data.RemoteAccountDetails
import com.talsatro.nortevan.data.Units
import com.nortevan.perfectgymgo2.babelgroup.R

class EventMapper4(val `$switch`: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (`$switch`.toInt()) {
        0 -> EmptyResult
        1 -> {
            // The privacy flags are copied one by one from the stored settings into a new
            // AccountPrivacySettings.
            val settings = (p1 as DataResult<*>).data as DbAccountPrivacySettings
            AccountPrivacySettings(settings.showUserClassBookings,
                    settings.showUserOnPerfectScoreLeaderboard,
                    settings.showUserOnClubGamesLeaderboards)
        }
        // Branches 2 and 3 both return default settings and ignore p1.
        2 -> AccountPrivacySettings()
        3 -> AccountPrivacySettings()
        4 -> (p1 as User.Trainers.AddToFavourites).trainerId
        5 -> true
        6 -> false
        7 -> (p1 as DataResult<*>).data as List<*>
        8 -> true
        9 -> (p1 as User.Trainers.RemoveFromFavourites).trainerId
        10 -> false
        11 -> (p1 as DataResult<*>).data as List<*>
        12 -> {
            // A missing account and an account with a null id both give OptionalValue(null).
            val details = (p1 as OptionalValue<*>).value as RemoteAccountDetails?
            OptionalValue(details?.id)
        }
        13 -> OptionalValue((p1 as DataResult<*>).data)
        14 -> OptionalValue(null)
        15 -> OptionalValue(null)
        // The set drops duplicate ids: trainers with ids 5, 5 and 7 give {5, 7}.
        16 -> ((p1 as DataResult<*>).data as Iterable<DbFavouriteTrainer>).map { it.trainerId }.toHashSet()
        17 -> (p1 as DataResult<*>).data as List<*>
        18 -> emptySet<Any?>()
        19 -> (p1 as User.Trainers.ChooseTrainerDetails).trainer
        20 -> (p1 as User.Trainers.PtChooseTrainerDetails).trainer
        21 -> (p1 as DbClub).id
        22 -> {
            // Error shown when no user is logged in
            Injector.ensureInitialized()
            val args = arrayOf<Any>()
            // A localized context is used when there is one, otherwise the application;
            // ensureInitialized runs first so the Injector fallback can be read.
            val context: ContextWrapper = LocalizedContext.context ?: Injector.provideApplication.application
            // The argument array is empty, so the string gets no format arguments and the size
            // passed is 0.
            val message = ResourceStrings.getString(args, args.size, context, R.string.android_error_not_logged)
            ErrorResult(message)
        }
        23 -> EmptyResult
        24 -> true
        25 -> false
        26 -> (p1 as Units).length
        27 -> {
            val activities = (p1 as OptionalValue<*>).value as List<Any?>?
            activities != null
                    && (!activities.containsAll(ActivityType.SUPPORTED_ACTIVITIES) || activities.isEmpty())
        }
        // Any other ActivitiesEvent subtype throws NoWhenBranchMatchedException.
        28 -> when (val event = p1 as ActivitiesEvent) {
            RefreshActivities -> User.Refresh(ActivitiesSource)
            is ActivitySelected -> User.Activities.ChooseActivityDetails(event.activityId)
            OpenActivitiesFilter -> User.ChooseScreen(Screen.ACTIVITIES_FILTER)
            else -> throw NoWhenBranchMatchedException()
        }
        else -> RefreshActivities
    }
}
