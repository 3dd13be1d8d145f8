package app.contracts

import androidx.recyclerview.widget.DiffUtil

/**
 * Tells the contracts list which rows stand for the same thing: rows of the same id. Rows are
 * unchanged when they are equal.
 */
object ContractListDiff : DiffUtil.ItemCallback<ContractListItem>() {

    override fun areItemsTheSame(oldItem: ContractListItem, newItem: ContractListItem): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ContractListItem, newItem: ContractListItem): Boolean = oldItem == newItem
}
