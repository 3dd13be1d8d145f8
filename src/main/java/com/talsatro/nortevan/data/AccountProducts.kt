package com.talsatro.nortevan.data

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/** How many uses of a bought product are left of how many it came with. */
data class ProductQuantity(
    val currentQuantity: Int,
    val initialQuantity: Int,
) {
    /** "left/initial", for example "3/10". */
    val display: String get() = "$currentQuantity/$initialQuantity"
}

/**
 * A product the member bought. Both dates are UTC date-time text ("2024-05-01T10:00:00"), as the
 * server sends them, so they sort as text; [expireDateUtc] is null for a product that never
 * expires, and [quantity] for a product with no limited uses.
 */
@Entity
data class DbAccountProduct(
    @PrimaryKey val id: Long,
    val timestamp: Long,
    val isDeleted: Boolean,
    val productId: Long,
    val clubId: Long?,
    val companyId: Long,
    val purchaseDateUtc: String,
    val expireDateUtc: String?,
    @Embedded val quantity: ProductQuantity?,
)

/** A bought product with its product's name and type and the name of the club it was bought in. */
data class BoughtProduct(
    val id: Long,
    val productId: Long,
    val name: String,
    val type: String,
    val quantity: ProductQuantity?,
    val purchaseDateUtc: String,
    val expireDateUtc: String?,
    val clubName: String?,
)
