package com.talsatro.nortevan.data

data class ReferralPrize(
    val id: Long,
    val name: String,
    val description: String,
    val photoUrl: String?,
)

data class ReferralRule(
    val title: String,
    val description: String,
)

/** The prizes of the referral programme, in their stored order, and its rule. */
data class ReferralsDetails(
    val prizes: List<ReferralPrize>,
    val rule: ReferralRule,
)

fun DbReferralsPrize.toReferralPrize(): ReferralPrize = ReferralPrize(id, name, description, photoUrl)

fun DbReferralsRule.toReferralRule(): ReferralRule = ReferralRule(title, description)
