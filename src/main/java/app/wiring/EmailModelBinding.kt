/*
 * Either busy flag marks the screen busy, and the address shown is whichever came last, typed text
 * or the user's stored address. The last change error stays in state, and each refresh request
 * re-emits the current state.
 */
package app.wiring

import app.account.EmailChangeFailed
import app.email.EmailChanged
import app.email.EmailCloseClicked
import app.email.EmailInput
import app.email.EmailViewState
import app.output.AppModelOutput
import app.wiring.readers.g8.*
import app.navigation.OptionalValue
import app.navigation.cacheSubscribe
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3

/**
 * Builds the e-mail screen: the first stream of the pair is the view state,
 * the second one carries the inputs produced by the screen's events.
 */
object EmailModelBinding : (AppModelOutput, Observable<*>) -> Pair<*, *> by { output, input ->
    val isBusy = output.isBusy
    val user = output.user
    val isUpdating = user.isUpdating
    val emailResults = output.emailChange.results
    val emailRefresh = output.emailRefresh
    val emailUpdates = user.emailUpdates

    /**
     * The same typed changes feed both the shown address and the save events.
     */
    val emailChanges = input.ofType(EmailChanged::class.java).map { it.email }.cacheSubscribe()
    val email = Observable.merge(
            emailChanges.map { OptionalValue(it) },
            emailUpdates.map { OptionalValue(it.email) }
    ).startWith(OptionalValue(null))
    val error = emailResults
            .ofType(EmailChangeFailed::class.java)
            .map { it.message }
            .startWith("")

    val state = Observable.combineLatest(
            Observable.combineLatest(isBusy, isUpdating, BiFunction { busy, updating -> busy || updating }),
            email,
            error,
            Function3 { busy, currentEmail, errorMessage -> EmailViewState(busy, currentEmail.value, errorMessage) }
    )
    // Re-emits the latest state whenever a refresh is requested.
    val refreshedState = emailRefresh.withLatestFrom(state, BiFunction { _, current -> current })

    /**
     * Each non-blank typed value becomes a Save; blank text saves nothing but still shows in
     * state.
     */
    val save = emailChanges
            .filter { it.isNotBlank() }
            .map { EmailInput.Save(it) }
    val close = input.ofType(EmailCloseClicked::class.java).map { EmailInput.Close }.cacheSubscribe()
    val events = Observable.merge(save, close)

    Observable.merge(state, refreshedState) to events
}
