/*
 * Binds one category row in the catalog list. The init block checks for the required child views
 * and wires row clicks. bind stores the category id, shows the name and shows a pluralized count
 * of the products in the category's whole subtree. Clicks go through CategoryIdMapper, which reads
 * categoryId when the click happens. A row clicked before any bind, while the id is still -1,
 * emits nothing. After binding, a click sends a CategoryId to the adapter's itemClicks.
 */
package app.products

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.contracts.MultiTypeAdapter
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.bindTo
import app.navigation.products
import app.navigation.subCategories
import app.products.state.LambdaAdapter
import app.support.clickEvents
import app.views.PhotoDialogCategoryBinding
import app.wiring.AppProviders
import com.talsatro.nortevan.data.CatalogItem
import com.nortevan.perfectgymgo2.babelgroup.R
import java.util.ArrayDeque

class CategoryViewHolder(adapter: MultiTypeAdapter, itemView: View) : CatalogViewHolder(itemView) {

    val binding: PhotoDialogCategoryBinding

    var categoryId: Long

    /**
     * missingId is advanced before each lookup, so the exception names the first absent view
     * (arrow, categoryDescription, then categoryName); arrow must exist but is not kept in the
     * binding.
     */
    init {
        var missingId = R.id.arrow
        var bound: PhotoDialogCategoryBinding? = null
        if (ViewBindings.findChildViewById<ImageView>(itemView, R.id.arrow) != null) {
            missingId = R.id.categoryDescription
            val categoryDescription = ViewBindings.findChildViewById<TextView>(itemView, R.id.categoryDescription)
            if (categoryDescription != null) {
                missingId = R.id.categoryName
                val categoryName = ViewBindings.findChildViewById<TextView>(itemView, R.id.categoryName)
                if (categoryName != null) {
                    bound = PhotoDialogCategoryBinding(itemView as ConstraintLayout, categoryDescription, categoryName)
                }
            }
        }
        binding = bound ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
        // -1 marks a holder not yet bound; the click filter below drops clicks while it holds.
        categoryId = -1L

        // Both the filter and the map read categoryId when the click fires, not when subscribing,
        // so rebinding the holder to another category changes what later clicks emit.
        binding.root.clickEvents()
                .filter(LambdaAdapter(25, CategoryIdMapper(this, 0)))
                .map(LambdaAdapter(26, CategoryIdMapper(this, 1)))
                .bindTo(adapter.itemClicks)
    }

    override fun bind(item: CatalogItem) {
        val category = item as CatalogItem.Category
        categoryId = category.id

        binding.categoryName.text = category.name

        // Counts the products of this category and of all its subcategories.
        val pending = ArrayDeque<CatalogItem.Category>()
        // Depth-first walk with the deque used as a stack, summing each visited category's own
        // products; e.g. 2 products plus one subcategory holding 3 gives productCount 5.
        pending.addFirst(category)
        var productCount = 0
        while (!pending.isEmpty()) {
            val current = pending.removeFirst()
            for (subCategory in current.subCategories) {
                pending.addFirst(subCategory)
            }
            productCount += current.products.size
        }

        AppProviders.ensureInitialized()
        // Prefers the current activity's resources and falls back to the application context when
        // none is set.
        val context: Context = CurrentActivityHolder.current ?: AppProviders.provideApplication()
        // productCount is passed twice: once to choose the plural form and once as the format
        // argument.
        binding.categoryDescription.text = context.resources.getQuantityString(
                R.plurals.android_products_available_products_in_category,
                productCount,
                productCount
        )
    }
}
