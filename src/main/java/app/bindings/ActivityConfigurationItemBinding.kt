package app.bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The views of one activity configuration row: the row itself (its root), its checkbox and its
 * name. [kind] is the selector the bindings of several row layouts shared; nothing reads it.
 */
class ActivityConfigurationItemBinding(
    val activityConfigurationItem: View,
    val activityConfigurationItemCheckbox: View,
    val activityConfigurationItemName: View,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = activityConfigurationItem
}
