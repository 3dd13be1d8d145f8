package app.notifications.settings

import com.talsatro.nortevan.data.Account

/**
 * What the profile screen shows: the account with its number, and which sections are visible.
 */
data class ProfileState(
    val isGuest: Boolean,
    val isDeleteRequested: Boolean,
    val account: Account?,
    val showProducts: Boolean,
    val showGoal: Boolean,
    val accountNumber: Long?,
    val showMemberCard: Boolean,
    val isBusy: Boolean
)
