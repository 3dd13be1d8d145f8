/*
 * Gathers many unrelated single-argument conversions behind one Function1, so a stream operator
 * can take an EventMapper. The constructor's functionId picks which conversion runs on each value.
 * The cases cover date conversion, fixed app events, dialog results, in-app update handling,
 * fetch-result wrapping, activity filter state, club ids, error mapping and account queries. Each
 * case casts value to the type it expects, so the wrong type for a given id throws
 * ClassCastException.
 */
package app.booking

import app.clubs.selection.EventCallback
import app.clubs.selection.clubId
import app.navigation.OptionalValue
import app.output.AppUpdateFunctions
import app.output.CompleteUpdateCallable
import app.output.UpdateAction
import app.profile.filter.EventParams
import app.profile.filter.FilterItem
import app.profile.filter.FilterItemsState
import app.support.toLocalDate2
import app.wiring.AppProviders
import clubs.ui.ClubIdSource
import com.talsatro.nortevan.api.RetrofitNorteVanApi
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.ActivityType
import com.talsatro.nortevan.data.repo.FetchOutput
import com.talsatro.nortevan.data.repo.mapListToResult
import com.talsatro.nortevan.data.repo.mapListToValue
import com.talsatro.nortevan.data.repo.mapPairToOutput
import com.talsatro.nortevan.data.repo.mapPairToResult
import com.talsatro.nortevan.data.repo.mapPairToValue
import com.talsatro.nortevan.data.repo.mapValueToOutput
import com.talsatro.nortevan.data.repo.mapValueToResult
import com.talsatro.nortevan.db.dao.DbAccountDao_DB_Impl
import com.google.android.play.core.install.InstallState
import dialog.DialogConfirmed
import dialog.DialogDismissed
import dialog.DialogResult
import torrerex.booking.CancelState
import torrerex.booking.CancellingToggle
import java.time.Instant

/** Shared mapping functions; [functionId] selects the one that runs. */
class EventMapper(private val functionId: Int) : Function1<Any?, Any?> {

    /**
     * Ids 0 to 28 have their own branches; every other id, negatives included, runs the
     * account-deletion query.
     */
    override fun invoke(value: Any?): Any? = when (functionId) {
        // Converts the instant to a date in the zone read from the current time settings at call
        // time.
        0 -> (value as Instant).toLocalDate2(AppProviders.timeSettings().zoneId)
        // Yields the state's runtime class rather than the state itself.
        1 -> (value as CancelState).javaClass
        2 -> AppEvent.User.PersonalTrainings.RefreshTrainings
        3 -> AppEvent.User.ChooseScreen(Screen.PT_TRAINERS)
        4 -> OpenTrainers
        5 -> Refresh
        // Confirmed maps to a toggle of true and dismissed to false; any other DialogResult throws
        // NoWhenBranchMatchedException.
        6 -> when (value as DialogResult) {
            DialogConfirmed -> Cancelling(CancellingToggle(true))
            DialogDismissed -> Cancelling(CancellingToggle(false))
            else -> throw NoWhenBranchMatchedException()
        }
        7 -> {
            val completeUpdate: pg.a_2 = zg.b_2(3, CompleteUpdateCallable(4))
            val observer = sg.c_2(3)
            // The observer is added to the shared composite disposable so it can be disposed
            // together with the other subscriptions held there; the branch returns Unit.
            completeUpdate.subscribe(observer)
            AppUpdateFunctions.compositeDisposable.add(observer)
            Unit
        }
        8 -> {
            // Play Core install status codes
            val installStatus = (value as InstallState).installStatus()
            // Statuses 4, 5 and 6 return a result built on CompleteUpdateCallable(3), and status
            // 11 returns one wrapping UpdateAction(25). Every other status, for example 2, returns
            // zg.d_2.b.
            val result: pg.a_2 = if (installStatus != 4 && installStatus != 5 && installStatus != 6) {
                if (installStatus != 11) {
                    zg.d_2.b
                } else {
                    zg.d_2(UpdateAction(25))
                }
            } else {
                zg.b_2(3, CompleteUpdateCallable(3))
            }
            result
        }
        9 -> {
            // Removes the shared install-state listener from the update manager; returns Unit.
            AppUpdateFunctions.updateManager.unregisterListener(AppUpdateFunctions.installStateListener)
            Unit
        }
        10 -> 1
        // True only for exactly 1: an input of 1 gives true, while 0 or 2 gives false. A non-Int
        // value throws.
        11 -> (value as Int) == 1
        12 -> FetchOutput.fromUnit(value as Unit)
        13 -> FetchOutput.of(value)
        14 -> mapPairToValue(value as Pair<*, *>)
        15 -> mapPairToResult(value as Pair<*, *>)
        16 -> mapListToResult(value as List<*>)
        17 -> mapListToValue(value as List<*>)
        18 -> mapValueToResult(value)
        19 -> mapPairToOutput(value as Pair<*, *>)
        20 -> mapValueToOutput(value)
        21 -> {
            // A null selection means no filter, so every listed type starts out selected; an empty
            // list deselects them all.
            val selectedValues = (value as OptionalValue<*>).value as List<String>?
            val activityTypes = ActivityType.entries.filter { type ->
                !listOf(ActivityType.CALORIES, ActivityType.STEPS).contains(type)
            }
            // Calories and steps are left out. Each remaining type becomes an item whose id is its
            // ordinal; a selection of [x] marks only the type whose value is x.
            val items = activityTypes.map { type ->
                // not selected when a selection exists and doesn't contain this type
                val isDeselected = if (selectedValues != null) selectedValues.none { it == type.value } else false
                FilterItem(type.ordinal.toLong(), type, !isDeselected)
            }
            FilterItemsState(items)
        }
        22 -> AppEvent.User.Activities.SelectActivityTypes((value as EventParams).activityTypes)
        23 -> (value as ClubIdSource).clubId
        24 -> AppEvent.User.Trainers.ChooseClub(value as Long)
        25 -> ClubIdSource((value as EventCallback).clubId)
        26 -> RetrofitNorteVanApi.mapError(value as Throwable)
        27 -> DbAccountDao_DB_Impl.queryAccounts(value as m3.a_2)
        28 -> DbAccountDao_DB_Impl.queryAccount(value as m3.a_2)
        else -> DbAccountDao_DB_Impl.deleteAccounts(value as m3.a_2)
    }
}
