package app.wiring.readers.g7

import app.output.AppModelAccount
import app.output.PtAppOutput
import io.reactivex.Observable

/*
 * The app state's parts under the names that the trainers model reads.
 */

/** The trainer's bookable personal-training slots (the packages the trainers screen offers). */
@Suppress("UNCHECKED_CAST")
val PtAppOutput.packagesS: Observable<Any> get() = personalTrainingsSlotsS as Observable<Any>

/** The signed-in member's profile: the account part's user. */
@Suppress("UNCHECKED_CAST")
val AppModelAccount.profileS: Observable<Any> get() = userAccountS as Observable<Any>
