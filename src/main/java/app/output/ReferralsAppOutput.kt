/*
 * Groups the three referral-related g_2 values into one output.
 */
package app.output

import pg.g_2

data class ReferralsAppOutput(
    val referralsDetailsS: g_2<*>,
    val referralPrizeIdS: g_2<*>,
    val referralsInProgressS: g_2<*>
)
