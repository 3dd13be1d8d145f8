/*
 * Feeds the class participants list: one row per named participant, plus one trailing row that
 * counts the anonymous participants when there are any. The owning view sets state and calls for a
 * full redraw, and every row is rebuilt from that state when it is bound. Instagram button taps
 * become InstagramLinkClicked values pushed into events, where the owner picks them up.
 */
package app.classes.participants

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.imageview.ShapeableImageView
import com.nortevan.perfectgymgo2.babelgroup.R

import dg.e_2

import app.wiring.AppProviders
import app.navigation.CurrentActivityHolder
import common.hasText
import common.subscribeTo
import common.throttled
import rowbinding.ClassesParticipantsItemBinding
import ui.clear
import ui.click
import ui.getDimenInPx
import ui.loadImage
import ui.placeholder

internal class ParticipantsAdapter : RecyclerView.Adapter<ParticipantViewHolder>() {

    /**
     * Outgoing row events; each bound participant row feeds its Instagram button taps into this.
     */
    val events = e_2<Any>()

    /**
     * Null means nothing to show: getItemCount returns 0 and binding returns early.
     */
    var state: ParticipantsScreenState? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParticipantViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.classes_participants_item, parent, false)
        // missingId follows the view currently being looked up, so the exception below names the
        // first view that is absent.
        var missingId = R.id.classesParticipantName
        val firstName = ViewBindings.findChildViewById<TextView>(view, R.id.classesParticipantName)
        if (firstName != null) {
            missingId = R.id.classesParticipantPhoto
            val photo = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.classesParticipantPhoto)
            if (photo != null) {
                missingId = R.id.instagramButton
                val button = ViewBindings.findChildViewById<ImageView>(view, R.id.instagramButton)
                if (button != null) {
                    // The row layout's root must be a ConstraintLayout, or this cast throws.
                    val binding = ClassesParticipantsItemBinding(view as ConstraintLayout, firstName, photo, button)
                    return ParticipantViewHolder(this, binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int {
        val state = state ?: return 0
        // E.g. 3 named and 2 anonymous participants give 4 rows, while 0 anonymous gives just the
        // 3 named rows.
        return state.participants.size + if (state.anonymousParticipants > 0) 1 else 0
    }

    override fun onBindViewHolder(holder: ParticipantViewHolder, position: Int) {
        with(holder.binding) {
            val state = state ?: return
            val participants = state.participants
            val anonymous = state.anonymousParticipants
            // The row after the named participants summarises the anonymous ones
            if (anonymous >= 0 && position >= participants.size) {
                photo.placeholder(R.drawable.ic_classes_participant_placeholder)
                // Initialization has to run before provideApplication is read; the current
                // activity is preferred, with the application as fallback.
                AppProviders.ensureInitialized()
                val context = CurrentActivityHolder.currentActivity ?: AppProviders.provideApplication.application
                firstName.text = context.resources.getQuantityString(
                    R.plurals.android_classes_participants_anonymous,
                    anonymous,
                    anonymous
                )
                // The summary row has no Instagram link, and a reused holder may still be showing
                // the button.
                button.visibility = View.GONE
            } else {
                val participant = participants[position]
                photo.loadImage(
                    participant.photoUrl,
                    R.drawable.ic_classes_participant_placeholder,
                    placeholderSize = root.context.getDimenInPx(40)
                )
                firstName.text = participant.firstName
                val instagramUrl = participant.instagramUrl
                // The button shows only when the URL is non-null and hasText is true.
                button.visibility = if (instagramUrl != null && instagramUrl.hasText()) View.VISIBLE else View.GONE
                // Taps are throttled, then sent into the adapter's events as InstagramLinkClicked
                // with this participant's Instagram URL.
                button.click()
                    .map { participant }
                    .throttled()
                    .map { InstagramLinkClicked(it.instagramUrl.orEmpty()) }
                    .subscribeTo(holder.adapter.events)
            }
        }
    }

    override fun onViewRecycled(holder: ParticipantViewHolder) {
        // Clears the photo view before the holder is reused for another row.
        holder.binding.photo.clear()
    }
}
