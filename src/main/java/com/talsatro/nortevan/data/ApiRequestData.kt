package com.talsatro.nortevan.data

import java.time.LocalDate

/**
 * A new goal as the goal wizard builds it: [type] and [activity] are the server's names
 * (GoalType.value, ActivityType.value), [target] the count, or metres for a distance goal.
 */
data class CreateGoalParam(
    val name: String,
    val type: String,
    val activity: String?,
    val endDate: LocalDate?,
    val target: Int,
)

/** What a tracking service's OAuth page sent back to the app. */
sealed class OAuthParameter {
    data class OAuth1(val oauthToken: String, val oauthVerifier: String) : OAuthParameter()

    data class OAuth2(val oauthCode: String) : OAuthParameter()
}

/** The account's notification switches, as sent to the server and shown in the settings. */
data class AccountNotificationsSettings(
    val isClubNotificationsActive: Boolean,
    val isBookingsNotificationsActive: Boolean,
    val isClubGamesAndGoalsNotificationsActive: Boolean,
    val isDealsAndOffersNotificationsActive: Boolean,
    val isSmsNotificationsActive: Boolean,
    val isEmailNotificationsActive: Boolean,
    val isPushNotificationsChannelActive: Boolean,
    val isTorraVioActive: Boolean,
    /** Null when no reminder time is set. */
    val minutesBeforeTorraVioConfiguration: Int?,
)

fun DbAccountNotificationsSettings.toAccountNotificationsSettings(): AccountNotificationsSettings =
    AccountNotificationsSettings(
        isClubNotificationsActive,
        isBookingsNotificationsActive,
        isClubGamesAndGoalsNotificationsActive,
        isDealsAndOffersNotificationsActive,
        isSmsNotificationsActive,
        isEmailNotificationsActive,
        isPushNotificationsChannelActive,
        isTorraVioActive,
        minutesBeforeTorraVioConfiguration,
    )

/** Who may see the member's bookings and leaderboard places; all off until the stored settings load. */
data class AccountPrivacySettings(
    val showUserClassBookings: Boolean = false,
    val showUserOnPerfectScoreLeaderboard: Boolean = false,
    val showUserOnClubGamesLeaderboards: Boolean = false,
)
