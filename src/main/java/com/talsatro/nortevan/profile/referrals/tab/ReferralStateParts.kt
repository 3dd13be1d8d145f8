package com.talsatro.nortevan.profile.referrals.tab

import app.referral.ReferralState

/** Whether the referrals are being loaded (the tabs' refresh spinner). */
internal val ReferralState.inProgress: Boolean
    get() = isInProgress
