/*
 * Shows class ratings in a list grouped under date headers, or an empty-state group when there are
 * none. The constructor inflates the layout, checks the required child views and attaches an
 * adapter that reads the shared ratings list. Each incoming state passes through accept and
 * updateRatings, which rebuild the rows, copy them into that list and refresh the adapter.
 */
package com.talsatro.nortevan.classes.rating

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ClassRateListBinding
import app.navigation.emitValue
import app.rating.RateClassHeader
import app.rating.RateClassItem
import app.rating.RatingsState
import app.support.ListUpdater
import app.support.createListAdapter
import app.support.inflate
import app.support.toLocalDateInAppZone
import app.wiring.EventSink
import app.wiring.EventSource
import app.wiring.EventSubject
import com.talsatro.nortevan.data.ClassRating
import com.nortevan.perfectgymgo2.babelgroup.R

class RateClassList(
    context: Context, attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet, 0), EventSink {

    val eventSubject = EventSubject()

    /**
     * The adapter holds this same reference, so new rows reach it only by ListUpdater.update
     * writing into this list. Its entries are RateClassHeader and RateClassItem objects.
     */
    val ratings: ArrayList<Any> = arrayListOf()

    val binding: ClassRateListBinding

    init {
        this.inflate(R.layout.class_rate_list, true)
        // Looks up the inflated views; the id of the first missing one is reported.
        var missingViewId = R.id.classesToRateEmptyImage
        var boundViews: ClassRateListBinding? = null
        if (ViewBindings.findChildViewById<ImageView>(this, R.id.classesToRateEmptyImage) != null) {
            missingViewId = R.id.classesToRateEmptyTitle
            if (ViewBindings.findChildViewById<TextView>(this, R.id.classesToRateEmptyTitle) != null) {
                missingViewId = R.id.noClassesToRateView
                val emptyGroup = ViewBindings.findChildViewById<Group>(this, R.id.noClassesToRateView)
                if (emptyGroup != null) {
                    missingViewId = R.id.rateClassRecycler
                    val recycler = ViewBindings.findChildViewById<RecyclerView>(this, R.id.rateClassRecycler)
                    if (recycler != null) {
                        boundViews = ClassRateListBinding(emptyGroup, recycler)
                    }
                }
            }
        }
        // Construction fails if any of the four views is missing, naming the first one not found.
        // For example, with the title absent, missingViewId is still classesToRateEmptyTitle.
        binding = boundViews
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingViewId))
        // apply runs before the adapter is handed to the RecyclerView, because stable ids cannot
        // be changed once the adapter has observers.
        binding.rateClassRecycler.adapter = app.rating.RatingsAdapter(this, ratings).apply { setHasStableIds(true) }
    }

    override fun accept(value: Any?) {
        // The cast throws if anything other than a RatingsState or null arrives.
        updateRatings(value as RatingsState?)
    }

    fun updateRatings(state: RatingsState?) {
        // A null state counts as no ratings, so the empty-state group is shown.
        val ratingsList: List<ClassRating> = state?.ratings ?: emptyList()
        val items = ArrayList<Any>()

        // A header is added before the first rating and wherever the calendar date in the app zone
        // differs from the previous rating's date. Start dates on Mon, Mon, Tue give header, item,
        // item, header, item.
        ratingsList.forEachIndexed { index, rating ->
            if (index == 0 || ratingsList[index - 1].startDate.toLocalDateInAppZone() != ratingsList[index].startDate.toLocalDateInAppZone()) {
                items.add(RateClassHeader(rating.startDate.toLocalDateInAppZone()))
            }
            items.add(
                RateClassItem(
                    classId = rating.classVisitId,
                    classTag = rating.classTag ?: app.navigation.ClassTag(null),
                    title = rating.title,
                    startDate = rating.startDate,
                    clubName = rating.clubName,
                    rating = rating.rating,
                    rated = rating.isShowingThankYou
                )
            )
        }

        val isEmpty: Boolean = items.isEmpty()
        ListUpdater.update(ratings, items)
        // Refreshes every row at once instead of reporting single changes.
        binding.rateClassRecycler.adapter?.notifyDataSetChanged()
        // Only one of the empty-state group and the list is visible at a time.
        binding.noClassesToRateView.visibility = if (isEmpty) VISIBLE else GONE
        binding.rateClassRecycler.visibility = if (isEmpty) GONE else VISIBLE
    }

    override val eventS: EventSource<Any>
        get() = eventSubject
}
