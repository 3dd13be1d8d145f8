/*
 * Home tile for a club. bindInfo hides the tile for null data. Otherwise it sets the row
 * visibilities and picks the accent or dimmed color by open state. It then fills the open/closed
 * label, today's or tomorrow's opening hours, the name and the people count. A click anywhere on
 * the tile goes into eventS.
 */
package com.talsatro.nortevan.home.tiles

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.FrameLayout
import com.talsatro.nortevan.data.HomeClubInfo
import com.nortevan.perfectgymgo2.babelgroup.R
import com.nortevan.perfectgymgo2.babelgroup.databinding.HomeClubTileBinding
import app.navigation.subscribeWith
import events.EventSubject
import app.support.clicks
import extensions.colorOf
import extensions.inflateInto
import extensions.setTextWithSpans
import app.wiring.AppProviders
import app.wiring.EventSink

internal class HomeClubTile(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0), EventSink {

    private val binding: HomeClubTileBinding
    override val eventS = EventSubject()

    init {
        inflateInto(R.layout.home_club_tile, true)
        binding = HomeClubTileBinding.bind(this)
        // Clicks on the tile itself are the only source of events.
        subscribeWith(clicks(), eventS)
    }

    private fun setColors(openNow: Boolean) {
        // An open club gets the accent color on its icon and name; a closed one gets the dimmed
        // text color.
        val color = colorOf(if (openNow) R.color.colorAccent else R.color.colorDimmedText)
        binding.homeClubIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        binding.homeClubName.setTextColor(color)
    }

    private fun setVisibilities(item: HomeClubInfo) {
        // The people row needs both a count and an open club, and clubOpenText shows in every
        // other case, so exactly one of the two is visible.
        binding.peopleInClubLay.visibility = if (item.peopleInTheClub != null && item.isOpenNow) VISIBLE else GONE
        binding.clubOpenText.visibility =
            if (!item.isOpenNow || item.isOpenNow && item.peopleInTheClub == null) VISIBLE else GONE
        // The opening-hours row and the closed-tomorrow text never show together.
        binding.openingHoursLay.visibility = if (item.hasOpeningHoursToShow()) VISIBLE else GONE
        binding.closedTomorrowText.visibility = if (item.hasOpeningHoursToShow()) GONE else VISIBLE
    }

    override fun accept(data: Any?) {
        bindInfo(data as HomeClubInfo?)
    }

    fun bindInfo(homeClubInfo: HomeClubInfo?) {
        // The early return leaves the old texts in place but hidden.
        if (homeClubInfo == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE

        with(binding) {
            setVisibilities(homeClubInfo)
            setColors(homeClubInfo.isOpenNow)

            clubOpenText.text = AppProviders.stringResolver().resolve(
                    if (homeClubInfo.isOpenNow) R.string.android_home_club_open
                    else R.string.android_home_club_closed,
                    null
            )

            // After opening hours the tile shows tomorrow's hours, one entry per line.
            if (homeClubInfo.isAfterOpeningHours) {
                openingHoursTitle.text = AppProviders.stringResolver().resolve(R.string.android_home_club_opening_hours_tomorrow, null)
                openingHoursValue.setTextWithSpans(homeClubInfo.openingHoursTomorrow.joinToString("\n"))
            } else {
                openingHoursTitle.text = AppProviders.stringResolver().resolve(R.string.android_home_club_opening_hours_today, null)
                openingHoursValue.setTextWithSpans(homeClubInfo.openingHoursToday.joinToString("\n"))
            }

            homeClubName.text = homeClubInfo.name
            // A missing count is formatted as 0.
            val people = homeClubInfo.peopleInTheClub ?: 0
            // With a limit, for example 12 people and a limit of 50, the fraction template is
            // filled with 12 and 50 and passed into the plural chosen by 12.
            peopleValue.text = when (val clubLimit = homeClubInfo.clubLimit) {
                null -> AppProviders.stringResolver().resolve(R.plurals.android_home_club_people_count, people, people)
                else -> AppProviders.stringResolver().resolve(R.plurals.android_home_club_people_count_with_limit, people, AppProviders.stringResolver().resolve(R.string.android_fraction_template, null, people, clubLimit))
            }
        }
    }
}
