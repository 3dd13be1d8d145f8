package app.navigation

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.toBitmap

/**
 * A push message shown as a plain notification: its [body], [title] and large icon. Messages
 * with the same [tag] replace each other.
 */
data class NotificationPayload(val body: String, val title: String, val largeIcon: Bitmap?) {
    val tag: String get() = "$title\n$body"
}

/** Shows push messages as notifications on the "PushNotifications" channel. */
class NotificationHost(val context: Context) {

    /** The icon that [loader] gives, as a bitmap; null when it cannot be loaded. */
    fun loadLargeIcon(loader: (Context) -> Drawable): Bitmap? =
        try {
            loader(context).toBitmap()
        } catch (e: Exception) {
            null
        }

    /** Shows [payload]; a tap opens Home. */
    fun show(payload: NotificationPayload) {
        // NotificationFactory(1) builds it on the "PushNotifications" channel; a tap opens Home.
        val notification = NotificationFactory(this, 1).invoke(NotificationData(
            context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info,
            payload.largeIcon, payload.title, payload.body
        )) as android.app.Notification
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager?.notify(payload.tag.hashCode(), notification)
    }

    private companion object {
        const val CHANNEL_ID = "PushNotifications"
    }
}
