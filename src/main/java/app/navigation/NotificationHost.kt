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

    /** Shows [payload]; a tap opens the app at its launcher activity. */
    fun show(payload: NotificationPayload) {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
        val contentIntent = PendingIntent.getActivity(
            context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info)
            .setLargeIcon(payload.largeIcon)
            .setContentTitle(payload.title)
            .setContentText(payload.body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(payload.body))
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .build()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager?.notify(payload.tag.hashCode(), notification)
    }

    private companion object {
        const val CHANNEL_ID = "PushNotifications"
    }
}
