/*
 * Hosts the class participants screen. It inflates its layout into itself, sets up the toolbar,
 * swipe-to-refresh and list once at construction, then redraws on each state that arrives through
 * accept. User actions flow out through eventS: a pull to refresh becomes
 * ParticipantsViewEvent.Refresh, and Instagram taps from the adapter become ShowInstagramProfile.
 */
package app.classes.participants

import android.content.Context

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings

import com.google.android.material.appbar.AppBarLayout
import com.nortevan.perfectgymgo2.babelgroup.R

import dg.e_2
import dg.f_2

import app.wiring.EventSink
import common.subscribeTo
import screenbinding.ClassesParticipantsScreenBinding
import ui.inflate
import ui.refresh
import ui.setTitleRes
import ui.setupDefaults

internal class ParticipantsView(context: Context) : CoordinatorLayout(context, null), EventSink {

    /**
     * Declared before binding and init, so it already exists when init subscribes into it; Kotlin
     * runs initializers and init blocks in textual order.
     */
    override val eventS: f_2<Any> = e_2()
    private val binding: ClassesParticipantsScreenBinding = run {
        this.inflate(R.layout.classes_participants_screen, toRoot = true)
        // missingId names the view being looked up, so the exception reports the first view that
        // is absent; the app bar is only checked for, not kept.
        var missingId = R.id.appBarLayout
        if (ViewBindings.findChildViewById<AppBarLayout>(this, R.id.appBarLayout) != null) {
            missingId = R.id.classesParticipantsRecycler
            val participantsRecycler = ViewBindings.findChildViewById<RecyclerView>(this, R.id.classesParticipantsRecycler)
            if (participantsRecycler != null) {
                missingId = R.id.classesParticipantsSwipeToRefresh
                val swipeToRefresh =
                    ViewBindings.findChildViewById<SwipeRefreshLayout>(this, R.id.classesParticipantsSwipeToRefresh)
                if (swipeToRefresh != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(this, R.id.toolbar)
                    if (toolbar != null) {
                        return@run ClassesParticipantsScreenBinding(participantsRecycler, swipeToRefresh, toolbar)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    init {
        with(binding) {
            toolbar.setTitleRes(R.string.android_classes_participants_title)
            swipeToRefresh.refresh().map { ParticipantsViewEvent.Refresh }.subscribeTo(eventS)
            participantsRecycler.adapter = ParticipantsAdapter().apply {
                setHasStableIds(true)
                // Only InstagramLinkClicked events from the adapter are forwarded, each turned
                // into ShowInstagramProfile.
                events.ofType(InstagramLinkClicked::class.java)
                    .map { ShowInstagramProfile(it.link) }
                    .subscribeTo(eventS)
            }
            participantsRecycler.context.let {
                participantsRecycler.layoutManager = LinearLayoutManager(it)
            }
            participantsRecycler.setHasFixedSize(true)
            participantsRecycler.setupDefaults()
        }
    }

    override fun accept(event: Any?) {
        // A null state empties the list and stops the refresh spinner.
        val state = event as ParticipantsScreenState?
        (binding.participantsRecycler.adapter as ParticipantsAdapter).run {
            this.state = state
            // The whole list is redrawn for every state, since no per-row changes are computed.
            notifyDataSetChanged()
        }
        // The spinner shows only while the state reports loading.
        binding.swipeToRefresh.isRefreshing = state != null && state.isLoading
    }

    val toolbar: Toolbar
        get() = binding.toolbar
}
