/*
 * Shows a pill with an icon and text reporting how many people are in a club, tinted green, orange
 * or red by how full it is. showCount, reached through accept, hides the view when the state or
 * both of its numbers are null. Otherwise it picks one of three strings, derives a fill ratio from
 * count over limit and applies one colour to background, text and icon. Strings are resolved
 * through str.
 */
package com.talsatro.nortevan.clubs.details.tab

import android.content.ContextWrapper
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.clubs.details.PeopleCountState
import com.nortevan.perfectgymgo2.babelgroup.R
import layouts.PeopleCountBinding
import app.navigation.CurrentActivityHolder
import strings.StringResolver
import support.colorRes
import support.inflate
import app.wiring.AppProviders
import wiring.Consumer
import kotlin.math.min

class PeopleInClubCountView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), Consumer {

    private val views: PeopleCountBinding

    init {
        inflate(R.layout.people_in_club_view, true)
        val icon = ViewBindings.findChildViewById<ImageView>(this, R.id.peopleInClubIcon)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.peopleInClubIcon))
        val text = ViewBindings.findChildViewById<TextView>(this, R.id.peopleInClubText)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.peopleInClubText))
        views = PeopleCountBinding(icon, text)
        setBackgroundResource(R.drawable.people_in_club_background)
        // SRC_IN makes the tint colour replace the background's own colours while keeping its
        // shape.
        backgroundTintMode = PorterDuff.Mode.SRC_IN
        orientation = HORIZONTAL
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

    override fun accept(data: Any?) {
        showCount(data as PeopleCountState?)
    }

    fun showCount(state: PeopleCountState?) {
        if (state != null) {
            val peopleCount = state.peopleCount
            val peopleLimit = state.peopleLimit
            // Either number on its own is enough to show the view.
            if (peopleCount != null || peopleLimit != null) {
                visibility = VISIBLE
                views.text.text = when {
                    // No limit, or a limit of zero, shows the count alone; with a null count and a
                    // limit of 0 the text is empty but the view stays visible.
                    peopleLimit == null || peopleLimit == 0 -> peopleCount?.let { str(R.string.android_people_in_club, it) }.orEmpty()
                    peopleCount == null -> str(R.string.android_people_in_club_limit, peopleLimit)
                    else -> {
                        // The shown count is capped at the limit, so 120 people with a limit of
                        // 100 displays 100/100, while the colour uses the uncapped ratio.
                        val shownCount = min(peopleCount, peopleLimit)
                        str(R.string.android_people_in_club_with_limit, "$shownCount/$peopleLimit")
                    }
                }
                // For example, 60 of 100 gives 0.6 and green, 80 of 100 gives 0.8 and orange, 95
                // of 100 gives red; any count with a limit of 0 gives infinity and red.
                val ratio = peopleCount.divideSafe(peopleLimit)
                val color = colorRes(when {
                    ratio == null -> R.color.colorGreen
                    ratio < 0.7f -> R.color.colorGreen
                    ratio < 0.9f -> R.color.colorOrange
                    else -> R.color.colorRed
                })
                backgroundTintList = ColorStateList.valueOf(color)
                views.text.setTextColor(color)
                views.icon.drawable.setTint(color)
                // Returns early so the hide at the end runs only when there is nothing to show.
                return
            }
        }
        visibility = GONE
    }

    // strings resolve against the held context, falling back to the application
    private fun str(resId: Int, vararg formatArgs: Any): String {
        // Runs before the application provider is read as the fallback context.
        AppProviders.ensureInitialized()
        val stringContext: ContextWrapper = CurrentActivityHolder.currentActivity ?: AppProviders.provideApplication.application
        return StringResolver.format(formatArgs, formatArgs.size, stringContext, resId)
    }

    private fun Int?.divideSafe(denominator: Int?): Float? {
        // A missing count or limit yields null, which showCount colours green.
        if (this == null || denominator == null) return null
        // a zero limit counts as full
        return if (denominator != 0) toFloat() / denominator else Float.POSITIVE_INFINITY
    }

}
