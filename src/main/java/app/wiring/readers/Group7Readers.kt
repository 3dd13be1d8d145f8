package app.wiring.readers.g7

import app.output.AppModelAccount
import app.output.PtAppOutput
import io.reactivex.Observable

/*
 * The app state's parts under the names that the trainers model reads.
 */

/** The trainer's free personal-training slots of the coming days (the packages the trainer screen offers). */
@Suppress("UNCHECKED_CAST")
val PtAppOutput.packagesS: Observable<Any> get() = trainerAvailabilityS as Observable<Any>

/** The signed-in member's profile: the account part's user. */
@Suppress("UNCHECKED_CAST")
val AppModelAccount.profileS: Observable<Any> get() = userAccountS as Observable<Any>
