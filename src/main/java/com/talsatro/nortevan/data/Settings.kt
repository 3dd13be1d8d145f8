package com.talsatro.nortevan.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant

@Entity
data class DbAccountNotificationsSettings(
    @PrimaryKey val id: Long,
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
    val timestamp: Long,
    val isDeleted: Boolean,
)

@Entity
data class DbAccountPrivacySettings(
    @PrimaryKey val id: Long,
    val showUserClassBookings: Boolean,
    val showUserOnPerfectScoreLeaderboard: Boolean,
    val showUserOnClubGamesLeaderboards: Boolean,
    val timestamp: Long,
    val isDeleted: Boolean,
)

/** The app's own installation id; the table holds a single row. */
@Entity
data class DbAppInstallationIdentifier(
    val installationId: String?,
    @PrimaryKey val id: Long = 1L,
)

/** When to ask for a rating of the app; both instants are stored as text through RoomConverters. */
@Entity
data class DbRateAppPromptSettings(
    @PrimaryKey val id: Long,
    val appInstallTime: Instant,
    val nextDialogAppearance: Instant,
    val classesBookingsToRating: Int,
    val shouldShowRatingPrompt: Boolean,
)

/** Whether the classes list is filtered to the favourite clubs, trainers and classes. */
@Entity
data class DbFavouritesSettings(
    @PrimaryKey val id: Long,
    val isFavouriteClubsEnabled: Boolean,
    val isFavouriteTrainersEnabled: Boolean,
    val isFavouriteClassesEnabled: Boolean,
    /** Whether the favourites filter takes every class category (the filter screen's "all" choice). */
    val allCategoriesSelected: Boolean = true,
    /** Whether the favourites filter keeps only the classes of the selected clubs. */
    val filterOnlyForSelectedClubs: Boolean = false,
    /** Whether the favourites filter takes every activity. */
    val allActivitySelected: Boolean = true,
)

/** Whether the class reminder dialog is still to be shown. */
@Entity
data class DbTorraVioDialogSettings(
    val showReminderDialog: Boolean,
    @PrimaryKey val id: Long = 1L,
)
