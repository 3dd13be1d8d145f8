package com.talsatro.nortevan.profile.referrals

/** The referrals screen's shared types. */
object Referrals {

    /** What the referral tabs send. */
    sealed class Event {
        /** Pull to refresh. */
        object Refresh : Event()
    }
}
