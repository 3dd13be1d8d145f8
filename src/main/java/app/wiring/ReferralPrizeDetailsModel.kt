/*
 * Combines the referral prize details with the busy flag into ReferralPrizeDetailsStateI. The
 * second stream is empty, so this screen sends no outputs.
 */
package app.wiring

import app.output.AppModelOutput
import io.reactivex.Observable

fun referralPrizeDetailsModelImpl(
    o: AppModelOutput,
    userEvent: Observable<Any>
): Pair<Observable<*>, Observable<*>> {
    val rm = o.referrals
    val prizeS = rm.details
    val isBusy = rm.isBusy
    val state: Observable<ReferralPrizeDetailsStateI> =
        Observable
            .combineLatest(prizeS, isBusy) { prize, isBusy -> ReferralPrizeDetailsStateI(prize, isBusy) }
    return Pair(state, Observable.empty<Any>())
}
