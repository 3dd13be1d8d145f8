/*
 * Binds one activity filter row by setting its localized name, its check box state and whether the
 * divider below it shows. It also subscribes to clicks on the whole row, handing the screen and
 * this holder to ClickAction id 29.
 */
package app.profile.filter

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import app.actions.ClickAction
import app.databinding.ItemCheckableBinding
import app.navigation.AppContext
import app.navigation.BaseViewHolder
import app.navigation.localizeDigits
import app.navigation.subscribeNext
import app.support.clicks
import app.wiring.AppProviders

class ActivityFilterViewHolder(
        val screen: ActivitiesFilterScreen,
        itemView: View
) : BaseViewHolder(itemView) {

    val binding = ItemCheckableBinding.bind(itemView)

    override fun bind(item: Any?) {
        val filterItem = item as FilterItem
        val binding = this.binding
        val nameItem = binding.nameItem as TextView
        // Providers are initialized before the fallback below reads provideApplication.
        AppProviders.initialize()
        val nameRes = filterItem.value.nameRes
        val formatArgs = arrayOf<Any>()
        // Falls back to the application context when no context has been set yet
        var context = AppContext.context
        if (context == null) {
            context = AppProviders.provideApplication.application
        }
        // formatArgs is empty, so the resource string is read with no substitution.
        val string = context.getString(nameRes, *formatArgs)
        nameItem.text = string.localizeDigits()
        (binding.statusItem as AppCompatCheckBox).isChecked = filterItem.checked
        (binding.dividerGeneral as View).isGone = bindingAdapterPosition == screen.activities.size - 1
        val root = binding.root as ConstraintLayout
        // A new click subscription is made on every bind.
        root.clicks()
                .subscribeNext(ClickAction(29, screen, this))
    }
}
