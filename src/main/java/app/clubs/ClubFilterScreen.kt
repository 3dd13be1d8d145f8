/*
 * Inflates the filter-club layout, checks that the app bar, club list and toolbar children all
 * exist, and throws an error naming the first one that is missing. The club list and toolbar are
 * kept in a ViewRefs. The toolbar title is then set, and the club list's event stream is mapped by
 * an EventMapper of kind 8 (Long to ChooseClub) and bound into a private subject exposed as
 * eventS. Each accepted state pushes its club items into the list.
 */
package app.clubs

import android.content.Context

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import bindings.ViewRefs

import com.talsatro.nortevan.clubs.ClubListView
import com.google.android.material.appbar.AppBarLayout
import com.nortevan.perfectgymgo2.babelgroup.R

import events.EventSource
import events.EventSubject

import streams.Subscription

import app.support.ViewUtils

import viewlookup.ViewFinder

import core.bindTo

import app.mapping3.EventMapper
import app.mapping3.EventMapperFactory

import app.wiring.EventSink

class ClubFilterScreen(context: Context) : ConstraintLayout(context, null), EventSink {
    private val events = EventSubject()
    private val views: ViewRefs

    init {
        ViewUtils.inflate(this, R.layout.filter_club_screen, true)
        // Required child views are looked up in order; the first missing one is reported by name
        var missingId = R.id.appBarLayout
        // Stays null unless all three lookups succeed, so the assignment to views below throws in
        // every other case.
        var found: ViewRefs? = null
        // The app bar is only checked for presence. It is not kept in the ViewRefs.
        if ((ViewFinder.findChildView(this, R.id.appBarLayout) as AppBarLayout?) != null) {
            missingId = R.id.clubListView
            val clubListView = ViewFinder.findChildView(this, R.id.clubListView) as ClubListView?
            if (clubListView != null) {
                missingId = R.id.toolbar
                val toolbar = ViewFinder.findChildView(this, R.id.toolbar) as Toolbar?
                if (toolbar != null) {
                    // The club list goes in first and the toolbar in second, which is where accept
                    // and the toolbar getter read them.
                    found = ViewRefs(25, clubListView, toolbar)
                }
            }
        }
        // For example, if the app bar and club list exist but the toolbar does not, missingId is
        // R.id.toolbar and the message carries its resource name.
        views = found ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        // toolbar is the getter that reads views.second, so this must run after views is assigned.
        ViewUtils.setToolbarTitle(toolbar, R.string.android_products_filter_available_clubs)
        Subscription((views.first as ClubListView).eventS, EventMapperFactory(EventMapper(kind = 8), 12), 3).bindTo(events)
    }

    /**
     * Listeners see only what the club list subscription pushes into the subject.
     */
    override val eventS: EventSource<Any> get() = events

    val toolbar: Toolbar
        get() = views.second as Toolbar

    /**
     * A null state, or one with null clubItems, passes null to setClubs. The club items are cast
     * to a list of Club without checking their element types.
     */
    override fun accept(state: Any?) {
        (views.first as ClubListView).setClubs((state as ClubFilterState?)?.clubItems as List<com.talsatro.nortevan.data.Club>?)
    }
}
