/*
 * Binds one product row in the catalog list. init checks for the required child views and routes
 * buy-button clicks. bind fills the name, description, prices and accessibility label from a
 * CatalogItem.Product. Clicks go through ProductIdMapper, which reads productId when the click
 * happens, so nothing is emitted before the first bind. After that, a click emits the bound
 * product's ProductId. The description joins the product text with a validity line and falls back
 * to a no-description string. A struck-through old price appears only when it is higher than the
 * discounted price.
 */
package app.products

import android.content.ContextWrapper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.contracts.MultiTypeAdapter
import app.layouts.ProductItemBinding
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.bindTo
import app.navigation.isPresent
import app.products.state.LambdaAdapter
import app.products.state.formatPrice
import app.support.applyContentDescription
import app.support.clickEvents
import app.support.setTextOrGone
import app.wiring.AppProviders
import com.talsatro.nortevan.data.CatalogItem
import com.talsatro.nortevan.data.ValidityTrigger
import com.google.android.flexbox.FlexboxLayout
import com.nortevan.perfectgymgo2.babelgroup.R
import java.util.concurrent.TimeUnit

class ProductViewHolder(adapter: MultiTypeAdapter, itemView: View) : CatalogViewHolder(itemView) {

    val binding: ProductItemBinding

    var productId: Long

    init {
        // missingId is advanced before each lookup so the exception names the first absent view;
        // pricesLayout must be present but is not kept in the binding.
        var missingId = R.id.availableProductsItemActualPrice
        var bound: ProductItemBinding? = null
        val actualPrice = ViewBindings.findChildViewById<TextView>(itemView, R.id.availableProductsItemActualPrice)
        if (actualPrice != null) {
            missingId = R.id.availableProductsItemDescription
            val description = ViewBindings.findChildViewById<TextView>(itemView, R.id.availableProductsItemDescription)
            if (description != null) {
                missingId = R.id.availableProductsItemName
                val name = ViewBindings.findChildViewById<TextView>(itemView, R.id.availableProductsItemName)
                if (name != null) {
                    missingId = R.id.availableProductsItemOldPrice
                    val oldPrice = ViewBindings.findChildViewById<TextView>(itemView, R.id.availableProductsItemOldPrice)
                    if (oldPrice != null) {
                        missingId = R.id.pricesLayout
                        if (ViewBindings.findChildViewById<FlexboxLayout>(itemView, R.id.pricesLayout) != null) {
                            missingId = R.id.productsAvailableItemBuyButton
                            val buyButton = ViewBindings.findChildViewById<TextView>(itemView, R.id.productsAvailableItemBuyButton)
                            if (buyButton != null) {
                                bound = ProductItemBinding(itemView as ConstraintLayout, actualPrice, description, name, oldPrice, buyButton, 5)
                            }
                        }
                    }
                }
            }
        }
        binding = bound ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
        // -1 means unbound; the click filter drops buy clicks until bind sets a real id.
        productId = -1L

        // Only the buy button emits here; taps elsewhere on the row are not wired to itemClicks.
        binding.buyButton.clickEvents()
                .filter(LambdaAdapter(27, ProductIdMapper(this, 0)))
                .map(LambdaAdapter(28, ProductIdMapper(this, 1)))
                .bindTo(adapter.itemClicks)
    }

    override fun bind(item: CatalogItem) {
        val product = item as CatalogItem.Product
        productId = product.productId

        binding.name.text = product.name

        // No validity text when the trigger is UNKNOWN or the period is missing; a trigger value
        // matching none of the three cases below also yields null through else.
        val duration = if (product.validityTrigger != ValidityTrigger.UNKNOWN.value && product.validityInPeriodSeconds != null) {
            // Truncates to whole days: 90000 seconds gives 1, 86399 gives 0.
            val days = TimeUnit.SECONDS.toDays(product.validityInPeriodSeconds.toLong())
            when (product.validityTrigger) {
                // Each branch picks the string for its trigger and formats it with the day count.
                ValidityTrigger.AT_FIRST_USE.value -> {
                    AppProviders.ensureInitialized()
                    val context: ContextWrapper = CurrentActivityHolder.current ?: AppProviders.provideApplication()
                    context.getString(R.string.android_products_product_active_at_first_use, days)
                }
                ValidityTrigger.AT_CONTRACT_START.value -> {
                    AppProviders.ensureInitialized()
                    val context: ContextWrapper = CurrentActivityHolder.current ?: AppProviders.provideApplication()
                    context.getString(R.string.android_products_product_active_at_contract_start, days)
                }
                ValidityTrigger.AT_RETAIL.value -> {
                    AppProviders.ensureInitialized()
                    val context: ContextWrapper = CurrentActivityHolder.current ?: AppProviders.provideApplication()
                    context.getString(R.string.android_products_product_active_at_retail, days)
                }
                else -> null
            }
        } else {
            null
        }

        // Parts that fail isPresent are dropped before joining, so with both present the text and
        // validity line are separated by a blank line.
        var description = listOf(product.description, duration)
                .filter { it.isPresent() }
                .joinToString("\n\n")
        // Fallback when neither part remains or the joined text is only whitespace.
        if (description.isBlank()) {
            AppProviders.ensureInitialized()
            val context: ContextWrapper = CurrentActivityHolder.current ?: AppProviders.provideApplication()
            description = context.getString(R.string.android_products_no_description, *emptyArray<Any>())
        }
        binding.description.text = description

        // The old price is only shown when the discount is actually lower.
        val (currentPrice, oldPrice) = product.run {
            // With a discount, the discounted price is always the current price; the regular price
            // is kept as the old price only when it is larger.
            this.discountedPrice?.let { discountedPrice ->

                if (price.value.replace(",", ".").toFloat() > discountedPrice.value.replace(",", ".").toFloat()) {
                    Pair(discountedPrice, price)
                } else {
                    // A discounted price equal to or above the regular price is shown alone.
                    Pair(discountedPrice, null)
                }

            } ?: Pair(price, null)
        }

        val priceText = formatPrice(currentPrice, AppProviders.provideLocale())
        binding.actualPrice.text = priceText

        if (oldPrice != null) {
            // The strikethrough covers the whole formatted old price.
            val oldPriceSpan = SpannableString(formatPrice(oldPrice, AppProviders.provideLocale()))
            oldPriceSpan.setSpan(StrikethroughSpan(), 0, oldPriceSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.oldPrice.text = oldPriceSpan
            binding.oldPrice.isVisible = true
        } else {
            binding.oldPrice.setTextOrGone(null)
        }

        // The spoken label is name, description and current price joined by ". "; the old price is
        // left out.
        binding.root.applyContentDescription(buildString {
            append(product.name)
            if (!description.isBlank()) {
                append(". ")
                append(description)
            }
            append(". ")
            append(priceText)
        })
    }
}
