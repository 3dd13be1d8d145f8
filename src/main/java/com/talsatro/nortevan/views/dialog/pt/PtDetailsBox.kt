/*
 * Shows a personal training booking as a card: training name, club, date, start time, duration,
 * trainer name and trainer photo. The binding is built at construction by inflating the layout and
 * checking each required view in turn. render casts its input to PtBookingState and passes it to
 * renderDetails. For null, renderDetails hides the card. Otherwise it shows the card and fills
 * every text, the background, the photo and an accessibility description.
 */
package com.talsatro.nortevan.views.dialog.pt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.PersonalTrainingDetailsBoxBinding
import com.nortevan.perfectgymgo2.babelgroup.R
import app.wiring.AppProviders
import core.Consumer
import app.navigation.CurrentActivityHolder
import helpers.toWcag
import lib.ViewFinder
import torrerex.PtBookingState
import viewtools.dpToPx
import viewtools.load

class PtDetailsBox(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), Consumer {

    // Looks up the layout's views; a missing one fails with its resource name.
    val binding: PersonalTrainingDetailsBoxBinding = run {
        // Inflating without attaching returns the layout's own root, not this FrameLayout. That
        // root is then added by hand and cast to ConstraintLayout for the binding.
        val view = LayoutInflater.from(context).inflate(R.layout.personal_training_details_box, this, false)
        addView(view)
        val layout = view as ConstraintLayout
        // missingId is advanced before each lookup, so the exception names the first view that is
        // absent. For example, if the date view is missing, the message names torreRexDate.
        var missingId = R.id.torreRexClubIcon
        if (ViewFinder.find<ImageView>(view, R.id.torreRexClubIcon) != null) {
            missingId = R.id.torreRexClubName
            val clubName = ViewFinder.find<TextView>(view, R.id.torreRexClubName)
            if (clubName != null) {
                missingId = R.id.torreRexDate
                val date = ViewFinder.find<TextView>(view, R.id.torreRexDate)
                if (date != null) {
                    missingId = R.id.torreRexDuration
                    val duration = ViewFinder.find<TextView>(view, R.id.torreRexDuration)
                    if (duration != null) {
                        missingId = R.id.torreRexName
                        val name = ViewFinder.find<TextView>(view, R.id.torreRexName)
                        if (name != null) {
                            missingId = R.id.torreRexStartTime
                            val startTime = ViewFinder.find<TextView>(view, R.id.torreRexStartTime)
                            if (startTime != null) {
                                missingId = R.id.torreRexTimeBackground
                                // The time background is only required to exist and is not stored
                                // in the binding.
                                if (ViewFinder.find<ConstraintLayout>(view, R.id.torreRexTimeBackground) != null) {
                                    missingId = R.id.torreRexTrainerImage
                                    val trainerImage = ViewFinder.find<ImageView>(view, R.id.torreRexTrainerImage)
                                    if (trainerImage != null) {
                                        missingId = R.id.torreRexTrainerName
                                        val trainerName = ViewFinder.find<TextView>(view, R.id.torreRexTrainerName)
                                        if (trainerName != null) {
                                            return@run PersonalTrainingDetailsBoxBinding(
                                                layout, clubName, date, duration, name, startTime, trainerImage, trainerName
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Null passes through the cast and hides the card. Any other non-PtBookingState input fails
     * the cast.
     */
    override fun render(input: Any?) = renderDetails(input as PtBookingState?)

    fun renderDetails(details: PtBookingState?) {
        val root = binding.root
        if (details == null) {
            // GONE rather than INVISIBLE, so the hidden card takes no space in the layout.
            root.visibility = View.GONE
            return
        }
        // Needed because an earlier null render may have left the card GONE.
        root.visibility = View.VISIBLE
        AppProviders.prepare()
        // Strings come from the current activity, or from the application when there is none.
        val stringContext = CurrentActivityHolder.currentActivity ?: AppProviders.provideApplication.application
        // The spoken description uses wcagTime, while the visible start time below uses time. The
        // six arguments fill the format string in order.
        root.contentDescription = stringContext.getString(
            R.string.android_wcag_non_favourite_class_item,
            details.trainingName,
            details.date,
            details.wcagTime,
            details.duration,
            details.trainerName,
            details.clubName
        ).toWcag()
        // The background resource comes from the state, so it can differ from booking to booking.
        root.setBackgroundResource(details.backgroundRes)
        binding.torreRexName.text = details.trainingName
        binding.torreRexClubName.text = details.clubName
        binding.torreRexDate.text = details.date
        binding.torreRexStartTime.text = details.time
        binding.torreRexDuration.text = details.duration
        binding.torreRexTrainerName.text = details.trainerName
        // The placeholder shows until the photo loads. The request carries an auth header, and the
        // 16 dp corner radius is converted to pixels for the device's screen density.
        binding.torreRexTrainerImage.load(
            url = details.trainerImageUrl,
            placeholder = R.drawable.ic_photo_placeholder,
            needsAuthHeader = true,
            cornerRadius = context.dpToPx(16)
        )
    }
}
