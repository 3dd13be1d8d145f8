package com.talsatro.nortevan.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A push message kept for the notifications history. */
@Entity
data class DbPushNotification(
    @PrimaryKey val id: Long,
    val companyId: Long?,
    val content: String?,
    val sentDate: String,
    val subject: String?,
    val isDeleted: Boolean,
    val timestamp: Long,
    val isRead: Boolean,
)

/** A row of the notifications history; [sentDate] is the already formatted time since sending. */
data class NotificationItem(
    val id: Long,
    val title: String?,
    val content: String?,
    val sentDate: String,
    val isRead: Boolean,
)
