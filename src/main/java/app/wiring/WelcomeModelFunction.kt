/*
 * Builds the welcome screen's model from the booking output pair and UI events: refer and
 * choose-class clicks become effects, and an in-progress booking plus the classes to sync become
 * state.
 */
package app.wiring

import app.output.AppModelOutput
import app.wiring.readers.g8.booking
import booking.BookingInProgressState
import bookingcombiners.BookingCombiner
import io.reactivex.Observable
import statefilters.StateFilterLambdas
import welcome.ChooseClassClickUiEvent
import welcome.ReferClickUiEvent
import welcome.WelcomeViewState
import welcomeadapters.WelcomeFunctionAdapter
import welcomeadapters.WelcomeLambdas

object WelcomeModelFunction :
    (AppModelOutput, Observable<Any>) -> Pair<Observable<*>, Observable<*>> by ::welcomeModelImpl

fun welcomeModelImpl(
    appModelOutput: AppModelOutput,
    uiEvents: Observable<Any>
): Pair<Observable<*>, Observable<*>> {
    val booking = appModelOutput.booking
    val bookingS = booking.first as Observable<*>
    val classesToSyncWithDeviceE = booking.second as Observable<*>
    // withLatestFrom drops refer clicks made before bookingS first emits.
    val referE = uiEvents.ofType(ReferClickUiEvent::class.java)
        .withLatestFrom(bookingS, WelcomeFunctionAdapter(12, WelcomeLambdas(5)))
    val effectE = Observable.merge(
        referE,
        uiEvents.ofType(ChooseClassClickUiEvent::class.java).map(WelcomeFunctionAdapter(13, WelcomeLambdas(6)))
    )
    // Only in-progress bookings reach state; other booking states are skipped.
    val activeBookingE = bookingS.ofType(BookingInProgressState::class.java)
    // startWith gives the screen a WelcomeViewState(15, null, false) before both combined sources
    // have emitted.
    val stateS = Observable.combineLatest(
        activeBookingE.map(WelcomeFunctionAdapter(14, WelcomeLambdas(7))),
        classesToSyncWithDeviceE,
        BookingCombiner(2)
    ).startWith(WelcomeViewState(15, null, false))
    // The filtered stream, not stateS itself, is returned as state.
    val filteredStateS = dh.a0_2(stateS, StateFilterLambdas(25), 1)
    return Pair(filteredStateS, effectE)
}
