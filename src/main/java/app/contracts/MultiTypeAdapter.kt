/*
 * Serves five different RecyclerView lists from one ListAdapter, with kind choosing the DiffUtil
 * callback, the view types, the holders and how rows are bound. For kinds 0 to 3, getItemViewType
 * maps each item subclass to a layout resource id. onCreateViewHolder then uses that id both to
 * pick the holder and as the layout to inflate, so the two methods must map the same ids. Other
 * kinds inflate the trainer row. onBindViewHolder casts each holder to the base type for its kind,
 * so a holder must come from the same kind's branch.
 */
package app.contracts

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.torrerex.DayViewHolder
import app.torrerex.TorreRexItemDiff
import app.torrerex.TorreRexListItem
import app.torrerex.TorreRexViewHolder
import app.availability.SlotsGroup
import app.torrerex.SlotsGroupViewHolder
import app.availability.SlotsHeader
import app.products.CatalogItemDiff
import app.products.CatalogViewHolder
import app.products.CategoryViewHolder
import app.products.ProductViewHolder
import app.purchaseitems.BoughtItem
import app.products.state.ErrorItem
import app.products.state.Header
import app.products.state.PendingItem
import app.purchaseitems.ProductsStateItem
import app.purchases.ProductsStateDiff
import app.purchases.ProductsStateItemViewHolder
import app.purchases.ProductsStateViewHolder
import app.purchases.PurchaseErrorViewHolder
import app.support.inflate
import app.trainers.TrainerItemDiff
import app.taldetra.TrainerViewHolder
import com.talsatro.nortevan.data.CatalogItem
import com.talsatro.nortevan.data.TrainerItem
import com.nortevan.perfectgymgo2.babelgroup.R
import dg.e_2

// One adapter serving several lists; kind picks the items, view types and holders.
@Suppress("UNCHECKED_CAST")
class MultiTypeAdapter(context: Context, val kind: Int) : ListAdapter<Any, RecyclerView.ViewHolder>(
    when (kind) {
        /**
         * Kind 0 gets ContractListDiff through the else branch. The unchecked cast lets one
         * adapter hold any item type, but the items submitted must be the class the chosen
         * callback expects.
         */
        1 -> TorreRexItemDiff
        2 -> CatalogItemDiff
        3 -> ProductsStateDiff
        4 -> TrainerItemDiff
        else -> ContractListDiff
    } as DiffUtil.ItemCallback<Any>
) {

    // Created once per adapter instance; holders constructed with this adapter can reach it.
    val itemClicks = e_2()

    // The trainers list keeps the context, all other lists a LayoutInflater.
    val inflaterOrContext: Any = if (kind == 4) context else LayoutInflater.from(context)

    init {
        // Runs in init because RecyclerView rejects changes to stable ids once the adapter has
        // registered observers.
        if (kind == 1) {
            setHasStableIds(false)
        }
    }

    // Returns layout ids as view types. Each inner when covers the subclasses of its item type,
    // for example a SlotsHeader in kind 1 becomes day_item.
    override fun getItemViewType(position: Int): Int =
        when (kind) {
            0 -> {
                when (getItem(position) as ContractListItem) {
                    is HeaderItem -> R.layout.header_item
                    is Contract -> R.layout.contract_item
                }
            }
            1 -> {
                when (getItem(position) as TorreRexListItem) {
                    is SlotsHeader -> R.layout.day_item
                    is SlotsGroup -> R.layout.personal_training_grouped_slots_item
                }
            }
            2 -> {
                when (getItem(position) as CatalogItem) {
                    is CatalogItem.Category -> R.layout.available_products_category
                    is CatalogItem.Product -> R.layout.available_products_item
                }
            }
            // Header reuses the same header_item layout as the contract list, but kind 3 builds a
            // different holder for it.
            3 -> {
                when (getItem(position) as ProductsStateItem) {
                    is Header -> R.layout.header_item
                    is BoughtItem -> R.layout.products_bought_item
                    is PendingItem -> R.layout.products_purchase_in_progress_item
                    is ErrorItem -> R.layout.products_purchase_error_item
                }
            }
            else -> {
                // Other kinds use the default single view type, so their onCreateViewHolder branch
                // ignores viewType.
                super.getItemViewType(position)
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (kind) {
            // In kinds 0 to 3, a view type not produced by getItemViewType throws instead of
            // building a wrong holder.
            0 -> {
                val inflater = inflaterOrContext as LayoutInflater
                when (viewType) {
                    R.layout.header_item -> HeaderViewHolder(inflater.inflate(viewType, parent, false))

                    R.layout.contract_item -> ContractViewHolder(this, inflater.inflate(viewType, parent, false))

                    else -> throw IllegalArgumentException("unsupported viewType: $viewType")
                }
            }
            1 -> {
                val inflater = inflaterOrContext as LayoutInflater
                when (viewType) {
                    R.layout.personal_training_grouped_slots_item -> SlotsGroupViewHolder(this, inflater.inflate(viewType, parent, false))

                    R.layout.day_item -> DayViewHolder(inflater.inflate(viewType, parent, false))

                    else -> throw IllegalArgumentException("unsupported viewType: $viewType")
                }
            }
            2 -> {
                val inflater = inflaterOrContext as LayoutInflater
                when (viewType) {
                    R.layout.available_products_category -> CategoryViewHolder(this, inflater.inflate(viewType, parent, false))

                    R.layout.available_products_item -> ProductViewHolder(this, inflater.inflate(viewType, parent, false))

                    else -> throw IllegalArgumentException("unsupported viewType: $viewType")
                }
            }
            3 -> {
                val inflater = inflaterOrContext as LayoutInflater
                when (viewType) {
                    // The header, bought and in-progress rows share ProductsStateViewHolder and
                    // are told apart by the index 0, 1 or 2. Only the error row receives the
                    // adapter.
                    R.layout.header_item -> ProductsStateViewHolder(inflater.inflate(viewType, parent, false), 0)

                    R.layout.products_bought_item -> ProductsStateViewHolder(inflater.inflate(viewType, parent, false), 1)

                    R.layout.products_purchase_in_progress_item -> ProductsStateViewHolder(inflater.inflate(viewType, parent, false), 2)

                    R.layout.products_purchase_error_item -> PurchaseErrorViewHolder(this, inflater.inflate(viewType, parent, false))

                    else -> throw IllegalArgumentException("unsupported viewType: $viewType")
                }
            }
            else -> {
                // Inflates through the parent rather than the stored inflater, always with the
                // trainer layout.
                val rootView = parent.inflate(R.layout.trainer_item, false)
                TrainerViewHolder(this, rootView)
            }
        }

    // Binding casts the holder to the base type of the current kind, so a holder built by another
    // kind's branch throws ClassCastException.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                (holder as ContractListViewHolder).bindAndSubscribe(getItem(position))
            }
            1 -> {
                (holder as TorreRexViewHolder).bindAndSubscribe(getItem(position))
            }
            2 -> {
                (holder as CatalogViewHolder).bindAndSubscribe(getItem(position))
            }
            3 -> {
                (holder as ProductsStateItemViewHolder).bindAndSubscribe(getItem(position))
            }
            else -> {
                (holder as TrainerViewHolder).bindTrainer(getItem(position) as TrainerItem)
            }
        }
    }
}
