/*
 * Builds the class sign-up screen's state and its outgoing events. Screen events are paired with
 * the latest chosen class and turned into booking starts, which feed bookingFlow. bookingFlow's
 * outcome stream is combined with the class, the busy flag, the account and the family members
 * into ClassSignUpState. Each person's row reads its status from the class's bookings by
 * relationId.
 */
package app.wiring

import app.booking.state.StartBooking
import app.booking.state.StartCancelling
import app.navigation.OptionalValue
import app.output.AppModelOutput
import app.signup.ClassSignUpState
import app.signup.ClassesBookingRequest
import app.signup.ClassesCancelRequest
import app.signup.ClassesListRequest
import com.talsatro.nortevan.data.BookingState
import com.talsatro.nortevan.data.BookingWithFamilyMember
import com.talsatro.nortevan.data.DbAccount
import com.talsatro.nortevan.data.DbFamilyMember
import com.talsatro.nortevan.data.FamilyMemberBookingState
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * The family sign-up screen (ClassSignupActivity) for the chosen class: the member's own row and a
 * row for each family member, each signed up, on the waiting list or not. A row's sign-up or
 * removal starts the booking dialog of [bookingFlow], which books or cancels for that person.
 */
fun classSignupModel(output: AppModelOutput, events: Observable<Any>): Pair<Any, Any> {
    val classes = output.classesOutput
    // Replayed and shared because both withLatestFrom and combineLatest subscribe, and the later
    // subscriber must get the current class at once.
    val detailsS = classes.selectedClassS.map { OptionalValue((it as OptionalValue<*>).value as FullClassesDetailsWithBookings?) }
        .replay(1).refCount()
    val starts = events.withLatestFrom(detailsS, BiFunction { event: Any, details: OptionalValue<FullClassesDetailsWithBookings> ->
        val d = details.value
        // A list request passes its action on even without a class. Booking or cancel requests
        // need a class, or they become Unit.
        when {
            event is ClassesListRequest -> event.action
            d == null -> Unit
            event is ClassesBookingRequest -> StartBooking(d, event.relationId)
            event is ClassesCancelRequest -> StartCancelling(d, event.relationId)
            else -> Unit
        }
    })
    val flow = bookingFlow(output, starts)
    val accountS = output.account.userAccountS.map { OptionalValue((it as OptionalValue<*>).value as DbAccount?) }
    // Members may arrive wrapped in an OptionalValue or bare, and anything that is not a list
    // counts as no members. startWith lets the state appear before the first list.
    val membersS = output.familyMembers.familyMembersS.map { ((it as? OptionalValue<*>)?.value ?: it) as? List<*> ?: emptyList<Any>() }
        .startWith(emptyList<Any>())
    // combineLatest waits for one value from each source, so the state first appears once the
    // class, the booking outcome and the account have emitted.
    val state = Observable.combineLatest(listOf(detailsS, flow.first, classes.bookingInProgressS.map { it == true }.startWith(false), accountS, membersS)) { (details, outcome, busy, account, members) ->
        val d = (details as OptionalValue<*>).value as FullClassesDetailsWithBookings?
        val me = (account as OptionalValue<*>).value as DbAccount?
        ClassSignUpState(
            d, outcome as app.booking.state.BookingOutcome, busy == true,
            row(d, null, listOfNotNull(me?.firstName, me?.lastName).joinToString(" "), me?.photoUrl),
            (members as List<*>).filterIsInstance<DbFamilyMember>().map { row(d, it.id, listOfNotNull(it.firstName, it.lastName).joinToString(" "), it.photoUrl) },
            false, emptyList(),
        )
    }
    // The second stream is the app events of bookingFlow.
    return Pair(state, flow.second)
}

/** The row of the person [relationId] (null: the member) for the class [details]. */
private fun row(details: FullClassesDetailsWithBookings?, relationId: Long?, name: String, photoUrl: String?): FamilyMemberBookingState {
    // With relationId null this matches the member's own booking. With relationId 7 it matches the
    // first booking of family member 7.
    val booking: BookingWithFamilyMember? = details?.bookings?.firstOrNull { it.relationId == relationId }
    val state = when {
        booking == null -> BookingState.NOT_SIGNED_UP
        booking.isStandby -> BookingState.ON_WAITING_LIST
        else -> BookingState.SIGNED_UP
    }
    // Class id, booking id and standby position stay null when there is no class or no booking.
    return FamilyMemberBookingState(name, photoUrl, state, relationId, details?.details?.id, booking?.bookingId, booking?.standbyPosition)
}
