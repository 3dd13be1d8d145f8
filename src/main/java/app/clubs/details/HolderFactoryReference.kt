/*
 * A function object that builds an EquipmentViewHolder for a given view; HOLDER_FACTORY is one
 * shared instance.
 */
package app.clubs.details

import android.view.View

internal class HolderFactoryReference : (View) -> EquipmentViewHolder {
    override fun invoke(view: View): EquipmentViewHolder = EquipmentViewHolder(view)

    companion object {
        val HOLDER_FACTORY = HolderFactoryReference()
    }
}
