/*
 * Home tile for classes that wait for a rating: accept casts incoming data to RatingItem, and
 * bindData fills in the waiting count, the last-training line, the rate button label and the photo
 * strip. The tile hides itself when there are no classes. Its only events are the rate button's,
 * which are forwarded into eventS at construction.
 */
package com.talsatro.nortevan.home.tiles

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.talsatro.nortevan.data.RatingItem
import com.nortevan.perfectgymgo2.babelgroup.R
import com.nortevan.perfectgymgo2.babelgroup.databinding.ClassesRatingBinding
import common.ClassStanding
import app.navigation.localizeDigits
import common.overrideContext
import app.navigation.subscribeWith
import events.EventSubject
import app.support.formatDateTimeLong
import extensions.setAll
import app.support.toLocalDateTimeInAppZone
import tileitems.ClassesMoreItem
import app.classes.ui.ClassesPhotoItem
import tileitems.ClickHandler
import app.wiring.AppProviders
import app.wiring.EventSink

internal class ClassesRatingTile(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), EventSink {

    private val binding: ClassesRatingBinding
    override val eventS = EventSubject()

    init {
        View.inflate(context, R.layout.classes_rating, this)
        binding = ClassesRatingBinding.bind(this)
        // Listeners of this tile's eventS receive everything the rate button emits.
        subscribeWith(binding.rateButton.eventS, eventS)
    }

    override fun accept(data: Any?) {
        // Any non-null value that is not a RatingItem throws ClassCastException; null hides the
        // tile and empties the photo strip.
        bindData(data as RatingItem?)
    }

    fun bindData(data: RatingItem?) {
        // A null item and an empty class list both hide the tile, but the steps below still run.
        visibility = if (data?.classes.orEmpty().isEmpty()) GONE else VISIBLE
        setClasses(data?.classes.orEmpty())
        data?.let {
            binding.classesWaitingForOpinionText.text = AppProviders.stringResolver().resolve(
                R.plurals.android_rating_classes_waiting_for_opinion,
                it.classes.size,
                it.classes.size
            )
            // Both the date and the club must be present; otherwise the line is set to empty so no
            // old text stays.
            binding.lastTraining.text =
                if (it.lastTrainingDate != null && it.lastTrainingClub != null)
                    AppProviders.stringResolver().resolve(
                        R.string.android_rating_last_training,
                        null,
                        it.lastTrainingDate.toLocalDateTimeInAppZone().formatDateTimeLong(),
                        it.lastTrainingClub
                    )
                else ""
        }
        AppProviders.stringResolver()
        // The label is read from overrideContext when that is set, otherwise from the application.
        val appContext = overrideContext ?: AppProviders.provideApplication.application
        val rateLabel = appContext.getString(R.string.android_home_rate_class, *emptyArray<Any>()).localizeDigits()
        binding.rateButton.labelBinding.run {
            label.text = rateLabel
            // Zero resource ids remove any compound drawables from the label.
            label.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    private fun setClasses(standings: List<ClassStanding>) {
        val icons = binding.classesIcons
        // Five slots: every photo when they fit, otherwise four photos and a counter of the rest.
        val shownCount = if (standings.size <= 5) standings.size else 4
        // ClickHandler always comes first, and listOfNotNull drops the more item when the
        // remainder is 0.
        icons.items.setAll(
            listOfNotNull(
                ClickHandler,
                *standings.take(shownCount).map(::ClassesPhotoItem).toTypedArray(),
                standings.size.minus(shownCount)
                    .takeIf { it > 0 }
                    ?.let(::ClassesMoreItem)
            )
        )
        // The list is changed in place, so the adapter has to be told to redraw all of it.
        icons.binding.classesIconsRecyclerView.adapter?.notifyDataSetChanged()
    }
}
