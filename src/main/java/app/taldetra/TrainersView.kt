/*
 * Inflates the trainers screen, checks that the expected child views exist, and merges user
 * actions into one event stream exposed as eventS. Item clicks from the adapter, club-selector
 * taps, debounced search text and pull-to-refresh all feed that stream. State flows the other way
 * through accept, which redraws the spinner, club name, list and empty state from a
 * TrainerFilterState.
 */
package app.taldetra

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.ViewFinder
import app.contracts.MultiTypeAdapter
import app.databinding.TrainersScreenBinding
import app.events.EventSource
import app.events.EventSubject
import app.navigation.acceptBy
import app.support.ViewBinders
import app.support.addDividerDecoration
import app.widgets.searchQueries
import app.wiring.EventSink
import com.talsatro.nortevan.bottombar.BottomNavigationBar
import com.google.android.material.appbar.AppBarLayout
import com.nortevan.perfectgymgo2.babelgroup.R
import java.util.concurrent.TimeUnit

class TrainersView(context: Context) : FrameLayout(context, null, 0), EventSink {
    /**
     * This is the single stream behind eventS, and every input source set up in init is routed
     * into it.
     */
    private val subject = EventSubject()
    private val adapter = MultiTypeAdapter(context, 4)
    private val binding: TrainersScreenBinding

    init {
        ViewBinders.inflate(this, R.layout.trainers_screen, true)

        // Every view of the layout must be present, like in a generated view binding
        fun requireView(id: Int): View =
            ViewFinder.findChildViewById(this, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

        // Views looked up only here are checked for presence and, through the cast, for type, and
        // a view of a different class throws ClassCastException.
        requireView(R.id.appBarLayout) as AppBarLayout
        val bottomNavigation = requireView(R.id.bottomNavigation) as BottomNavigationBar
        requireView(R.id.emptyTrainersDescription) as TextView
        val emptyTrainersGroup = requireView(R.id.emptyTrainersGroup) as Group
        requireView(R.id.emptyTrainersImage) as ImageView
        requireView(R.id.emptyTrainersTitle) as TextView
        val toolbar = requireView(R.id.toolbar) as Toolbar
        requireView(R.id.trainersClubDescription) as TextView
        val clubName = requireView(R.id.trainersClubName) as TextView
        requireView(R.id.trainersClubSelectorArrow) as ImageView
        val clubSelectorBackground = requireView(R.id.trainersClubSelectorBackground)
        val trainersList = requireView(R.id.trainersList) as RecyclerView
        val trainersSearchView = requireView(R.id.trainersSearchView) as SearchView
        val trainersSwipeToRefresh = requireView(R.id.trainersSwipeToRefresh) as SwipeRefreshLayout
        // Keeps just the views that accept and the two getters read later.
        val views = TrainersScreenBinding(
            bottomNavigation,
            emptyTrainersGroup,
            toolbar,
            clubName,
            clubSelectorBackground,
            trainersList,
            trainersSearchView,
            trainersSwipeToRefresh
        )

        ViewBinders.setTitle(toolbar, R.string.android_trainers_screen_title)
        trainersList.adapter = adapter
        trainersList.addDividerDecoration()
        adapter.events.map { it }.acceptBy(eventS)
        ViewBinders.clicks(clubSelectorBackground).map { Click.Selector }.acceptBy(eventS)
        // A query is sent only after 300 ms without further typing, so three letters typed within
        // that window yield one SearchQuery holding all three.
        trainersSearchView.searchQueries().debounce(300L, TimeUnit.MILLISECONDS).map { SearchQuery(it) }.acceptBy(eventS)
        ViewBinders.refreshes(trainersSwipeToRefresh).map { Refresh }.acceptBy(eventS)
        // Assigned last because the val can only be set once, after all lookups have succeeded.
        binding = views
    }

    override val eventS: EventSource<Any>
        get() = subject

    /**
     * A null state counts as empty: the spinner is off, the club name is cleared, there are no
     * items and the empty group is shown. A non-null value of another type throws on the cast.
     */
    override fun accept(data: Any?) {
        (data as TrainerFilterState?).let { filterState ->
            binding.trainersSwipeToRefresh.isRefreshing = filterState?.isBusy ?: false
            binding.clubName.text = filterState?.selectedClub?.name
            val trainers = filterState?.trainers ?: listOf()
            adapter.setItems(trainers)
            // The list and the empty group are toggled on the same condition, so exactly one of
            // them is visible.
            binding.trainersList.isVisible = trainers.isNotEmpty()
            binding.emptyTrainersGroup.isVisible = trainers.isEmpty()
        }
    }

    /**
     * Returns views from the kept binding for use outside this class.
     */
    fun getToolbar() = binding.toolbar

    fun getBottomNavigation() = binding.bottomNavigation
}
