package comparators

import com.talsatro.nortevan.data.CatalogItem
import java.text.Collator

/**
 * Orders catalog categories and products by name, as the member's language sorts them; case-only
 * differences do not count. [kind] only tells the call sites apart.
 */
class CatalogComparator(val kind: Int) : Comparator<CatalogItem> {
    private val collator: Collator = Collator.getInstance().apply { strength = Collator.SECONDARY }

    override fun compare(first: CatalogItem, second: CatalogItem): Int = collator.compare(first.name, second.name)
}
