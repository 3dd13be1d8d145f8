/*
 * Shows a row with a plus sign followed by a RestOfItemsItem's numberOfRestOfItems. The
 * constructor fails at once with the resource name if the text view is missing, and it requires a
 * FrameLayout root.
 */
package app.classes.participants

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.nortevan.perfectgymgo2.babelgroup.R

import app.navigation.BaseViewHolder
import textbinding.RestOfItemsBinding

internal class RestOfItemsViewHolder(itemView: View) : BaseViewHolder(itemView) {

    val binding: RestOfItemsBinding

    init {
        val restOfItems = ViewBindings.findChildViewById<TextView>(itemView, R.id.restOfItems)
            ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(R.id.restOfItems)
            )
        // The item layout's root must be a FrameLayout
        itemView as FrameLayout
        binding = RestOfItemsBinding(restOfItems)
    }

    override fun bind(item: Any?) {
        with(item as RestOfItemsItem) {
            // E.g. numberOfRestOfItems of 5 shows "+5"; any other item type fails the cast.
            binding.restOfItems.text = "+$numberOfRestOfItems"
        }
    }
}
