// Stand-in for the Alerter library (com.tapadoo.android:alerter), which no registry here serves:
// the alert view with only the members the app calls. The app's AlertDisplayAction builds it and
// adds it to the activity's decor view; it hides itself after [duration].
package com.tapadoo.alerter

import android.content.Context
import android.graphics.PorterDuff
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nortevan.perfectgymgo2.babelgroup.R

/** An alert banner at the top of the window: an icon, a title, a text and buttons. */
class Alert(context: Context) : FrameLayout(context) {

    /** The buttons added before the alert shows; they are laid out under the text once attached. */
    @JvmField
    val j0 = ArrayList<Button>()

    /** How long the alert stays, in milliseconds, before it hides itself. */
    var duration: Long = 3000L

    // The library merges its ids into the app's resources, so its background has the app's id.
    private val background = LinearLayout(context).apply {
        id = R.id.llAlertBackground
        orientation = LinearLayout.VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }
    private val icon = ImageView(context).apply { visibility = View.GONE }
    private val title = TextView(context).apply { visibility = View.GONE }
    private val text = TextView(context).apply { visibility = View.GONE }
    private val buttons = LinearLayout(context).apply { gravity = Gravity.END }

    private val hide = Runnable {
        animate().alpha(0f).withEndAction { (parent as? ViewGroup)?.removeView(this) }
    }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP)
        background.addView(icon)
        background.addView(title)
        background.addView(text)
        background.addView(buttons)
        addView(background, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** The view with the given id inside the alert. */
    fun a(id: Int): View? = findViewById(id)

    fun setText(value: CharSequence) {
        text.text = value
        text.visibility = View.VISIBLE
    }

    fun setTextAppearance(style: Int) = text.setTextAppearance(style)

    fun setTitle(value: CharSequence) {
        title.text = value
        title.visibility = View.VISIBLE
    }

    fun setTitleAppearance(style: Int) = title.setTextAppearance(style)

    fun setAlertBackgroundResource(resource: Int) = background.setBackgroundResource(resource)

    fun setIcon(resource: Int) {
        icon.setImageResource(resource)
        icon.visibility = View.VISIBLE
    }

    fun setIconColorFilter(color: Int) = icon.setColorFilter(color, PorterDuff.Mode.SRC_IN)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        j0.filter { it.parent == null }.forEach { buttons.addView(it) }
        postDelayed(hide, duration)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(hide)
        super.onDetachedFromWindow()
    }
}
