/*
 * Implements one two-argument function whose branch is chosen by kind, so a single class serves as
 * many different reducers, combiners, comparators and view-attribute appliers. Each branch casts
 * both arguments to the types it expects and returns a new value, the mutated accumulator, or
 * Unit, and a failed cast throws at call time. Several branches fold stream state: booking outcome
 * pairs shift their previous second value into first, tracking events update counters, and sets
 * collect elements. Any kind other than 0 to 28 falls into the last branch, which merges a
 * coroutine context element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.profile.edit

import account.ProfileEditState
import android.content.res.TypedArray
import android.view.View
import androidx.room.v0_2
import app.booking.state.BookingOutcome
import app.booking.state.Summary
import bookingstatus.BookingState
import bookingstatus.BookingWithId
import membercard.ClassesActionMapper
import classdetails.MapperFunction
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.FormValidation
import com.talsatro.nortevan.bottombar.BottomNavigationItemView
import com.talsatro.nortevan.classes.ClassesDetailsBoxView
import com.talsatro.nortevan.data.ActivityType
import com.talsatro.nortevan.data.BookedTorreRex
import com.talsatro.nortevan.data.ClassBookingInfo
import com.talsatro.nortevan.data.CreateGoalParam
import com.talsatro.nortevan.data.DbClassBooking
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.FamilyMember
import com.talsatro.nortevan.data.FamilyMemberQRCodeData
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.data.GoalType
import com.talsatro.nortevan.data.QrCodeData
import com.talsatro.nortevan.data.TrackingServiceWithConfigurations
import com.talsatro.nortevan.data.UnitSystem
import com.talsatro.nortevan.data.Units
import com.talsatro.nortevan.data.WithLocalStartEndDateTime
import com.talsatro.nortevan.profile.edit.ProfileEditTextInput
import app.navigation.OptionalValue
import app.navigation.RxExtensions
import extensions.OverlapFinder
import app.support.ViewUtils as ViewExtensions
import app.dispatch3.GoalWizardNavAction
import app.dispatch3.GoalWizardState
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function2
import login.CredentialsWithError
import nopassword.NoPasswordEvent
import app.booking2.PtOverlappingData
import rating.RatingItem
import sorting.CollatorHolder
import t1.s0
import tracking.TrackingEvent
import app.tracking.TrackingState
import tracking.toTrackingState
import java.text.Collator

/**
 * kind is fixed at construction and picks the branch on every call, and the instance holds no
 * other state, so one instance can be reused.
 */
class ActionHandler(val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        0 -> {
            val input = first as ProfileEditTextInput
            ProfileEditTextInput.applyStyledAttributes(input, second as TypedArray)
            Unit
        }
        1 -> {
            val view = first as BottomNavigationItemView
            val array = second as TypedArray
            // Index 0 holds the icon and index 2 the label, and a missing icon resource yields 0
            // while a missing label becomes an empty string.
            view.iconResId = array.getResourceId(0, 0)
            array.getResourceId(1, 0)
            val label = ViewExtensions.getStringOrNull(array, 2)
            view.setNavItemLabel(label ?: "")
            view.binding.icon.setImageResource(view.iconResId)
            Unit
        }
        2 -> {
            val action = first as GoalWizardNavAction
            val state = second as GoalWizardState
            // A target that does not parse as an integer becomes null instead of failing, so "12"
            // gives 12 and "12a" gives null.
            state.copy(name = action.name, target = action.value.toIntOrNull())
        }
        3 -> {
            val param = first as GoalWizardState
            val units = second as Units
            // The name, type and target must already be set on the wizard state, because each !!
            // throws when its value is null.
            val name = param.name!!
            val goalType = param.type!!
            // Club-visit goals are sent with a count type, and every other goal uses its own type
            // value.
            val type = when (goalType) {
                GoalType.CLUB_VISITS -> "Count"
                else -> goalType.value
            }
            // Steps and calories share the daily activity, and other goal types fall back to the
            // state's chosen activity, which may be null.
            val activity = when (goalType) {
                GoalType.STEPS, GoalType.CALORIES -> "DailyActivity"
                GoalType.CLUB_VISITS -> ActivityType.CLUB_VISIT.value
                else -> param.activityType?.value
            }
            var distance = param.target!!
            // Only distance goals are converted to meters, and for every other goal type the
            // target passes through unchanged.
            if (goalType == GoalType.DISTANCE) {
                if (units.length == UnitSystem.IMPERIAL) {
                    // miles to meters
                    val d = distance * 1609.344
                    // The meter value is rounded to the nearest int and clamped to the Int range,
                    // so 5 miles is 8046.72 and becomes 8047, while a huge target saturates at
                    // Int.MAX_VALUE instead of wrapping.
                    distance = if (d.isNaN()) {
                        throw IllegalArgumentException("Cannot round NaN value.")
                    } else {
                        if (d > 2.147483647E9) {
                            Int.MAX_VALUE
                        } else {
                            if (d < -2.147483648E9) {
                                Int.MIN_VALUE
                            } else {
                                Math.round(d).toInt()
                            }
                        }
                    }
                } else {
                    // kilometers to meters
                    distance *= 1000
                }
            }
            CreateGoalParam(name, type, activity, param.endDate, distance)
        }
        4 -> {
            val clubId = first as Long
            val clubs = second as List<DbClub>
            // An unknown id or an empty list yields an empty OptionalValue, and with duplicate ids
            // the first match wins.
            OptionalValue<DbClub>(clubs.firstOrNull { it.id == clubId })
        }
        5 -> {
            val qr = first as OptionalValue<*>
            val member = second as OptionalValue<*>
            val qrValue = qr.value as QrCodeData
            // A missing family member gives an empty result, but the QR value is cast as non-null,
            // so it must be present whenever a member is.
            val familyMember = member.value as FamilyMember?
            if (familyMember == null) {
                OptionalValue<FamilyMemberQRCodeData>(null)
            } else {
                val result = FamilyMemberQRCodeData(familyMember.firstName, familyMember.lastName, familyMember.photoUrl, qrValue)
                OptionalValue<FamilyMemberQRCodeData?>(result)
            }
        }
        6 -> {
            val isVisible = first as Boolean
            val config = second as TrackingServiceWithConfigurations
            // This branch and the next differ only in which named flag they pass along with the
            // configuration.
            toTrackingState(config, isVisible = isVisible)
        }
        7 -> {
            val isInProgress = first as Boolean
            val config = second as TrackingServiceWithConfigurations
            toTrackingState(config, isInProgress = isInProgress)
        }
        8 -> {
            val event = first as TrackingEvent
            val state = second as TrackingState
            // Only the configuration whose id matches the event gets the new count, and the
            // refetch flag is set even when no id matches.
            val newTrackingCounters = state.activitiesConfigurations.map { config ->
                if (config.id == event.configurationId) {
                    config.copy(count = event.count)
                } else {
                    config
                }
            }
            state.copy(activitiesConfigurations = newTrackingCounters, shouldRefetchCurrentTracking = true)
        }
        9 -> {
            val state = first as Pair<*, *>
            // Toggles the boolean in first, ignores the second argument and resets the pair's
            // second slot to Unit.
            Pair(!(state.first as Boolean), Unit)
        }
        10 -> {
            val state = second as ProfileEditState
            // Ignores the first argument and marks the profile edit state as submitted.
            state.copy(isSubmitted = true)
        }
        11 -> {
            val view = first as ClassesDetailsBoxView
            val array = second as TypedArray
            // Attribute 0 defaults to true, so titles stay on one line unless the layout turns
            // this off.
            val singleLineTitle = array.getBoolean(0, true)
            val binding = view.binding
            if (singleLineTitle) {
                binding.title.maxLines = 1
            } else {
                binding.title.maxLines = Int.MAX_VALUE
            }
            // Clicks on the box elements are mapped to view events
            val primaryIconClicks = dh.f0_2(ViewExtensions.clicks(binding.primaryIcon), MapperFunction(12, ClassesActionMapper(6)), 3)
            val secondaryIconClicks = dh.f0_2(ViewExtensions.clicks(binding.secondaryIcon), MapperFunction(13, ClassesActionMapper(7)), 3)
            val extraContainerClicks = dh.f0_2(ViewExtensions.clicks(binding.extraContainer), MapperFunction(14, ClassesActionMapper(8)), 3)
            // The three click streams are merged into one and forwarded to the view's event
            // stream.
            RxExtensions.forwardTo(io.reactivex.Observable.merge(primaryIconClicks, secondaryIconClicks, extraContainerClicks), view.eventS)
            for (iconView in listOf<View>(binding.primaryIcon, binding.secondaryIcon, binding.extraIcon)) {
                s0.j(iconView, com.google.android.material.datepicker.h(5))
            }
            Unit
        }
        12 -> {
            val classes = first as FullClassesDetailsWithBookings
            val trainings = second as List<*>
            // The overlap found between the class details and the trainings is cast to a booked
            // training, and the cast yields null when nothing overlaps.
            val ptDetails = OverlapFinder.findOverlapping(classes.details, trainings) as BookedTorreRex?
            PtOverlappingData(classes, ptDetails)
        }
        13 -> {
            val accumulator = first as Pair<*, *>
            val outcome = second as BookingOutcome
            // Slides a window of two outcomes, so the pair (a, b) followed by outcome c gives (b,
            // c).
            Pair(accumulator.second, outcome)
        }
        14 -> {
            val event = first as NoPasswordEvent
            val mail = second as String
            // Registration carries only the email and the token, with both name fields empty, and
            // is paired with its validation result.
            val register = AppEvent.User.Auth.Register("", "", mail, event.token)
            Pair(register, FormValidation.validateRegister(register))
        }
        15 -> {
            val outcome = first as Pair<*, *>
            val dbBookings = second as List<DbClassBooking>
            val bookingState = outcome.first as BookingState
            val tmpState = outcome.second as Pair<*, *>
            val classes = tmpState.first as FullClassesDetailsWithBookings
            // A database booking is looked up only when the state carries class booking info, and
            // the summary gets null when that info is missing or no id matches.
            val classBookingInfo = ((bookingState as? BookingWithId<*>)?.info) as ClassBookingInfo?
            val dbClassBooking = classBookingInfo?.let { bookingInfo ->
                dbBookings.firstOrNull { it.id == bookingInfo.bookingId }
            }
            Summary(bookingState, classes, dbClassBooking)
        }
        16 -> {
            // Accepts either an OptionalValue holding the password, where an empty one means an
            // empty string, or a plain string.
            val password = (first as? OptionalValue<*>)?.let { it.value as String? ?: "" } ?: first as String
            val email = second as String
            val error = FormValidation.validateLogin(AppEvent.User.Auth.Login(email, password)) ?: ""
            // The error is dropped while the password is empty, so an untouched field shows no
            // message, and a passing validation gives an empty string.
            CredentialsWithError(email, password, error.takeIf { password.length > 0 })
        }
        17 -> {
            val club1 = first as DbClub
            val club2 = second as DbClub
            // Clubs are ordered by name through the shared collator, so the result is a comparator
            // value usable for sorting.
            val collator = (CollatorHolder.getCollatorProvider() as v0_2).invoke()
            (collator as Collator).compare(club1.name, club2.name)
        }
        18 -> {
            Pair(first, second)
        }
        19 -> {
            second
        }
        20 -> {
            // Compares by reference, so objects that are equal but distinct count as different.
            first === second
        }
        21 -> {
            val set = first as MutableSet<Any?>
            // The set is changed in place and returned, so the same accumulator carries over
            // between calls, and adding a duplicate leaves it unchanged.
            set.add(second)
            set
        }
        22 -> {
            val state = first as Pair<*, *>
            // Uses the same two-step window as kind 13 but for any value type.
            Pair(state.second, second)
        }
        23 -> {
            val classes = first as FullClassesDetailsWithBookings
            val trainings = second as List<*>
            val time: WithLocalStartEndDateTime? = OverlapFinder.findOverlapping(classes, trainings)
            // Wraps the overlapping time range, or its absence, in an OptionalValue.
            OptionalValue(time)
        }
        24 -> {
            val accumulator = first as Pair<*, *>
            val outcome = second as BookingOutcome
            // Uses the same two-step window as kind 13.
            Pair(accumulator.second, outcome)
        }
        25 -> {
            val email = second as String
            // Only the email is used, and the first argument is ignored.
            AppEvent.User.Auth.ResetPassword(email)
        }
        26 -> {
            val set = first as MutableSet<RatingItem>
            val element = second as RatingItem
            // Replaces an item with the same id
            val existing = set.firstOrNull { it.id == element.id }
            // Without this removal, an item with the same id but other fields would sit beside the
            // old one instead of replacing it.
            if (existing != null) {
                set.remove(existing)
            }
            set.add(element)
            set
        }
        27 -> {
            val accumulator = first as Pair<*, *>
            val outcome = second as BookingOutcome
            // Uses the same two-step window as kind 13.
            Pair(accumulator.second, outcome)
        }
        28 -> {
            val acc = first as String
            val element = second as CoroutineContext.Element
            // Builds a comma-separated list, so starting from "" and adding A then B gives "A" and
            // then "A, B".
            if (acc.length == 0) element.toString() else acc + ", " + element.toString()
        }
        else -> {
            // Adds the element to the context, keeping the continuation interceptor last
            val context = first as CoroutineContext
            val element = second as CoroutineContext.Element
            // Removing the element's key first means an element with that key is replaced rather
            // than kept twice.
            val minusKey = context.minusKey(element.key)
            // When nothing else remains, the element alone is the whole context.
            if (minusKey === EmptyCoroutineContext) {
                element
            } else {
                // The interceptor is taken out and re-added last, so it stays the outermost entry
                // of the combined context.
                val interceptor: ContinuationInterceptor? = minusKey.get(ContinuationInterceptor)
                if (interceptor == null) {
                    CombinedContext(minusKey, element)
                } else {
                    val removed = minusKey.minusKey(ContinuationInterceptor)
                    // With only the interceptor left, the result is the element followed by the
                    // interceptor, and otherwise it is the rest, then the element, then the
                    // interceptor.
                    if (removed === EmptyCoroutineContext) CombinedContext(element, interceptor)
                    else CombinedContext(CombinedContext(removed, element), interceptor)
                }
            }
        }
    }
}
