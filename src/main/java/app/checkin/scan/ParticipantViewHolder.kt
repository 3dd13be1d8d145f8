/*
 * Binds a family-member row: the name text, the accessibility label and the avatar, and it widens
 * the name when the list has exactly two members. The click filter and map are built once in init
 * and read participantId when each click arrives, so an emitted ScanResult reflects the latest
 * bind. Results flow into the listener's eventS stream.
 */
package app.checkin.scan

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ParticipantItemBinding
import app.navigation.BaseViewHolder
import app.navigation.bindTo
import app.stream.FilterStream
import app.stream.MapStream
import app.stream.Stream
import app.support.clicks
import app.support.dpToPx
import app.support.loadImage
import com.google.android.material.imageview.ShapeableImageView
import com.nortevan.perfectgymgo2.babelgroup.R

/**
 * Shows a participant's name and avatar and emits a [ScanResult] when clicked.
 */
class ParticipantViewHolder(
    val listener: CheckInScanView,
    itemView: View,
) : BaseViewHolder(itemView) {
    val binding: ParticipantItemBinding = ParticipantItemBinding.bind(itemView)
    /**
     * Starts at -1 so clicks before the first bind are filtered out; a null id set by bind passes
     * the filter and is emitted as ScanResult(null).
     */
    var participantId: Long? = -1L

    init {
        val root: ConstraintLayout = binding.root
        val rootClicks: Stream = root.clicks()
        val filtered = FilterStream(rootClicks, FunctionAdapter(12, ParticipantSelector(this, 0)), 0)
        bindTo(MapStream(filtered, FunctionAdapter(13, ParticipantSelector(this, 1)), 3), listener.eventS)
    }

    override fun bind(element: Any?) {
        val item = element as FamilyMemberItem
        val name = item.name
        val view = listener
        val size = view.familyMembers.size
        val nameView: View = binding.name
        val avatar: ShapeableImageView = binding.avatar
        val root: View = binding.root
        val minWidth: Int
        if (size == 2) {
            // With two participants the row fills 61.8% of the screen width
            val rowWidth = view.context.resources.displayMetrics.widthPixels * 0.618
            val paddingLeft = root.paddingLeft
            val horizontalPadding = root.paddingRight + paddingLeft
            val avatarWidth = avatar.width
            // Example: 1080 px screen → 667.44; padding 32+32 and icon 48 + avatar 120 leave
            // 667.44 − 64 − 168 = 435. The widths read 0 before layout.
            minWidth = (rowWidth - horizontalPadding - (binding.icon.width + avatarWidth)).toInt()
        } else {
            // Reset for other sizes because recycled holders keep the previous minimum width.
            minWidth = 0
        }
        nameView.minimumWidth = minWidth
        participantId = item.id
        // A null id shows the ic_you drawable with no URL; otherwise the photo loads at 40 dp with
        // a placeholder.
        if (participantId != null) {
            val photoUrl = item.photoUrl
            val placeholder: Int? = R.drawable.ic_classes_participant_placeholder
            val context = view.context
            loadImage(avatar, photoUrl, placeholder, size = dpToPx(context, 40))
        } else {
            loadImage(avatar, null, R.drawable.ic_you)
        }
        binding.name.text = name
        root.contentDescription = name
    }
}
