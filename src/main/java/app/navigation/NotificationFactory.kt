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
        // Mode 0: the caller's function customises the Bitmap request; the value returned is the
        // bitmap taken from target.
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val load = e as Function1<Any?, Any?>
            val requestManager = com.bumptech.glide.Glide.with(owner.context)
            val builder = requestManager.asBitmap()
            val loaded = load.invoke(builder) as com.bumptech.glide.m_2
            val target = t4.f_2()
            loaded.G(target, target, loaded, x4.f_2.b)
            target.get() as Bitmap
        }
        1 -> {
            val payload = e as NotificationData
            val context = owner.context
            // Notifications built here go to the "PushNotifications" channel.
            val builder = h1.j_2(context, "PushNotifications")
            builder.t.icon = payload.smallIcon
            // The large icon is set only when the payload provides one.
            payload.largeIcon?.let {
                val icon = IconCompat(1)
                icon.b = it
                builder.h = icon
            }
            builder.e = h1.j_2.b(payload.title)
            builder.p = context.getColor(R.color.colorSecondaryAccent)
            builder.f = h1.j_2.b(payload.text)
            builder.j = 1
            builder.n = "reminder"
            val style = h1.h()
            style.Y = h1.j_2.b(payload.text)
            builder.e(style)
            builder.d(context.getColor(R.color.colorAccent), 200, 200)
            builder.c(true)
            // FLAG_IMMUTABLE stops others from filling in the intent; request code 0 with
            // FLAG_UPDATE_CURRENT makes every notification reuse one PendingIntent.
            builder.g = PendingIntent.getActivity(
                context,
                0,
                Intent(context, HomeActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            builder.a()
        }
        else -> {
            (e as Throwable).message?.let {
                Toast.makeText(owner.context, it, Toast.LENGTH_SHORT).show()
            }
            Unit
        }
    }
}
