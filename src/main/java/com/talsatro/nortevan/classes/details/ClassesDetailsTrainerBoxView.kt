/*
 * Shows one trainer card on the class-details screen and reports taps on it. The view inflates its
 * layout, checks that each required child exists and keeps four of them in a ContractsBinding.
 * Each click anywhere on the card becomes ClassesDetailsTrainerClick on eventS. State arrives
 * through accept, which hands it to bindTrainer. bindTrainer fills in the photo, name, position,
 * favourite marker and accessibility labels, or hides the card when the state is null.
 */
package com.talsatro.nortevan.classes.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import bindings.ContractsBinding
import classdetails.ClassesDetailsTrainerClick
import app.classes.TrainerBoxState
import com.nortevan.perfectgymgo2.babelgroup.R
import events.EventSource
import events.EventSubject
import support.ViewFinder
import ui.ViewExtensions
import util.Observables
import app.navigation.StringResolver
import widgets.AccessibilityLabels
import app.wiring.AppProviders
import app.wiring.EventSink

class ClassesDetailsTrainerBoxView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), EventSink {

    @JvmField
    val eventSubject = EventSubject()

    @JvmField
    val views: ContractsBinding

    init {
        ViewExtensions.inflate(this, R.layout.classes_details_trainer_item, true)
        // Tracks the id looked up last, so a missing view can be reported by name.
        var missingId = R.id.selectBackground
        // Each lookup leaves run with null at the first missing child, and missingId then still
        // names that child. selectBackground and trainerDetailsButton are only checked for
        // presence and are not kept.
        val foundViews = run {
            if (ViewFinder.findChildViewById(this, R.id.selectBackground) == null) return@run null
            missingId = R.id.trainerDetailsButton
            if ((ViewFinder.findChildViewById(this, R.id.trainerDetailsButton) as ImageView?) == null) return@run null
            missingId = R.id.trainerFavouriteView
            val favouriteView = ViewFinder.findChildViewById(this, R.id.trainerFavouriteView) as ImageView?
                ?: return@run null
            missingId = R.id.trainerNameView
            val nameView = ViewFinder.findChildViewById(this, R.id.trainerNameView) as TextView?
                ?: return@run null
            missingId = R.id.trainerPhotoView
            val photoView = ViewFinder.findChildViewById(this, R.id.trainerPhotoView) as ImageView?
                ?: return@run null
            missingId = R.id.trainerPositionView
            val positionView = ViewFinder.findChildViewById(this, R.id.trainerPositionView) as TextView?
                ?: return@run null
            // bindTrainer depends on this order: first is the favourite icon, second the name,
            // third the photo and fourth the position.
            ContractsBinding(favouriteView, nameView, photoView, positionView, 7)
        }
        // A missing child fails construction at once, naming its resource, instead of failing
        // later on a null view.
        views = foundViews
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        setBackgroundColor(context.getColor(R.color.colorPrimary))
        isClickable = true
        // Clicks on the whole card, not on any single child, become ClassesDetailsTrainerClick
        // events on eventS.
        Observables.subscribeWith(ViewExtensions.clicks(this).map { ClassesDetailsTrainerClick }, eventS)
    }

    override fun accept(value: Any?) {
        bindTrainer(value as TrainerBoxState?)
    }

    fun bindTrainer(trainer: TrainerBoxState?) {
        // A null trainer hides the card completely (GONE, not INVISIBLE) and returns before any
        // child view is touched.
        visibility = if (trainer != null) View.VISIBLE else View.GONE
        trainer ?: return
        with(trainer) {
            ViewExtensions.loadImage(
                views.third as ImageView,
                trainerPhotoUrl,
                R.drawable.ic_photo_placeholder,
                true,
                false,
                false,
                ViewExtensions.dpToPx(context, 40),
                24
            )
            (views.second as TextView).text = trainerName
            (views.fourth as TextView).text = trainerPosition
            (views.first as ImageView).visibility = if (isFavourite) View.VISIBLE else View.GONE
            AppProviders.initStrings()
            val actionDescription =
                StringResolver.getString(R.string.android_wcag_class_details_trainer_button_action, null)
            // The spoken description depends on favourite status. Both strings are formatted with
            // the trainer's position first and the name second.
            val contentDescription = if (isFavourite) {
                AppProviders.initStrings()
                StringResolver.getString(
                    R.string.android_wcag_class_details_favourite_trainer_button_description,
                    null,
                    trainerPosition,
                    trainerName
                )
            } else {
                AppProviders.initStrings()
                StringResolver.getString(
                    R.string.android_wcag_class_details_not_favourite_trainer_button_description,
                    null,
                    trainerPosition,
                    trainerName
                )
            }
            // The card's accessibility delegate is replaced on each bind, so screen readers always
            // get labels for the latest trainer.
            ViewCompat.setAccessibilityDelegate(
                this@ClassesDetailsTrainerBoxView,
                AccessibilityLabels(actionDescription, contentDescription)
            )
        }
    }

    override val eventS: EventSource<Any>
        get() = eventSubject

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
