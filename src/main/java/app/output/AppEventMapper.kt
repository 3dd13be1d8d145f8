/*
 * Turns one input into an output chosen by kind: results and events become state values such as
 * Completed, Failure or AccountHolder, some events yield a field they carry, and a few kinds run a
 * side effect such as logging or startup hooks. Each branch first casts the input to the type its
 * kind expects, so an item given to the wrong kind throws ClassCastException. Apart from kind, the
 * mapper holds no state, so one instance can serve every item of a stream.
 */
package app.output

import app.support.Logger
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.ClassesDetailsWithBookings
import com.talsatro.nortevan.data.Units
import com.talsatro.nortevan.util.LogLevel
import effects.LifecycleEffect
import java.time.Instant
import model.AccountHolder
import startup.StartupHooks
import state.Completed
import state.Failure
import state.Missing
import state.Results
import state.Success
import state.Unauthorized

/** Maps app events and stream values; [kind] selects the mapping. */
class AppEventMapper(@JvmField val kind: Int) : Function1<Any, Any> {
    /**
     * Kinds run from 0 to 28; any other value, negative ones included, falls to the else branch,
     * which expects a Lifecycle event and returns Unit.
     */
    override fun invoke(o: Any): Any {
        return when (kind) {
            0 -> {
                // The cast checks the input even though its value is unused, so a non-Unit item
                // fails here instead of being turned into Completed.
                o as Unit
                Completed
            }
            1 -> {
                val error = o as Throwable
                Failure(error)
            }
            2 -> {
                o as Unit
                Completed
            }
            3 -> {
                val success = o as Success<*>
                val value = success.value
                // The success payload goes into the holder whatever its type; kind 5 builds an
                // empty holder from Missing, so consumers must accept a null value.
                AccountHolder(value)
            }
            4 -> {
                val error = o as Throwable
                Failure(error)
            }
            5 -> {
                o as Missing
                AccountHolder(null)
            }
            6 -> {
                val success = o as Success<*>
                // A payload that is not a List throws here instead of reaching the sorting in kind
                // 7.
                success.value as List<*>
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val notifications = o as List<Any>
                // sortedWith returns a new sorted list and leaves the incoming one unchanged;
                // elements that compare equal keep their order.
                notifications.sortedWith(SortComparator(2))
            }
            8 -> {
                o as AppEvent.System.LoadOnlineJoinUrl
                Unit
            }
            9 -> {
                o as Unit
                // The hooks run once for each Unit received, and the result is true whenever they
                // return without throwing.
                StartupHooks.run()
                true
            }
            10 -> {
                val finished = o as AppEvent.User.Classes.BookingFinished
                finished.result
            }
            11 -> {
                o as AppEvent.User.Classes.HideOverlappingDialog
                emptyList<Any>()
            }
            12 -> {
                val classes = o as List<*>
                // Order is kept and an empty input gives an empty list; every element must be a
                // ClassesDetailsWithBookings, or the cast inside the filter throws.
                classes.filter { (it as ClassesDetailsWithBookings).hasBookings() }
            }
            13 -> {
                o as List<*>
                emptyList<Any>()
            }
            14 -> {
                val finished = o as AppEvent.User.PersonalTrainings.BookingFinished
                finished.result
            }
            15 -> {
                val unauthorized = o as Unauthorized
                Results.fromError(unauthorized.reason())
            }
            16 -> {
                o as Unauthorized
                AppEvent.User.Auth.Logout
            }
            17 -> {
                // The set is compared against the event's exact class, so a NetworkStatusUpdate
                // logs at VERBOSE while a System event absent from the set logs at DEBUG; the
                // event itself is not passed on, since the result is Unit.
                val appEvent = o as AppEventBase
                // User events, and events whose exact class is listed here, are logged at verbose level.
                Logger.log(
                    appEvent,
                    if (appEvent is AppEvent.User || setOf(
                            AppEvent.User::class,
                            AppEvent.System.NewFirebaseToken::class,
                            AppEvent.System.FirebasePush::class,
                            AppEvent.System.PermissionUpdate::class,
                            AppEvent.System.NetworkStatusUpdate::class,
                            AppEvent.System.Lifecycle::class,
                            AppEvent.System.LocationUpdate::class
                        ).contains(appEvent::class)
                    ) LogLevel.VERBOSE else LogLevel.DEBUG,
                    "appEventS next"
                )
                Unit
            }
            18 -> {
                o as AppEvent.System.Lifecycle
                Unit
            }
            19 -> {
                o as Instant
                Unit
            }
            20 -> {
                val push = o as AppEvent.System.FirebasePush
                AccountHolder(push.uuid)
            }
            21 -> {
                val value = o as String
                // Only the string is supplied; the second field of the target is left null.
                PushTarget(value, null)
            }
            22 -> {
                val push = o as AppEvent.System.FirebasePush
                // The not-null assertion throws NullPointerException for a push that carries no
                // data, so that item fails instead of producing a value.
                push.data!!
            }
            23 -> {
                o as AppEvent.System.Lifecycle
                LifecycleEffect
            }
            24 -> {
                val units = o as AppEvent.User.Settings.UpdateUnits
                units.units
            }
            25 -> {
                o as Unit
                // The incoming Unit is replaced by a Units built from its default constructor.
                Units()
            }
            26 -> {
                val lifecycle = o as AppEvent.System.Lifecycle
                val screen = lifecycle.screen
                // True only for these four screens: a Lifecycle event for Screen.MAP gives true,
                // while any other screen gives false.
                setOf(Screen.CHECK_IN_CLUB_SELECTION, Screen.CLUB_DETAILS, Screen.CLUBS, Screen.MAP)
                    .contains(screen)
            }
            27 -> {
                val refresh = o as AppEvent.User.Refresh
                refresh.mode
            }
            28 -> {
                o as AppEvent.System.Lifecycle
                Unit
            }
            else -> {
                o as AppEvent.System.Lifecycle
                Unit
            }
        }
    }
}
