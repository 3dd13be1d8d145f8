/*
 * Immutable referral screen state; toString labels it "State", not "ReferralState".
 */
package app.referral

import com.talsatro.nortevan.data.ReferralRule

data class ReferralState(
    val prizes: List<*>,
    val rule: ReferralRule?,
    val isInProgress: Boolean,
    ) {

    override fun toString(): String = "State(prizes=$prizes, rule=$rule, isInProgress=$isInProgress)"
}
