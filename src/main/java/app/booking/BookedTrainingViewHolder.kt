/*
 * Binds one booked training into a list row and turns taps on its cancel button into events for
 * the owning view. The binding is built once, at construction, by checking each required child
 * view in turn. It fails fast and names the first view that is missing. bind then fills in the
 * texts, the trainer photo and two accessibility descriptions from the item's training. It also
 * forwards cancel clicks, mapped by CancelBookingMapper, into appEvent.eventS.
 */
package app.booking

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import app.databinding.AvailableProductsBinding
import app.navigation.BaseViewHolder
import app.navigation.Translator
import app.navigation.subscribeWith
import app.support.clicks
import app.support.dpToPx
import app.support.formatDateLong
import app.support.formatDuration
import app.support.formatShortTime
import app.support.loadPhoto
import app.wiring.AppProviders
import com.talsatro.nortevan.widget.ConstraintLayoutWithDisableSupport
import com.nortevan.perfectgymgo2.babelgroup.R
import la.l9_2
import torrerex.booking.CancelBookingMapper

/**
 * appEvent supplies both the context used to size the trainer photo and the event sink that cancel
 * clicks are pushed into.
 */
internal class BookedTrainingViewHolder(
        private val appEvent: BookedTrainingsView,
        itemView: View
) : BaseViewHolder(itemView) {

    private val binding: AvailableProductsBinding = run {
        // missingId is moved on just before each lookup, so when a check fails it still holds the
        // id of the absent view. For example, a null clubNameView leaves R.id.clubNameView for the
        // message at the end.
        var missingId = R.id.accessibilityReader
        val accessibilityReader = l9_2.a(itemView, R.id.accessibilityReader)
        if (accessibilityReader != null) {
            missingId = R.id.cancelBookingButton
            val cancelBookingButton = l9_2.a(itemView, R.id.cancelBookingButton) as ImageButton?
            if (cancelBookingButton != null) {
                missingId = R.id.clubIconView
                if ((l9_2.a(itemView, R.id.clubIconView) as ImageView?) != null) {
                    missingId = R.id.clubNameView
                    val clubNameView = l9_2.a(itemView, R.id.clubNameView) as TextView?
                    if (clubNameView != null) {
                        missingId = R.id.trainerIconView
                        val trainerIconView = l9_2.a(itemView, R.id.trainerIconView) as ImageView?
                        if (trainerIconView != null) {
                            missingId = R.id.trainerNameView
                            val trainerNameView = l9_2.a(itemView, R.id.trainerNameView) as TextView?
                            if (trainerNameView != null) {
                                missingId = R.id.trainingDurationView
                                val trainingDurationView = l9_2.a(itemView, R.id.trainingDurationView) as TextView?
                                if (trainingDurationView != null) {
                                    missingId = R.id.trainingNameView
                                    val trainingNameView = l9_2.a(itemView, R.id.trainingNameView) as TextView?
                                    if (trainingNameView != null) {
                                        missingId = R.id.trainingTimeView
                                        val trainingTimeView = l9_2.a(itemView, R.id.trainingTimeView) as TextView?
                                        if (trainingTimeView != null) {
                                            // the item root has to be this layout type
                                            itemView as ConstraintLayoutWithDisableSupport
                                            // Reached only when every lookup returned non-null and
                                            // the root cast succeeded; any earlier failure falls
                                            // through to the throw below.
                                            return@run AvailableProductsBinding(
                                                    accessibilityReader,
                                                    cancelBookingButton,
                                                    clubNameView,
                                                    trainerIconView,
                                                    trainerNameView,
                                                    trainingDurationView,
                                                    trainingNameView,
                                                    trainingTimeView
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
        // getResourceName turns the id into its package:type/name form, so the message identifies
        // the view by name rather than by number.
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }

    override fun bind(item: Any?) {
        // Only BookedTorreRexItem is accepted here. Other items throw ClassCastException.
        val bookedTraining = (item as BookedTorreRexItem).training
        // Every field is overwritten on each bind, so a recycled holder keeps nothing from the
        // previous item.
        with(binding) {
            trainingNameView.text = bookedTraining.name
            trainingTimeView.text = bookedTraining.displayStartTime()
            trainingDurationView.text = bookedTraining.formatDuration()
            // The photo is requested at 16 dp, converted to pixels through appEvent's context,
            // with a placeholder drawable passed along.
            trainerIconView.loadPhoto(bookedTraining.trainerPhoto, placeholder = R.drawable.ic_photo_placeholder, isForeground = true, sizePx = appEvent.context.dpToPx(16))
            trainerNameView.text = bookedTraining.trainerName
            clubNameView.text = bookedTraining.clubName

            // Each click is mapped by a CancelBookingMapper built from this training and 1, then
            // delivered to appEvent.eventS.
            cancelBookingButton.clicks()
                    .map(CancelBookingMapper(bookedTraining, 1))
                    .subscribeWith(appEvent.eventS)

            // The start time is reduced to a short local time for the spoken cancel-button label,
            // separate from the displayed time above.
            val startTime = bookedTraining.startDateTime.toLocalTime().formatShortTime()
            AppProviders.localization()
            // The cancel label template takes the training name, then the short start time, in
            // that order.
            cancelBookingButton.contentDescription = Translator.resolve(
                    R.string.android_wcag_cancel_class_booking_button,
                    null,
                    bookedTraining.name, startTime
            )

            AppProviders.localization()
            // The whole row is read as one description. The arguments must match the template's
            // order: name, long date, spoken start time, duration, trainer, club.
            accessibilityReader.contentDescription = Translator.resolve(
                    R.string.android_wcag_non_favourite_class_item,
                    null,
                    bookedTraining.name,
                    bookedTraining.date().formatDateLong(),
                    bookedTraining.wcagStartTime(),
                    bookedTraining.formatDuration(),
                    bookedTraining.trainerName,
                    bookedTraining.clubName
            )
        }
    }
}
