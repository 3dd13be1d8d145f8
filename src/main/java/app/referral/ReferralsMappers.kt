package app.referral

import app.mapping3.EventMapper
import com.talsatro.nortevan.data.ReferralsDetails

/** The referrals screen's state: the rule and prizes of [details], and whether it is busy. */
fun ReferralFunctions.Companion.mapToData(details: ReferralsDetails, inProgress: Boolean): ReferralState =
    ReferralFunctions(0).apply(details, inProgress) as ReferralState

/** What the referrals screen's events ask of the app model. */
object ReferralsEventMappers {

    /** A refresh fetches the referrals again. */
    fun mapEventsToOutput(event: ReferralsEvent): Any = EventMapper(25)(event)

    /** Generate asks the server for a new code to share. */
    fun mapInputGenerate(event: ReferralsGenerate): Any = EventMapper(26)(event)

    /** A chosen prize: its details are shown. */
    fun mapPrizeInput(input: ReferralPrizeInput): Any = EventMapper(27)(input)
}
