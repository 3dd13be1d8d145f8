/*
 * Snack bar view that inflates its own layout, finds its guide, button and label, and wraps the
 * button and label in a binding. Each button click is mapped to Unit and pushed into eventS for
 * subscribers. Input given to accept is handed to RenderDefaults.ignore.
 */
package com.talsatro.nortevan.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.nortevan.perfectgymgo2.babelgroup.R
import app.wiring.EventSink
import helpers.bindTo
import lib.ViewFinder
import relays.EventSubject
import rxops.MappedObservable
import uikit.RenderDefaults
import uikit.SnackBarBinding
import viewtools.clicks
import viewtools.inflateLayout

class SnackBarView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0), EventSink {

    override val eventS = EventSubject()

    // Looks up the layout's views; a missing one fails with its resource name.
    val binding: SnackBarBinding = run {
        inflateLayout(R.layout.snack_bar, true)
        // missingId always holds the view being looked up, so a failed lookup names it. For
        // example, if the guide is found but the button is not, the message names snackBarButton.
        var missingId = R.id.goldenGuide
        // The guideline is only checked for presence and is not kept in the binding.
        if (ViewFinder.find<Guideline>(this, R.id.goldenGuide) != null) {
            missingId = R.id.snackBarButton
            val button = ViewFinder.find<AppCompatTextView>(this, R.id.snackBarButton)
            if (button != null) {
                missingId = R.id.snackBarLabel
                val label = ViewFinder.find<AppCompatTextView>(this, R.id.snackBarLabel)
                if (label != null) {
                    val snackBarBinding = SnackBarBinding(button, label)
                    // Each click becomes a Unit event on eventS, so listeners learn only that a
                    // click happened.
                    MappedObservable(button.clicks(), { Unit }, 3).bindTo(eventS)
                    return@run snackBarBinding
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    override fun accept(input: Any?) {
        RenderDefaults.ignore(input)
    }
}
