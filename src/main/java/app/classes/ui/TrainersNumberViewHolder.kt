/*
 * Shows a trainer count as a "+N" label: the constructor finds the text view or throws, and bind
 * formats the item's count into it.
 */
package app.classes.ui

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import app.delegate.DelegatingHolder
import app.navigation.BaseViewHolder
import app.views.ViewFinder
import com.nortevan.perfectgymgo2.babelgroup.R

class TrainersNumberViewHolder(itemView: View) : BaseViewHolder(itemView) {
  val binding: DelegatingHolder

  init {
    val trainersNumber = ViewFinder.findChildViewById(itemView, R.id.trainersNumber) as AppCompatTextView?
      ?: throw NullPointerException(
        "Missing required view with ID: " + itemView.resources.getResourceName(R.id.trainersNumber)
      )
    // The item layout root must be a FrameLayout.
    itemView as FrameLayout
    // The view is kept in a generic holder, so bind has to cast it back to AppCompatTextView.
    binding = DelegatingHolder(delegate = trainersNumber)
  }

  override fun bind(item: Any) {
    val trainersNumber = (item as TrainersNumberItem).trainersNumber
    // Counts below 100 print as digits, e.g. 42 gives "+42"; 100 or more gives "+ ∞" with a space.
    val value = if (trainersNumber < 100) trainersNumber.toString() else " \u221E"
    (binding.delegate as AppCompatTextView).text = "+$value"
  }
}
