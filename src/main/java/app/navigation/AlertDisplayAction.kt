/*
 * Shows either a short error toast or an alert at the top of the window, chosen by mode: mode 0
 * takes a Throwable, and any other mode takes a ShowAlert. For an alert, it first fades out any
 * alerts still attached to the decor view. It then builds a new Alert from the command's text,
 * background, icon, optional title and optional button, and posts the final display step to the
 * main looper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import app.output.ShowAlert
import com.nortevan.perfectgymgo2.babelgroup.R
import com.tapadoo.alerter.Alert
import java.lang.ref.WeakReference

class AlertDisplayAction(
    val activity: Activity,
    val mode: Int
) : Function1<Any?, Any?> {

    /**
     * The argument is cast without a check, so a value of the wrong type for the mode throws
     * ClassCastException.
     */
    override fun invoke(e: Any?): Any? = when (mode) {
        0 -> {
            (e as Throwable).message?.let {
                // A Throwable with a null message shows nothing.
                Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
            }
            Unit
        }
        else -> {
            val command = e as ShowAlert
            val delegate = hd.c_2(1)

            // This is null when the activity has no window or its decor view is not a ViewGroup,
            // and in that case the fade-out loop is skipped.
            val rootView = activity.window?.decorView as? ViewGroup

            // Fade out every alert that is still attached to the window
            rootView?.let { container ->
                for (i in 0..container.childCount) {
                    (container.getChildAt(i) as? Alert)?.let { alertView ->
                        if (null != alertView.windowToken) {
                            val animator = t1.s0.a(alertView)
                            animator.alpha(0f)
                            val endAction = hg.c_2(alertView, 2)
                            animator.withEndAction(endAction)
                        }
                    }
                }
            }

            delegate.Y = activity.window?.let {
                // Kept in a WeakReference so that the stored decor view does not keep the window's
                // views alive after the activity is gone.
                hd.c_2.Z = WeakReference(it.decorView as ViewGroup)

                Alert(it.decorView.context)
            }

            with(command) {
                val alert = delegate.Y as Alert?
                alert?.setText(text)
                alert?.setTextAppearance(R.style.AlertText)
                alert?.setAlertBackgroundResource(background)
                alert?.let {
                    val layout = it.a(R.id.llAlertBackground) as LinearLayout
                    layout.setOnTouchListener(hg.i(layout, ha.g_2(it)))
                }
                alert?.duration = 600000L
                icon?.let { alert?.setIcon(it) }
                // The white colour filter is applied even when the command has no icon.
                val iconColor = activity.getColor(android.R.color.white)
                alert?.setIconColorFilter(iconColor)
                title?.let {
                    alert?.setTitle(it.title)
                    alert?.setTitleAppearance(it.titleAppearance)
                }
                button?.let { data ->
                    val buttonText = data.text
                    val buttonStyle = data.buttonAppearance
                    val clickListener = com.google.android.material.datepicker.o_2(3, data.onClick)
                    alert?.let {
                        val buttonView = Button(k.c_2(it.context, buttonStyle), null, buttonStyle)
                        buttonView.text = buttonText
                        buttonView.setOnClickListener(clickListener)
                        it.j0.add(buttonView)

                        (it.a(R.id.llAlertBackground) as LinearLayout?)?.run {
                            // Only the bottom padding is halved once a button is added, so 32 px
                            // becomes 16. Integer division drops the remainder, so 33 px also
                            // gives 16.
                            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom / 2)
                        }
                    }
                }
                // This later assignment replaces the 600000 set above, so 100000 is the duration
                // the alert is shown with.
                alert?.duration = 100000L
            }

            (hd.c_2.Z?.get() as ViewGroup?)?.let {
                // Posting moves the final step to a later main-thread message, after the fade-out
                // animations above have started. It runs only while the weakly held decor view
                // still exists.
                Handler(Looper.getMainLooper())
                    .post(hd.c_2.let { _ -> mc.a_2(11, it, delegate) })
            }
            Unit
        }
    }
}
