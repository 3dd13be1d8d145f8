/*
 * Wraps one untyped function so that it can serve as a consumer, a mapping and a predicate. accept
 * runs the function and drops its result, and test casts the result to Boolean. apply either runs
 * the function and returns a fixed action object, or returns the function's own result cast to the
 * type chosen by kind. Each kind must match what the delegate returns, because a mismatch only
 * shows up as a runtime cast failure.
 */
package app.calendar

import app.clubdetails.ChoosePhotoAction
import app.clubdetails.RefreshAction
import app.functions.BiFunction2
import app.functions.Comparer
import io.reactivex.functions.Consumer
import app.home.HomeTileAction
import app.model.Entity
import app.navigation.OptionalValue
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.Location

// Adapts a single function to consumer, mapping and predicate callbacks; [kind] selects the mapping.
class EventAdapter(val delegate: (Any) -> Any?, val kind: Int) : Consumer<Any>, BiFunction2<Any, Any>, Comparer<Any> {

    override fun test(event: Any): Boolean {
        // Fails on a null or non-Boolean result, since the cast is to non-null Boolean.
        return delegate(event) as Boolean
    }

    override fun apply(event: Any): Any {
        return when (kind) {
            // Kinds 0 to 4, 6, 7 and 28 discard the delegate's result and return a fixed action;
            // kinds 2 and 4 both return DialogPrimaryAction.
            0 -> {
                delegate(event)
                ChargesAction
            }
            1 -> {
                delegate(event)
                DashboardAction
            }
            2 -> {
                delegate(event)
                DialogPrimaryAction
            }
            3 -> {
                delegate(event)
                DialogSecondaryAction
            }
            4 -> {
                delegate(event)
                DialogPrimaryAction
            }
            5 -> {
                // Casting kinds return the delegate's own result, checked against the listed type;
                // a null or mismatched result throws instead of being passed on.
                delegate(event) as HomeTileAction
            }
            6 -> {
                delegate(event)
                SignUpInfoPrimaryAction
            }
            7 -> {
                delegate(event)
                SignUpInfoSecondaryAction
            }
            // There is no branch for 8 or 19, so those kinds, like any other unlisted kind, reach
            // else and need a ChoosePhotoAction result.
            9 -> {
                delegate(event) as AppEvent.User.ChooseScreen
            }
            10 -> {
                // Kinds 10, 21 and 22 all expect a Boolean, and kinds 17, 23 and 24 all expect an
                // OptionalValue.
                delegate(event) as Boolean
            }
            11 -> {
                delegate(event) as Entity
            }
            12 -> {
                delegate(event) as AppEvent.User.Refresh
            }
            13 -> {
                delegate(event) as AppEvent.User.Trainers.ChooseTrainerDetails
            }
            14 -> {
                delegate(event) as AppEvent.User.Clubs.OpenClubUrl
            }
            15 -> {
                delegate(event) as AppEvent.User.SendEmail
            }
            16 -> {
                delegate(event) as AppEvent.User.DialPhone
            }
            17 -> {
                // The star projection checks only that the result is an OptionalValue, not what
                // type it holds.
                delegate(event) as OptionalValue<*>
            }
            18 -> {
                delegate(event) as Location
            }
            20 -> {
                delegate(event) as AppEvent.User.OpenMap
            }
            21 -> {
                delegate(event) as Boolean
            }
            22 -> {
                delegate(event) as Boolean
            }
            23 -> {
                delegate(event) as OptionalValue<*>
            }
            24 -> {
                delegate(event) as OptionalValue<*>
            }
            25 -> {
                delegate(event) as AppEvent.User.Clubs
            }
            26 -> {
                delegate(event) as AppEvent.User.Clubs.ChoosePhoto
            }
            27 -> {
                delegate(event) as AppEvent.User.Classes.ChooseClubClasses
            }
            28 -> {
                delegate(event)
                RefreshAction
            }
            else -> {
                delegate(event) as ChoosePhotoAction
            }
        }
    }

    /**
     * Ignores kind entirely: the delegate runs and any result is dropped.
     */
    override fun accept(event: Any) {
        delegate(event)
    }

}
