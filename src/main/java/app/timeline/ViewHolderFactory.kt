/*
 * Wraps each given view in a new ItemViewHolder per call.
 */
package app.timeline

import android.view.View

object ViewHolderFactory : (View) -> ItemViewHolder {
    override fun invoke(input: View): ItemViewHolder = ItemViewHolder(input)
}
