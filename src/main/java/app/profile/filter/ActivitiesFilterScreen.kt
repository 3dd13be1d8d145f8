/*
 * Builds a checklist screen of activity filter items, made of a RecyclerView fed from the shared
 * activities list, a titled toolbar and a save button. An incoming ActivitiesFilterState replaces
 * the list contents and redraws the adapter. Each save click is mapped to ActivitiesParams built
 * from the checked values and emitted through eventS. Row view holders read the same list, so it
 * must remain the instance the adapter was created with.
 */
package app.profile.filter

import android.content.Context
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ActivitiesFilterScreenBinding
import app.delegate2.SwitchDelegate
import app.flow.EventSubject
import app.navigation.subscribeWith
import app.streams.MappedStream
import app.support.ViewBinders
import app.support.clicks
import app.support.createListAdapter
import app.support.inflate
import app.support.setScreenTitle
import app.support.updateList
import app.wiring.EventSink
import com.google.android.material.appbar.AppBarLayout
import com.nortevan.perfectgymgo2.babelgroup.R

class ActivitiesFilterScreen(context: Context) : ConstraintLayout(context, null, 0), EventSink {

    override val eventS = EventSubject()

    /**
     * This list is shared by the adapter, the row holders and the save mapping, and accept changes
     * it in place rather than replacing it.
     */
    val activities = mutableListOf<FilterItem>()

    /**
     * Mapper id 0 supplies the item_checkable layout together with a factory that makes one
     * ActivityFilterViewHolder per row.
     */
    val adapter = activities.createListAdapter(true, SelectedActivitiesMapper(this, 0))

    init {
        // Kotlin runs property initializers and init blocks in source order, so this inflate runs
        // before the lookups in binding's initializer below, which would otherwise find no views.
        inflate(R.layout.activities_filter_screen, true)
    }

    // Looks up the inflated views and fails with the id of the first one that is missing
    val binding: ActivitiesFilterScreenBinding = run {
        // If the save button is absent, for example, missingId holds activitiesFilterSaveButton
        // when control falls through to the throw.
        var missingId = R.id.activitiesFilterRecycler
        val recycler = ViewBinders.findChildViewById(this, R.id.activitiesFilterRecycler) as RecyclerView?
        if (recycler != null) {
            missingId = R.id.activitiesFilterSaveButton
            val saveButton = ViewBinders.findChildViewById(this, R.id.activitiesFilterSaveButton) as Button?
            if (saveButton != null) {
                missingId = R.id.appBarLayout
                // The app bar layout is only checked for presence and is not stored in the
                // binding.
                if (ViewBinders.findChildViewById(this, R.id.appBarLayout) as AppBarLayout? != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewBinders.findChildViewById(this, R.id.toolbar) as Toolbar?
                    if (toolbar != null) {
                        val views = ActivitiesFilterScreenBinding(recycler, saveButton, toolbar)
                        recycler.setHasFixedSize(true)
                        recycler.adapter = adapter

                        toolbar.setScreenTitle(R.string.android_activities_filter_title)

                        // Each save click passes through SwitchDelegate id 20, which invokes
                        // mapper id 1 to build ActivitiesParams from the items that are checked at
                        // click time.
                        MappedStream(saveButton.clicks(), SwitchDelegate(20, SelectedActivitiesMapper(this@ActivitiesFilterScreen, 1)), 3)
                                .subscribeWith(eventS)
                        return@run views
                    }
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun accept(t: Any?) {
        val state = t as ActivitiesFilterState?
        updateList(activities, if (state != null) state.activities else emptyList())
        // A full redraw makes every row rebind, so each row recomputes its checked state and its
        // divider.
        binding.activitiesFilterRecycler.adapter?.notifyDataSetChanged()
    }

    val toolbar: Toolbar
        get() = binding.toolbar
}
