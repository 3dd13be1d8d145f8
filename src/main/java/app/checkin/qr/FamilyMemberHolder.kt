package app.checkin.qr

import android.view.View
import android.widget.TextView
import app.databinding.ParticipantItemBinding
import app.navigation.BaseViewHolder
import app.support.clicks
import app.support.loadCircleImage
import com.talsatro.nortevan.data.FamilyMember
import com.nortevan.perfectgymgo2.babelgroup.R

/** A family member shown under the member's own code; a tap opens that member's code. */
class FamilyMemberHolder(val screen: CheckInQrCodeView, itemView: View) : BaseViewHolder(itemView) {

    val binding: ParticipantItemBinding = ParticipantItemBinding.bind(itemView)

    /** Null until the first bind, so taps before it send nothing. */
    var member: FamilyMember? = null

    init {
        binding.root.clicks()
            .filter { member != null }
            .map { CheckInFamilyMemberSelection(member!!.relationId) }
            .subscribe { screen.eventS.accept(it) }
    }

    override fun bind(element: Any?) {
        val item = element as FamilyMember
        member = item
        (binding.name as TextView).text = listOfNotNull(item.firstName, item.lastName).joinToString(" ")
        binding.avatar.loadCircleImage(item.photoUrl, R.drawable.ic_classes_participant_placeholder)
    }
}
