/*
 * Packs many unrelated one-argument conversions into a single Mapper, picking one by the index
 * fixed at construction. Each branch first casts its input to the type it expects, so a wrong
 * input type throws ClassCastException. The branches turn Unit clicks into action or event
 * objects, log a Throwable and return Unit, and test or pull values out of lists, pairs and
 * class-details state. Any index outside 0 to 28, negative ones included, falls to the last
 * branch, which reads the content of a ClassDetailsState.
 */
package app.payment

import app.actions.ContactByEmailAction
import app.actions.GoHomeAction
import app.actions.PrimaryAction
import app.actions.RefreshAction
import app.actions.ShowMapAction
import app.classdetails.ClassDetailsAction
import app.classdetails.ClassDetailsState
import app.classdetails.ClassHolder
import app.collections.CollectionUtils
import app.core.ValueHolder
import app.functions.Mapper
import app.loading.Loaded
import app.refresh.RefreshAll
import app.sequences.ItemSequence
import app.streams.StreamUtils
import app.util.ErrorLogger
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.ClassBookingInfo
import com.talsatro.nortevan.data.DbCompany
import com.talsatro.nortevan.data.RemoteAccountDetails

/** Group of mapping functions; [index] selects the one that [invoke] runs. */
class EventMappers(val index: Int) : Mapper {

    /**
     * Returns Any?, so callers must cast the result to what the chosen branch produces, for
     * example Boolean for 3, 15, 24, 26, 27 and 28.
     */
    override fun invoke(o: Any?): Any? {
        return when (index) {
            0 -> {
                // The Unit cast only checks the input; the click carries no data, and the result
                // is always the same object.
                o as Unit
                PayOnlyOutstandingClicked
            }
            1 -> (o as ItemSequence).iterator()
            2 -> o
            // Predicate branch: returns true only when the input is null.
            3 -> o == null
            4 -> {
                val error = o as Throwable
                ErrorLogger.log("reminderReceiver error $error")
                Unit
            }
            5 -> {
                o as Throwable
                ErrorLogger.log("recreateReminders.error")
                Unit
            }
            6 -> {
                o as Throwable
                ErrorLogger.log("cancelAllReminders.error")
                Unit
            }
            7 -> {
                o as Throwable
                ErrorLogger.log("cancelReminder.error")
                Unit
            }
            // Unlike branches 4 to 7, this one takes the Throwable and returns Unit without
            // logging anything.
            8 -> {
                o as Throwable
                Unit
            }
            9 -> StreamUtils.fromList(o as List<*>)
            10 -> (o as DbCompany).id
            11 -> {
                o as ShowMapAction
                AppEvent.User.ChooseScreen(Screen.MAP, false, true)
            }
            12 -> {
                o as ContactByEmailAction
                AppEvent.System.OpenEmailClient
            }
            13 -> {
                o as RefreshAction
                AppEvent.User.Refresh(RefreshAll)
            }
            14 -> {
                o as GoHomeAction
                AppEvent.User.ChooseScreen(Screen.HOME, false, true)
            }
            // True for any list with at least one element, so an empty list gives false.
            15 -> !(o as List<*>).isEmpty()
            16 -> {
                // Uses the id of the first RemoteAccountDetails in the list to build the select
                // event.
                val id = (CollectionUtils.first(o as List<*>) as RemoteAccountDetails).id
                AppEvent.User.Account.SelectRemoteAccount(id)
            }
            17 -> {
                val (name, accountId) = o as Pair<*, *>
                // A null account id throws NullPointerException at the !!, and a non-String name
                // throws ClassCastException.
                AppEvent.User.Account.DiscoverRemoteAccount(name as String, (accountId as Long?)!!)
            }
            18 -> {
                o as Unit
                PrimaryAction
            }
            19 -> {
                o as Unit
                ContactByEmailAction
            }
            20 -> {
                o as Unit
                ShowMapAction
            }
            21 -> {
                o as Unit
                GoHomeAction
            }
            22 -> {
                val pair = o as Pair<*, *>
                // Keeps the first element and replaces the ValueHolder in the second slot with its
                // value.
                Pair(pair.first, (pair.second as ValueHolder).value)
            }
            23 -> (o as ClassHolder).item
            24 -> {
                val pair = o as Pair<*, *>
                // Checks the types of both elements without casting, so a mismatched pair gives
                // false instead of throwing.
                pair.first is ClassDetailsState && pair.second is ClassDetailsAction
            }
            25 -> {
                val pair = o as Pair<*, *>
                // Throws if the first element is null; otherwise the pair is expected to already
                // satisfy the type check of branch 24.
                pair.first!! as ClassDetailsState
            }
            26 -> (o as Pair<*, *>).second != null
            27 -> {
                val state = o as ClassDetailsState
                val booking = state.booking
                // True only when booking is Loaded and its value is a non-null ClassBookingInfo
                // with signedUp set. A booking that is not loaded, or an empty one, gives false.
                val loaded = if (booking is Loaded) booking else null
                var signedUp = false
                if (loaded != null) {
                    val info = loaded.value as ClassBookingInfo?
                    if (info != null && info.signedUp) {
                        signedUp = true
                    }
                }
                signedUp
            }
            // Same test as branch 26: true when the pair's second element is not null.
            28 -> (o as Pair<*, *>).second != null
            else -> (o as ClassDetailsState).content
        }
    }
}
