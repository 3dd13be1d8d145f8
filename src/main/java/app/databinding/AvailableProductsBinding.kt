package app.databinding

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

/**
 * The views of a booked personal training row: its name, time and duration, the trainer's photo
 * and name, the club, the cancel button, and the view that reads the whole row aloud.
 */
class AvailableProductsBinding(
    val accessibilityReader: View,
    val cancelBookingButton: ImageButton,
    val clubNameView: TextView,
    val trainerIconView: ImageView,
    val trainerNameView: TextView,
    val trainingDurationView: TextView,
    val trainingNameView: TextView,
    val trainingTimeView: TextView,
)
