/*
 * Builds the referral screen state from the ios field of the referral details combined with the
 * referral status. Three kinds of user event, ReferralsEvent, ReferralsGenerate and
 * ReferralPrizeInput, each go through their own mapper into one merged output stream.
 */
package app.wiring

import app.referral.ReferralsEventMappers as EventMapper
import app.output.AppModelOutput
import app.referral.ReferralFunctions
import app.referral.mapToData
import app.wiring.readers.g4.details
import app.wiring.readers.g4.ios
import app.wiring.readers.g4.status
import app.referral.ReferralPrizeInput
import app.referral.ReferralsEvent
import app.referral.ReferralsGenerate
import io.reactivex.Observable

fun referralsModelImpl(
    o: AppModelOutput,
    userEvent: Observable<Any>
): Pair<Observable<*>, Observable<*>> {
    val referralsModel = o.referrals
    // No state appears until both the details and the status have emitted, because combineLatest
    // needs one value from each.
    val state = Observable
        .combineLatest(
            referralsModel.details.map { it.ios },
            referralsModel.status,
            ReferralFunctions::mapToData,
        )
    val dimOut = Observable
        .merge(
            userEvent
                .ofType(ReferralsEvent::class.java)
                .map(EventMapper::mapEventsToOutput),
            userEvent
                .ofType(ReferralsGenerate::class.java)
                .map(EventMapper::mapInputGenerate),
            userEvent
                .ofType(ReferralPrizeInput::class.java)
                .map(EventMapper::mapPrizeInput),
        )
    return Pair(state, dimOut)
}
