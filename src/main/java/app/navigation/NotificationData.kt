package app.navigation

import android.graphics.Bitmap

/** What one pushed notification shows: its small icon, an optional large picture, a title and a text. */
data class NotificationData(
    val smallIcon: Int,
    val largeIcon: Bitmap?,
    val title: String?,
    val text: String?,
)
