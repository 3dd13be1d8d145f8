/*
 * Shows one club link as an icon and sends clicks on that icon to the about view's events. The
 * click stream is set up once in the constructor, with the holder itself handed to the mapping. It
 * is then filtered by ClubEventMapper kind 0, which checks that the url is present.
 */
package app.clubs.details

import android.view.View
import android.widget.ImageView
import app.clubs.tabs.Mapper
import app.companies.MappingFunction
import app.databinding.ClubUrlBinding
import app.navigation.BaseViewHolder
import app.navigation.subscribeWith
import app.streams.FilterStream
import app.streams.MappedStream
import app.support.clicks
import com.talsatro.nortevan.clubs.details.tab.ClubAboutView
import com.talsatro.nortevan.data.ClubUrl

internal class ClubUrlViewHolder(aboutView: ClubAboutView, view: View) : BaseViewHolder(view) {

    val binding = ClubUrlBinding(view as ImageView)

    var url: String = ""

    init {
        // Clicks on the icon are turned into events for the about view
        val urlEvents = MappedStream(binding.image.clicks(), Mapper(19, MappingFunction(18, this)), 3)
        FilterStream(urlEvents, Mapper(20, ClubEventMapper(0)), 0).subscribeWith(aboutView.eventS)
    }

    override fun bind(item: Any?) { item as ClubUrl
        binding.image.contentDescription = item.mediaType
        binding.image.setImageResource(item.icon)
        // Stored on the holder, which the click mapping receives, so later clicks see the most
        // recently bound url.
        url = item.url
    }
}
