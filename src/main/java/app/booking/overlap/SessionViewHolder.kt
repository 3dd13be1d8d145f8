/*
 * Binds one overlapping session to a row in the dialog's list. The holder looks up all its child
 * views once, at construction, with findRequiredView, which throws if any is absent, and keeps
 * them in an ActivityDetailsViews. bind then copies a Session's fields into those views. The
 * controller is kept only for its context when sizing the trainer image.
 */
package app.booking.overlap

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.Group
import app.details.ActivityDetailsViews
import app.navigation.BaseViewHolder
import app.support.ViewUtils
import app.support.formatDuration
import app.views.findView
import com.talsatro.nortevan.data.Session
import com.nortevan.perfectgymgo2.babelgroup.R

// Looks up a child view and fails the way generated view bindings do when it is absent.
internal fun <T : View> View.findRequiredView(id: Int): T =
        findView<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

internal class SessionViewHolder(controller: OverlappingSessionsDialog, itemView: View) : BaseViewHolder(itemView) {
    val views: ActivityDetailsViews
    val controller: OverlappingSessionsDialog

    init {
        this.controller = controller
        views = ActivityDetailsViews().apply {
            clubName = itemView.findRequiredView(R.id.clubName)
            clubZoneImage = itemView.findRequiredView(R.id.clubZoneImage)
            clubZone = itemView.findRequiredView(R.id.clubZoneName)
            duration = itemView.findRequiredView(R.id.duration)
            familyMembers = itemView.findRequiredView(R.id.familyMembers)
            // Group and timeView are looked up without being kept, so these calls only check that
            // the layout has them.
            itemView.findRequiredView<Group>(R.id.familyMembersGroup)
            familyMembersImage = itemView.findRequiredView(R.id.familyMembersImage)
            sessionName = itemView.findRequiredView(R.id.sessionName)
            time = itemView.findRequiredView(R.id.time)
            itemView.findRequiredView<LinearLayout>(R.id.timeView)
            trainerImage = itemView.findRequiredView(R.id.trainerImage)
            trainerName = itemView.findRequiredView(R.id.trainerName)
        }
    }

    public override fun bind(item: Any) {
        // The cast throws ClassCastException for an item that is not a Session.
        val session = item as Session
        views.sessionName.text = session.name
        views.time.text = session.getDisplayTime()
        views.duration.text = session.formatDuration()
        // The 16 dp value is converted to pixels with the controller's context before it is
        // passed.
        ViewUtils.loadImage(views.trainerImage, session.trainerPhoto, R.drawable
                .ic_photo_placeholder, true, false, false, ViewUtils.dpToPx(controller.context, 16), 24)
        views.trainerName.text = session.trainerName
        views.clubName.text = session.clubName
        ViewUtils.setTextOrGone(views.clubZone, session.clubZone)
        // The zone icon is shown only when clubZone is non-null; otherwise it is removed from the
        // layout.
        views.clubZoneImage.visibility = if (session.clubZone != null) View.VISIBLE else View.GONE
        views.familyMembersImage.setImageResource(session.icon)
        views.familyMembers.text = session.bookedFamilyMembersNames
    }
}
