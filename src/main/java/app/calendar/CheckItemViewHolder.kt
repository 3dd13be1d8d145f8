/*
 * Binds a CheckItem to a row view. The constructor finds the caption and icon views once and fails
 * fast if either is absent. bind then picks the icon from the finished flag and copies the
 * caption.
 */
package app.calendar

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.CheckItemBinding
import app.navigation.BaseViewHolder
import com.nortevan.perfectgymgo2.babelgroup.R

class CheckItemViewHolder(itemView: View) : BaseViewHolder(itemView) {
    val binding: CheckItemBinding

    init {
        // missingId names the view for the error message; it moves to the icon ID only once the
        // caption is found, so the message names the first view that is missing.
        var missingId = R.id.checkItemCaption
        val caption = ViewBindings.findChildViewById<TextView>(itemView, R.id.checkItemCaption)
        var icon: ImageView? = null
        if (caption != null) {
            missingId = R.id.checkItemIcon
            icon = ViewBindings.findChildViewById<ImageView>(itemView, R.id.checkItemIcon)
        }
        if (caption == null || icon == null) {
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
        }
        // The item layout's root is a LinearLayout.
        itemView as LinearLayout
        binding = CheckItemBinding(caption, icon)
    }

    override fun bind(item: Any) {
        (item as CheckItem).run {
            val itemBinding = binding
            itemBinding.checkItemIcon.setImageResource(
                    when (finished) {
                        true -> R.drawable.ic_completed_green
                        false -> R.drawable.ic_not_completed_red
                        else -> R.drawable.ic_current
                    })
            binding.checkItemCaption.text = caption
        }
    }
}
