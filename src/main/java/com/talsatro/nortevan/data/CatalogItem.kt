package com.talsatro.nortevan.data

/**
 * One entry of the products catalog: a category, which holds products and subcategories, or a
 * product. The catalog is a tree of categories under a root category of id -1.
 */
sealed class CatalogItem {

    abstract val name: String

    /**
     * A category. [items] is its own list, filled and sorted in place while the tree is built
     * (nestCategories, sortDescendants), whatever list it was made from.
     */
    class Category(
        val id: Long,
        val parentCategoryId: Long?,
        override val name: String,
        val isAvailable: Boolean,
        items: List<CatalogItem>,
    ) : CatalogItem() {

        val items: MutableList<CatalogItem> = ArrayList(items)

        /** The categories directly under this one. */
        fun subCategories(): List<Category> = items.filterIsInstance<Category>()

        /** The products directly in this category. */
        fun products(): List<Product> = items.filterIsInstance<Product>()

        override fun equals(other: Any?): Boolean =
            other is Category && id == other.id && parentCategoryId == other.parentCategoryId &&
                name == other.name && isAvailable == other.isAvailable && items == other.items

        override fun hashCode(): Int =
            listOf(id, parentCategoryId, name, isAvailable, items).hashCode()

        override fun toString(): String =
            "Category(id=$id, parentCategoryId=$parentCategoryId, name=$name, isAvailable=$isAvailable, items=$items)"
    }

    /**
     * A product on sale. [validityTrigger] is a ValidityTrigger value ("AtFirstUse" ...), with
     * [validityInPeriodSeconds] how long it lasts from then; [discountedPrice], when lower than
     * [price], is shown with the price struck through.
     */
    data class Product(
        val productId: Long,
        val categoryId: Long?,
        override val name: String,
        val description: String?,
        val validityTrigger: String,
        val validityInPeriodSeconds: Int?,
        val price: ProductPrice,
        val discountedPrice: ProductPrice?,
    ) : CatalogItem()
}
