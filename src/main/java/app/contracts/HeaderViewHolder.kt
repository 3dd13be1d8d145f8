/*
 * Shows a HeaderItem's name in a label; bind fails on any other item type.
 */
package app.contracts

import android.view.View
import app.databinding.LabelBinding

class HeaderViewHolder(view: View) : Fragment2<ContractListItem>(view) {
  val binding = LabelBinding.bind(view)

  override fun bind(item: ContractListItem) {
    item as HeaderItem
    binding.textView.text = item.name
  }
}
