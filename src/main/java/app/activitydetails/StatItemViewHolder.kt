/*
 * Binds one ActivityStat into a row of the activity details stats list. The init block looks up
 * and checks the row's views once; bind then fills in the label, formatted value, icon,
 * accessibility description and divider for each stat. Units and the full item list come from the
 * owning ActivityDetailsView, so rows must be bound after its accept has set unitSystem.
 */
package app.activitydetails

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.activitydetails.StatItemBinding
import app.navigation.BaseViewHolder
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.TextFormats
import app.support.ActivityTypeNames
import app.support.StatFormatter
import app.support.ViewUtils
import app.timeline.ActivityStat
import app.wiring.AppProviders
import com.nortevan.perfectgymgo2.babelgroup.R

class StatItemViewHolder(
    private val detailsView: ActivityDetailsView,
    itemView: View
) : BaseViewHolder(itemView) {

    private val binding: StatItemBinding

    init {
        // Every view of the item layout is required
        fun <T : View> requiredView(id: Int): T = itemView.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))

        val dividerView = requiredView<View>(R.id.activityStatItemDivider)
        val iconView = requiredView<ImageView>(R.id.activityStatItemIcon)
        val typeText = requiredView<TextView>(R.id.activityStatItemType)
        val valueText = requiredView<TextView>(R.id.activityStatItemValue)
        binding = StatItemBinding(
            root = itemView as ConstraintLayout,
            dividerView = dividerView,
            iconView = iconView,
            typeText = typeText,
            valueText = valueText
        )
    }

    override fun bind(item: Any) {
        // Items are cast to ActivityStat, so any other item type throws ClassCastException.
        item as ActivityStat
        val layout = binding.root
        AppProviders.ensureInitialized()
        // A missing label or value becomes an empty string, so the description still reads as
        // label plus value through the suffix template.
        val title = ActivityTypeNames.getActivityTypeLabel(item) ?: ""
        val stat = StatFormatter.formatValue(item, detailsView.unitSystem)
        val args = arrayOf<Any>(title, stat ?: "")
        val context = CurrentActivityHolder.current ?: AppProviders.provideApplication.application
        val description = context.getString(R.string.android_text_with_suffix_template, *args)
        // Only the spoken description has its digits localized; the visible texts below are set
        // without that step.
        ViewUtils.setDescription(layout, TextFormats.localizeDigits(description))

        // The label is fetched a second time here and set without the empty-string fallback used
        // for the description.
        binding.typeText.text = ActivityTypeNames.getActivityTypeLabel(item)

        StatFormatter.iconRes(item)?.let {
            // The icon is replaced when the formatter returns a resource, and cleared otherwise.
            binding.iconView.setImageDrawable(detailsView.context.getDrawable(it.toInt()))
        } ?: binding.iconView.setImageDrawable(null)

        // The value is formatted again with the owner's current unitSystem, so a change of units
        // shows only after the rows are rebound.
        binding.valueText.text = StatFormatter.formatValue(item, detailsView.unitSystem)

        // The last item has no divider below it
        binding.dividerView.visibility = if (bindingAdapterPosition != detailsView.statItems.size - 1) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
