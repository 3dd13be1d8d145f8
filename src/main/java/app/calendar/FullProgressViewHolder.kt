/*
 * Binds a pair of texts into a bordered grid cell. The views are found once at construction; each
 * bind writes the pair's first value to the title and its second to the subtitle, then sets
 * borders from the adapter position and the dashboard's item count.
 */
package app.calendar

import android.view.View
import android.widget.TextView
import app.binding.GenericBinding
import app.navigation.BaseViewHolder
import app.util.ValuePair
import app.views.ViewFinder
import com.talsatro.nortevan.widget.Frame
import com.talsatro.nortevan.widget.FullProgressDashboard
import com.nortevan.perfectgymgo2.babelgroup.R

class FullProgressViewHolder(val dashboard: FullProgressDashboard, itemView: View) : BaseViewHolder(itemView) {
    val binding: GenericBinding

    init {
        val frame = itemView as Frame
        // A missing view fails at construction with its resource name, not later at bind time.
        val subtitleView = ViewFinder.find(itemView, R.id.itemSubtitle) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(R.id.itemSubtitle)
            )
        val titleView = ViewFinder.find(itemView, R.id.itemTitle) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(R.id.itemTitle)
            )
        binding = GenericBinding(frame, subtitleView, titleView, 22)
    }

    override fun bind(obj: Any) {
        val item = obj as ValuePair<*, *>
        val pos = bindingAdapterPosition
        binding.render(item, pos)
    }

    private fun GenericBinding.render(item: ValuePair<*, *>, pos: Int) {
        (third as TextView).text = item.first as CharSequence?
        (second as TextView).text = item.second as CharSequence?
        (first as Frame).apply {
            // Odd positions draw a left border and even ones a right border. With four items,
            // position 0 gets right and bottom, and position 3 gets left and top but no bottom,
            // since 3 < 2 is false.
            borderLeft = pos % 2 == 1
            borderRight = pos % 2 == 0
            borderTop = pos > 1
            borderBottom = pos < dashboard.items.size - 2
        }
    }
}
