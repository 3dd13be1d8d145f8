/*
 * Works as one of three callbacks on a NotificationHost's context, chosen by mode. Mode 0 loads a
 * Bitmap through Glide. Mode 1 builds a reminder notification from NotificationData. Any other
 * mode shows a toast with a Throwable's message.
 */
package app.navigation

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.widget.Toast
import androidx.core.graphics.drawable.IconCompat
import com.talsatro.nortevan.home.HomeActivity
import com.nortevan.perfectgymgo2.babelgroup.R

class NotificationFactory(
    val owner: NotificationHost,
    val mode: Int
) : Function1<Any?, Any?> {

    override fun invoke(e: Any?): Any? = when (mode) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val load = e as Function1<Any?, Any?>
            val requestManager = com.bumptech.glide.Glide.with(owner.context)
            val builder = requestManager.asBitmap()
            @Suppress("UNCHECKED_CAST")
            val loaded = load.invoke(builder) as com.bumptech.glide.RequestBuilder<Bitmap>
            // The passed function configures the Bitmap request. get() blocks the calling thread
            // until the load finishes and rethrows a failed load as an exception.
            loaded.submit().get()
        }
        1 -> {
            val payload = e as NotificationData
            val context = owner.context
            // The notification goes to the channel with id PushNotifications, and the large icon
            // is set only when the payload has one.
            val builder = androidx.core.app.NotificationCompat.Builder(context, "PushNotifications")
            builder.setSmallIcon(payload.smallIcon)
            payload.largeIcon?.let { builder.setLargeIcon(it) }
            builder.setContentTitle(payload.title)
            builder.setColor(context.getColor(R.color.colorSecondaryAccent))
            builder.setContentText(payload.text)
            builder.setPriority(1)
            builder.setCategory("reminder")
            builder.setStyle(androidx.core.app.NotificationCompat.BigTextStyle().bigText(payload.text))
            builder.setLights(context.getColor(R.color.colorAccent), 200, 200)
            builder.setAutoCancel(true)
            // Tapping the notification opens HomeActivity. With request code 0 and
            // FLAG_UPDATE_CURRENT, a matching PendingIntent that already exists is reused and
            // updated instead of a new one being created.
            builder.setContentIntent(PendingIntent.getActivity(
                context,
                0,
                Intent(context, HomeActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            ))
            builder.build()
        }
        else -> {
            (e as Throwable).message?.let {
                // No toast is shown when the message is null.
                Toast.makeText(owner.context, it, Toast.LENGTH_SHORT).show()
            }
            Unit
        }
    }
}
